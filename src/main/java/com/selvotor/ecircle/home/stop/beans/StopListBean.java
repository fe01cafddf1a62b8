/*
 * Wraps one content object with two independent lists: full entries with an id, name, logo, an
 * istop string and three labels, and short entries with only an id and name.
 */
package com.selvotor.ecircle.home.stop.beans;

import java.util.List;

public class StopListBean {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private List<ListBean> list;
    /**
     * Nothing here links an entry of list1 to one of list; both lists, and every field below, stay
     * null until filled from outside.
     */
    private List<List1Bean> list1;

    public List<ListBean> getList() {
      return list;
    }

    public List<List1Bean> getList1() {
      return list1;
    }

    public static class ListBean {
      private String id;
      private String name;
      private String logo;
      private String istop;
      private String label1;
      private String label2;
      private String label3;

      public String getId() {
        return id;
      }

      public String getName() {
        return name;
      }

      public String getLogo() {
        return logo;
      }

      public String getIstop() {
        return istop;
      }

      public String getLabel1() {
        return label1;
      }

      public String getLabel2() {
        return label2;
      }

      public String getLabel3() {
        return label3;
      }
    }

    public static class List1Bean {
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
