/*
 * Parsed detail of a rate entry: a list of rows, each a description with an annual and a monthly
 * rate, plus a remarks text. Rates are strings, so they must be parsed before any calculation.
 */
package com.selvotor.ecircle.epay.model;

import java.util.List;

public class LowestDetailModel {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private List<ListBean> list;
    private String remarks;

    public List<ListBean> getList() {
      return list;
    }

    public String getRemarks() {
      return remarks;
    }

    public static class ListBean {
      private String description;
      private String annualrate;
      private String monthlyrate;

      public String getDescription() {
        return description;
      }

      public String getAnnualrate() {
        return annualrate;
      }

      public String getMonthlyrate() {
        return monthlyrate;
      }
    }
  }
}
