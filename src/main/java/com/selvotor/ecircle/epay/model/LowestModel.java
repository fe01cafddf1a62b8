/*
 * Parsed list of named rate entries, each with an id and with annual and monthly rates as strings;
 * LowestDetailModel carries the same two rate fields on each of its rows.
 */
package com.selvotor.ecircle.epay.model;

import java.util.List;

public class LowestModel {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String id;
    private String name;
    private String annualrate;
    private String monthlyrate;

    public String getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public String getAnnualrate() {
      return annualrate;
    }

    public String getMonthlyrate() {
      return monthlyrate;
    }
  }
}
