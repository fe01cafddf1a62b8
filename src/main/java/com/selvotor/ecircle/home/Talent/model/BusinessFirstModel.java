/*
 * Read-only holder for the colleges of the first business school tab, each with an id, name and
 * thumbnail; BusinessAdapter reads the name and thumbnail.
 */
package com.selvotor.ecircle.home.Talent.model;

import java.util.List;

public class BusinessFirstModel {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String id;
    private String name;
    private String thumbnail;

    public String getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public String getThumbnail() {
      return thumbnail;
    }
  }
}
