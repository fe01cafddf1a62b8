/*
 * Holds parsed data for a dated list of entries: ContentBean pairs a date with ListBean items, and
 * each item carries ids, an end date, a subtitle and a thumbnail, all as strings.
 */
package com.selvotor.ecircle.active.beans;

import java.util.List;

public class ECircleActionBean {

  public static class ContentBean {
    private String date;
    private List<ListBean> list;

    public String getDate() {
      return date;
    }

    public List<ListBean> getList() {
      return list;
    }

    /**
     * There are no setters or constructors, so only reflection can fill these fields.
     */
    public static class ListBean {
      private String id;
      private String reportid;
      private String enddate;
      private String subtitle;
      private String thumbnail;

      public String getId() {
        return id;
      }

      public String getReportid() {
        return reportid;
      }

      public String getEnddate() {
        return enddate;
      }

      public String getSubtitle() {
        return subtitle;
      }

      public String getThumbnail() {
        return thumbnail;
      }
    }
  }
}
