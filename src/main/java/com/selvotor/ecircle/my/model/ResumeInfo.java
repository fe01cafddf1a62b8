/*
 * Holds a resume read from a response whose data sits under one content object. ResumeInfo wraps a
 * single ContentBean, which carries the person's flat profile fields plus four lists of nested
 * records for jobs, educations, certificates and enterprises. Apart from EnterModel's setters,
 * nothing in these classes assigns a field, so every value stays null until something outside this
 * code fills it. Callers read content first, then the lists, then each item's getters.
 */
package com.selvotor.ecircle.my.model;

import java.io.Serializable;
import java.util.List;

public class ResumeInfo {

  /**
   * Null until filled, and getContent returns it unchanged, so callers must check it before
   * reading any profile field.
   */
  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  /**
   * Every scalar field is a String, including years, salaries and flags, so any numeric or yes/no
   * use needs parsing by the caller.
   */
  public static class ContentBean {
    private String id;
    private String avatar;
    private String name;
    private String hascertauth;
    private String jobstatus;
    private String isshow;
    private String sex;
    private String phone;
    private String email;
    private String workyears;
    private String degree;
    private String city;
    private String county;
    private String position;
    private String industry;
    private String introduction;
    private String minsalary;
    private String maxsalary;
    private String isonjob;
    /**
     * Each list getter returns the field itself, not a copy, and returns null when the list was
     * never set, so a missing section and an empty one look different to callers.
     */
    private List<JobsBean> jobs;
    private List<EducationsBean> educations;
    private List<CertsBean> certs;
    private List<EnterModel> enterprises;

    public String getId() {
      return id;
    }

    public String getAvatar() {
      return avatar;
    }

    public String getName() {
      return name;
    }

    public String getHascertauth() {
      return hascertauth;
    }

    public String getJobstatus() {
      return jobstatus;
    }

    public String getIsshow() {
      return isshow;
    }

    public String getSex() {
      return sex;
    }

    public String getPhone() {
      return phone;
    }

    public String getEmail() {
      return email;
    }

    public String getWorkyears() {
      return workyears;
    }

    public String getDegree() {
      return degree;
    }

    public String getCity() {
      return city;
    }

    public String getCounty() {
      return county;
    }

    public String getPosition() {
      return position;
    }

    public String getIndustry() {
      return industry;
    }

    public String getIntroduction() {
      return introduction;
    }

    /**
     * The salary range is two independent strings, with no check between them here.
     */
    public String getMinsalary() {
      return minsalary;
    }

    public String getMaxsalary() {
      return maxsalary;
    }

    public String getIsonjob() {
      return isonjob;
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

    public List<EnterModel> getEnterprises() {
      return enterprises;
    }

    /**
     * One past job; startdate and enddate are plain strings, so sorting or comparing jobs needs
     * parsing first.
     */
    public static class JobsBean {
      private String id;
      private String enterprise;
      private String position;
      private String industry;
      private String startdate;
      private String enddate;
      private String description;

      public String getId() {
        return id;
      }

      public String getEnterprise() {
        return enterprise;
      }

      public String getPosition() {
        return position;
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
     * One education entry, with the same string-typed date pair as JobsBean.
     */
    public static class EducationsBean {
      private String id;
      private String school;
      private String major;
      private String degree;
      private String startdate;
      private String enddate;
      private String experience;

      public String getId() {
        return id;
      }

      public String getSchool() {
        return school;
      }

      public String getMajor() {
        return major;
      }

      public String getDegree() {
        return degree;
      }

      public String getStartdate() {
        return startdate;
      }

      public String getEnddate() {
        return enddate;
      }

      public String getExperience() {
        return experience;
      }
    }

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

    /**
     * The only class here that is Serializable and has setters, so an EnterModel can be built or
     * changed in code and serialized on its own, without the enclosing ContentBean, which is not
     * Serializable.
     */
    public static class EnterModel implements Serializable {
      private String id;
      private String name;

      public String getId() {
        return id;
      }

      public void setId(String id) {
        this.id = id;
      }

      public String getName() {
        return name;
      }

      public void setName(String name) {
        this.name = name;
      }
    }
  }
}
