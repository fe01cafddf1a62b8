/*
 * Holder for a single record with a picture, code, name, start date and end date, all strings.
 */
package com.selvotor.ecircle.home.Talent.model;

public class LRCFindModel {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private String pic;
    private String code;
    private String name;
    /**
     * The dates stay strings as received; no parsing happens here.
     */
    private String startdate;
    private String enddate;

    public String getPic() {
      return pic;
    }

    public String getCode() {
      return code;
    }

    public String getName() {
      return name;
    }

    public String getStartdate() {
      return startdate;
    }

    public String getEnddate() {
      return enddate;
    }
  }
}
