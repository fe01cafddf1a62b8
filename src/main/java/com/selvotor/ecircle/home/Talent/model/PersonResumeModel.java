/*
 * Full resume of one person: personal and job-seeking fields, an introduction and a collected
 * flag, followed by three lists for work history, education and certificates. Every value is a
 * string or a list held as received, with no setters or checks.
 */
package com.selvotor.ecircle.home.Talent.model;

import java.util.List;

public class PersonResumeModel {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private String name;
    private String position;
    private String isonjob;
    private String jobstatus;
    private String workyears;
    private String city;
    private String county;
    /**
     * Salary bounds are two strings, so showing or comparing a range needs both of them, parsed
     * first.
     */
    private String minsalary;
    private String maxsalary;
    private String avatar;
    private String sex;
    private String hascertauth;
    private String introduction;
    /**
     * Collected state as a string; this class does not interpret it.
     */
    private String iscollected;
    /**
     * Any of the three lists, like any field, is null when the reply leaves it out, so callers
     * must check before iterating.
     */
    private List<JobsBean> jobs;
    private List<EducationsBean> educations;
    private List<CertsBean> certs;

    public String getName() {
      return name;
    }

    public String getPosition() {
      return position;
    }

    public String getIsonjob() {
      return isonjob;
    }

    public String getJobstatus() {
      return jobstatus;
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

    public String getMinsalary() {
      return minsalary;
    }

    public String getMaxsalary() {
      return maxsalary;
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

    public String getIntroduction() {
      return introduction;
    }

    public String getIscollected() {
      return iscollected;
    }

    public List<JobsBean> getJobs() {
      return jobs;
    }

    public List<EducationsBean> getEducations() {
      return educations;
    }

    public List<CertsBean> getCerts() {
      return certs;
    }

    /**
     * One past job: position, employer, industry, start and end dates, and a description.
     */
    public static class JobsBean {
      private String position;
      private String enterprise;
      private String industry;
      /**
       * The dates stay strings, so sorting jobs by date means parsing them first.
       */
      private String startdate;
      private String enddate;
      private String description;

      public String getPosition() {
        return position;
      }

      public String getEnterprise() {
        return enterprise;
      }

      public String getIndustry() {
        return industry;
      }

      public String getStartdate() {
        return startdate;
      }

      public String getEnddate() {
        return enddate;
      }

      public String getDescription() {
        return description;
      }
    }

    /**
     * One school entry with dates, degree, major and a free-text experience field.
     */
    public static class EducationsBean {
      private String school;
      private String startdate;
      private String enddate;
      private String degree;
      private String major;
      private String experience;

      public String getSchool() {
        return school;
      }

      public String getStartdate() {
        return startdate;
      }

      public String getEnddate() {
        return enddate;
      }

      public String getDegree() {
        return degree;
      }

      public String getMajor() {
        return major;
      }

      public String getExperience() {
        return experience;
      }
    }

    /**
     * One certificate with its name, code and description.
     */
    public static class CertsBean {
      private String certname;
      private String code;
      private String description;

      public String getCertname() {
        return certname;
      }

      public String getCode() {
        return code;
      }

      public String getDescription() {
        return description;
      }
    }
  }
}
