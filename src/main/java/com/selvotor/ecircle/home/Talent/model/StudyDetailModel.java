/*
 * Holds one study item's detail reply as a single content object, not a list. The object has a
 * name, a video URL and picture, a catalog, detail text, a teacher and a collected flag, all as
 * strings.
 */
package com.selvotor.ecircle.home.Talent.model;

public class StudyDetailModel {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private String name;
    private String videourl;
    private String catalog;
    private String detail;
    private String teacher;
    private String videopic;
    private String iscollected;

    public String getName() {
      return name;
    }

    public String getVideourl() {
      return videourl;
    }

    public String getCatalog() {
      return catalog;
    }

    public String getDetail() {
      return detail;
    }

    public String getTeacher() {
      return teacher;
    }

    public String getVideopic() {
      return videopic;
    }

    /**
     * The flag is kept as a String, so any test of it is a text comparison rather than a boolean
     * check.
     */
    public String getIscollected() {
      return iscollected;
    }
  }
}
