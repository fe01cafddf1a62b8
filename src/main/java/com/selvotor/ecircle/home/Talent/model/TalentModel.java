/*
 * Holds one reply whose content groups four separate lists. Notices and banners each pair a title
 * or picture with a target URL. Resumes describe people, and directions have the same fields as
 * StudyAssortModel's entries. Every value is a String, counts and salaries included, so callers
 * parse numbers themselves.
 */
package com.selvotor.ecircle.home.Talent.model;

import java.util.List;

public class TalentModel {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  /**
   * Each of the four list getters returns null while its field is unset, so a caller should check
   * every list on its own before iterating it.
   */
  public static class ContentBean {
    private List<NoticeBean> notice;
    private List<BannerBean> banner;
    private List<ResumeBean> resume;
    private List<DirectionBean> direction;

    public List<NoticeBean> getNotice() {
      return notice;
    }

    public List<BannerBean> getBanner() {
      return banner;
    }

    public List<ResumeBean> getResume() {
      return resume;
    }

    public List<DirectionBean> getDirection() {
      return direction;
    }

    public static class NoticeBean {
      private String title;
      private String targeturl;

      public String getTitle() {
        return title;
      }

      public String getTargeturl() {
        return targeturl;
      }
    }

    public static class BannerBean {
      private String pic;
      private String targeturl;

      public String getPic() {
        return pic;
      }

      public String getTargeturl() {
        return targeturl;
      }
    }

    /**
     * One person's summary: identity, avatar and sex, a certification flag, two positions, an
     * employer, a job status, a salary range, years of work, a city and county, and an on-job
     * flag.
     */
    public static class ResumeBean {
      private String id;
      private String name;
      private String avatar;
      private String sex;
      private String hascertauth;
      private String position;
      private String jobposition;
      private String enterprise;
      private String jobstatus;
      /**
       * The salary bounds are two separate strings, and nothing here keeps the minimum at or below
       * the maximum.
       */
      private String minsalary;
      private String maxsalary;
      private String workyears;
      private String city;
      private String county;
      private String isonjob;

      public String getId() {
        return id;
      }

      public String getName() {
        return name;
      }

      public String getAvatar() {
        return avatar;
      }

      public String getSex() {
        return sex;
      }

      public String getHascertauth() {
        return hascertauth;
      }

      public String getPosition() {
        return position;
      }

      public String getJobposition() {
        return jobposition;
      }

      public String getEnterprise() {
        return enterprise;
      }

      public String getJobstatus() {
        return jobstatus;
      }

      public String getMinsalary() {
        return minsalary;
      }

      public String getMaxsalary() {
        return maxsalary;
      }

      public String getWorkyears() {
        return workyears;
      }

      public String getCity() {
        return city;
      }

      public String getCounty() {
        return county;
      }

      public String getIsonjob() {
        return isonjob;
      }
    }

    /**
     * Has the same seven fields as StudyAssortModel.ContentBean but is a distinct type, so a value
     * of one cannot be passed where the other is expected.
     */
    public static class DirectionBean {
      private String id;
      private String name;
      private String thumbnail;
      private String introduction;
      private String studynumber;
      private String collectionnumber;
      private String applicationnumber;

      public String getId() {
        return id;
      }

      public String getName() {
        return name;
      }

      public String getThumbnail() {
        return thumbnail;
      }

      public String getIntroduction() {
        return introduction;
      }

      public String getStudynumber() {
        return studynumber;
      }

      public String getCollectionnumber() {
        return collectionnumber;
      }

      public String getApplicationnumber() {
        return applicationnumber;
      }
    }
  }
}
