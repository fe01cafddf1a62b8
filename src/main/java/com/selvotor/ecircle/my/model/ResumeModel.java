/*
 * Holds the option lists a resume form picks from. The wrapped ContentBean carries four lists, for
 * degree, work years, job status and industry, each made of small records that are read through
 * getters only. Degree and job status entries carry just a display name, work years entries add a
 * code, and industry entries hold an id with a name.
 */
package com.selvotor.ecircle.my.model;

import java.io.Serializable;
import java.util.List;

public class ResumeModel {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private List<DegreeBean> degree;
    private List<WorkyearsBean> workyears;
    private List<JobstatusBean> jobstatus;
    private List<IndustryBean> industry;

    public List<DegreeBean> getDegree() {
      return degree;
    }

    public List<WorkyearsBean> getWorkyears() {
      return workyears;
    }

    public List<JobstatusBean> getJobstatus() {
      return jobstatus;
    }

    public List<IndustryBean> getIndustry() {
      return industry;
    }

    public static class DegreeBean {
      private String codename;

      public String getCodename() {
        return codename;
      }
    }

    /**
     * Serializable, like IndustryBean, so a chosen entry can be passed on whole, with its code
     * kept next to its name.
     */
    public static class WorkyearsBean implements Serializable {
      private String codename;
      private String codeno;

      public String getCodename() {
        return codename;
      }

      public String getCodeno() {
        return codeno;
      }
    }

    public static class JobstatusBean {
      private String codename;

      public String getCodename() {
        return codename;
      }
    }

    public static class IndustryBean implements Serializable {
      private String id;
      private String name;

      public String getId() {
        return id;
      }

      public String getName() {
        return name;
      }
    }
  }
}
