/*
 * Parsed list of posts, each with a wid, the author's head image and name, creation time,
 * auth_city, status, title, budget, province and city, plus a LastTimeBean. Every value is a
 * string.
 */
package com.selvotor.ecircle.home.DqActivity.model;

import java.util.List;

public class DQInfo {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String wid;
    private String headimg;
    private String name;
    private String create_time;
    private String auth_city;
    private String status;
    private String title;
    private String budget;
    private String province;
    private String city;
    /**
     * last_time holds day and hour as two separate strings; a display joins them, and any
     * arithmetic must parse each one.
     */
    private LastTimeBean last_time;

    public String getWid() {
      return wid;
    }

    public String getHeadimg() {
      return headimg;
    }

    public String getName() {
      return name;
    }

    public String getCreate_time() {
      return create_time;
    }

    public String getAuth_city() {
      return auth_city;
    }

    public String getStatus() {
      return status;
    }

    public String getTitle() {
      return title;
    }

    public String getBudget() {
      return budget;
    }

    public String getProvince() {
      return province;
    }

    public String getCity() {
      return city;
    }

    public LastTimeBean getLast_time() {
      return last_time;
    }

    public static class LastTimeBean {
      private String day;
      private String hour;

      public String getDay() {
        return day;
      }

      public String getHour() {
        return hour;
      }
    }
  }
}
