/*
 * Wraps one record of a license number, a name, a license picture and a province, city and county,
 * all Strings left null until filled from outside; unlike AuthStateModel it has no state or
 * reason.
 */
package com.selvotor.ecircle.my.model;

public class AuthDataModel {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private String licensenum;
    private String name;
    private String licensepic;
    private String province;
    private String city;
    private String county;

    public String getLicensenum() {
      return licensenum;
    }

    public String getName() {
      return name;
    }

    public String getLicensepic() {
      return licensepic;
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
  }
}
