/*
 * Two-level position categories. Each top category has an id, a name and a list of children, and
 * each child has an id and a name. ChooseWorkAdapter shows the top level by name.
 */
package com.selvotor.ecircle.home.Talent.model;

import java.io.Serializable;
import java.util.List;

public class ChooseWorkModel {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String id;
    private String name;
    private List<ChildrenBean> children;

    public String getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public List<ChildrenBean> getChildren() {
      return children;
    }

    /**
     * Only the children are Serializable, so a child can go into an Intent or Bundle while its
     * parent category cannot.
     */
    public static class ChildrenBean implements Serializable {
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
