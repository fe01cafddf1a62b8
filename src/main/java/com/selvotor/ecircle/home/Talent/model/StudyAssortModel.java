/*
 * Holds a list reply of study entries. Each entry has an id, a name, a thumbnail, an introduction
 * and three counts. There are no setters, and each getter returns null while its field is unset.
 */
package com.selvotor.ecircle.home.Talent.model;

import java.util.List;

public class StudyAssortModel {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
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

    /**
     * The count is a String, so any arithmetic on it needs a parse that copes with null or
     * non-numeric text.
     */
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
