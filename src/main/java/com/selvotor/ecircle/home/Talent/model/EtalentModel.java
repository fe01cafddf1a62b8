/*
 * Filter options for the talent search: four option lists of code name and code number, plus a
 * label list of ids and names.
 */
package com.selvotor.ecircle.home.Talent.model;

import java.io.Serializable;
import java.util.List;

public class EtalentModel {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private List<FilterBean> workyearsfilter;
    private List<FilterBean> jobstatusfilter;
    private List<FilterBean> salaryfilter;
    private List<FilterBean> degreefilter;
    private List<LabelfilterBean> labelfilter;

    public List<FilterBean> getWorkyearsfilter() {
      return workyearsfilter;
    }

    public List<FilterBean> getJobstatusfilter() {
      return jobstatusfilter;
    }

    public List<FilterBean> getSalaryfilter() {
      return salaryfilter;
    }

    public List<FilterBean> getDegreefilter() {
      return degreefilter;
    }

    public List<LabelfilterBean> getLabelfilter() {
      return labelfilter;
    }

    /**
     * One type serves all four code-based filters, so a change here affects each of them.
     */
    public static class FilterBean {
      private String codename;
      private String codeno;

      public String getCodename() {
        return codename;
      }

      public String getCodeno() {
        return codeno;
      }
    }

    /**
     * Only labels are Serializable, so chosen labels can travel in an Intent while the code-based
     * filter entries cannot.
     */
    public static class LabelfilterBean implements Serializable {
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
