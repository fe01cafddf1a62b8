/*
 * Holds the option lists for filter buttons in one reply: statuses, types and provinces. Each
 * entry pairs a display name with its code or id. The three lists are independent, and any of them
 * is null while its field is unset.
 */
package com.selvotor.ecircle.home.eComMeet.beans;

import java.util.List;

public class EComMeetBtnBean {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private List<StatusBean> status;
    private List<TypeBean> type;
    private List<ProvinceBean> province;

    public List<StatusBean> getStatus() {
      return status;
    }

    public List<TypeBean> getType() {
      return type;
    }

    public List<ProvinceBean> getProvince() {
      return province;
    }

    /**
     * Here status holds the code and status_name the label, so callers show one and compare the
     * other.
     */
    public static class StatusBean {
      private String status_name;
      private String status;

      public String getStatus_name() {
        return status_name;
      }

      public String getStatus() {
        return status;
      }
    }

    public static class TypeBean {
      private String type_name;
      private String type;

      public String getType_name() {
        return type_name;
      }

      public String getType() {
        return type;
      }
    }

    public static class ProvinceBean {
      private String province;
      private String provinceid;

      public String getProvince() {
        return province;
      }

      public String getProvinceid() {
        return provinceid;
      }
    }
  }
}
