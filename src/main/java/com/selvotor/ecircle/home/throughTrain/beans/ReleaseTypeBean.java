/*
 * Holds a list of pairs of a type code and its type_name, both Strings, null until filled from
 * outside.
 */
package com.selvotor.ecircle.home.throughTrain.beans;

import java.util.List;

public class ReleaseTypeBean {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String type;
    private String type_name;

    public String getType() {
      return type;
    }

    public String getType_name() {
      return type_name;
    }
  }
}
