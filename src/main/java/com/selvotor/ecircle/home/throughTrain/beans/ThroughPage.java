/*
 * Holds a list of entries with an id, a thumbnail and a brief, all Strings; the list and each
 * field stay null until filled from outside.
 */
package com.selvotor.ecircle.home.throughTrain.beans;

import java.util.List;

public class ThroughPage {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String id;
    private String thumbnail;
    private String brief;

    public String getId() {
      return id;
    }

    public String getThumbnail() {
      return thumbnail;
    }

    public String getBrief() {
      return brief;
    }
  }
}
