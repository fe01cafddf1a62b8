/*
 * Wraps a state and a reason beside the same license and place fields as AuthDataModel. Nothing
 * here ties reason to any state value; all are plain Strings, null until filled from outside.
 */
package com.selvotor.ecircle.my.model;

public class AuthStateModel {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private String state;
    private String name;
    private String licensepic;
    private String licensenum;
    private String province;
    private String city;
    private String county;
    private String reason;

    public String getState() {
      return state;
    }

    public String getName() {
      return name;
    }

    public String getLicensepic() {
      return licensepic;
    }

    public String getLicensenum() {
      return licensenum;
    }

    public String getProvince() {
      return province;
    }

    public String getCity() {
      return city;
    }

    public String getCounty() {
      return county;
    }

    public String getReason() {
      return reason;
    }
  }
}
