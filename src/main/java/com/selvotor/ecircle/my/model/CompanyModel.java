/*
 * Wraps one record of an enterprise String and an id String, both null until filled from outside.
 */
package com.selvotor.ecircle.my.model;

public class CompanyModel {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private String enterprise;
    private String id;

    public String getEnterprise() {
      return enterprise;
    }

    public String getId() {
      return id;
    }
  }
}
