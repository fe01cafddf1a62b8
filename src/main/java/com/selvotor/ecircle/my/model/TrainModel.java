/*
 * Holds a list of categories, each with its own list of id-and-name items, so callers loop over
 * content and then over each category's list. Either getter returns null if its list was never
 * set.
 */
package com.selvotor.ecircle.my.model;

import java.util.List;

public class TrainModel {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String category;
    private List<ListBean> list;

    public String getCategory() {
      return category;
    }

    public List<ListBean> getList() {
      return list;
    }

    public static class ListBean {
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
