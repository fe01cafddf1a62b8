/*
 * Holds filter conditions in one reply: categories and areas, each an id with a name, and sort
 * options, each a code number with a code name. The three lists arrive together in content, and
 * each is null while unset.
 */
package com.selvotor.ecircle.home.eMediaCircle.beans;

import java.util.List;

public class ConditionBean {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private List<CategoryBean> category;
    private List<AreaBean> area;
    private List<SortBean> sort;

    public List<CategoryBean> getCategory() {
      return category;
    }

    public List<AreaBean> getArea() {
      return area;
    }

    public List<SortBean> getSort() {
      return sort;
    }

    public static class CategoryBean {
      private String id;
      private String name;

      public String getId() {
        return id;
      }

      public String getName() {
        return name;
      }
    }

    public static class AreaBean {
      private String id;
      private String name;

      public String getId() {
        return id;
      }

      public String getName() {
        return name;
      }
    }

    /**
     * Uses codeno and codename instead of id and name, so code treating all three lists alike
     * cannot share one accessor.
     */
    public static class SortBean {
      private String codeno;
      private String codename;

      public String getCodeno() {
        return codeno;
      }

      public String getCodename() {
        return codename;
      }
    }
  }
}
