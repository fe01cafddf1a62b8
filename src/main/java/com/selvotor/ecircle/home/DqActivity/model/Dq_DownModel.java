/*
 * Parsed filter options: a top-level status and three lists, of types with nested children, of
 * times and of statuses. Unlike most beans here, the ids, codenum, value and the top-level status
 * are ints.
 */
package com.selvotor.ecircle.home.DqActivity.model;

import java.util.List;

public class Dq_DownModel {

  /**
   * This status is an int, while ContentBean's status is a list of StatusBean, so the two
   * getStatus methods return different types.
   */
  private int status;
  private ContentBean content;

  public int getStatus() {
    return status;
  }

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private List<TypeBean> type;
    private List<TimeBean> time;
    private List<StatusBean> status;

    public List<TypeBean> getType() {
      return type;
    }

    public List<TimeBean> getTime() {
      return time;
    }

    public List<StatusBean> getStatus() {
      return status;
    }

    public static class TypeBean {
      private String name;
      private int id;
      /**
       * Children nest one level only: ChildrenBean has a name and an id but no children list of
       * its own.
       */
      private List<ChildrenBean> children;

      public String getName() {
        return name;
      }

      public int getId() {
        return id;
      }

      public List<ChildrenBean> getChildren() {
        return children;
      }

      public static class ChildrenBean {
        private String name;
        private int id;

        public String getName() {
          return name;
        }

        public int getId() {
          return id;
        }
      }
    }

    public static class TimeBean {
      /**
       * Each time option pairs a codename string with an int codenum.
       */
      private String codename;
      private int codenum;

      public String getCodename() {
        return codename;
      }

      public int getCodenum() {
        return codenum;
      }
    }

    public static class StatusBean {
      private String name;
      private int value;

      public String getName() {
        return name;
      }

      public int getValue() {
        return value;
      }
    }
  }
}
