/*
 * Holds a list of company records whose ten fields are all Strings, so status, license, phone and
 * the rest reach callers as raw text with no parsing or checks here.
 */
package com.selvotor.ecircle.home.throughTrain.beans;

import java.util.List;

public class AllianceBean {

  /**
   * Null until filled from outside; nothing in the class assigns it or any nested field, and no
   * setters exist.
   */
  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String type;
    private String status;
    private String company;
    private String license;
    private String corporation;
    private String contact;
    private String phone;
    private String address;
    private String qualification;
    private String product;

    public String getType() {
      return type;
    }

    public String getStatus() {
      return status;
    }

    public String getCompany() {
      return company;
    }

    public String getLicense() {
      return license;
    }

    public String getCorporation() {
      return corporation;
    }

    public String getContact() {
      return contact;
    }

    public String getPhone() {
      return phone;
    }

    public String getAddress() {
      return address;
    }

    public String getQualification() {
      return qualification;
    }

    public String getProduct() {
      return product;
    }
  }
}
