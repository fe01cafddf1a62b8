/*
 * Parsed detail of one post in two parts: t_title holds header values such as status, author,
 * title, budget and share_url, and describe holds the location fields, content and finish time.
 * All values are strings, and nothing initialises the parts, so either getter may return null.
 */
package com.selvotor.ecircle.home.DqActivity.model;

public class DQInfo_item {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private TTitleBean t_title;
    private DescribeBean describe;

    public TTitleBean getT_title() {
      return t_title;
    }

    public DescribeBean getDescribe() {
      return describe;
    }

    public static class TTitleBean {
      private String status;
      private String headimg;
      private String name;
      private String create_time;
      private String auth_city;
      private String title;
      private String budget;
      /**
       * share_url appears only in this detail, not in the DQInfo list entries.
       */
      private String share_url;
      private LastTimeBean last_time;

      public String getStatus() {
        return status;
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

      public String getTitle() {
        return title;
      }

      public String getBudget() {
        return budget;
      }

      public String getShare_url() {
        return share_url;
      }

      public LastTimeBean getLast_time() {
        return last_time;
      }

      /**
       * Same day and hour shape as DQInfo's LastTimeBean but a different type, so values cannot be
       * passed between the two without copying.
       */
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

    /**
     * Location is kept as separate province, city, county and address strings, whereas DQInfo
     * carries only province and city.
     */
    public static class DescribeBean {
      private String province;
      private String city;
      private String county;
      private String address;
      private String content;
      private String finish_time;

      public String getProvince() {
        return province;
      }

      public String getCity() {
        return city;
      }

      public String getCounty() {
        return county;
      }

      public String getAddress() {
        return address;
      }

      public String getContent() {
        return content;
      }

      public String getFinish_time() {
        return finish_time;
      }
    }
  }
}
