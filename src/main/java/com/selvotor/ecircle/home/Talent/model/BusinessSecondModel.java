/*
 * Read-only holder for a reply grouped by area. Each group carries a list of entries, each with an
 * id, name and thumbnail.
 */
package com.selvotor.ecircle.home.Talent.model;

import java.util.List;

public class BusinessSecondModel {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String area;
    /**
     * Entries of this area, in the order of the reply; null if the group has no list.
     */
    private List<ListBean> list;

    public String getArea() {
      return area;
    }

    public List<ListBean> getList() {
      return list;
    }

    public static class ListBean {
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
}
