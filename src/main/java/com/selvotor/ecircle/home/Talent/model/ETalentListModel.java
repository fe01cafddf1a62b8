/*
 * One page of talent entries for a list. Each entry holds identity, avatar, sex, certification
 * flag, position, employer, job status, salary range, years of work and location, all as strings.
 */
package com.selvotor.ecircle.home.Talent.model;

import java.util.List;

public class ETalentListModel {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String id;
    private String name;
    private String avatar;
    private String sex;
    /**
     * Flag kept as a string; this class does not interpret its values.
     */
    private String hascertauth;
    private String position;
    private String jobposition;
    private String enterprise;
    private String jobstatus;
    /**
     * The salary bounds are two separate strings, so showing or comparing a range needs both of
     * them, parsed first.
     */
    private String minsalary;
    private String maxsalary;
    private String workyears;
    /**
     * City and county are separate fields; any combined location text has to be built from both.
     */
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
}
