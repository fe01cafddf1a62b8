/*
 * Holds a list of saved entries, each with an id, a cid, a time, a picture, a source, a title and
 * a type, all Strings. The id and cid are separate fields, and nothing here relates them.
 */
package com.selvotor.ecircle.my.model;

import java.util.List;

public class CollectionModel {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String id;
    private String cid;
    private String createtime;
    private String pic;
    private String source;
    private String title;
    private String type;

    public String getId() {
      return id;
    }

    public String getCid() {
      return cid;
    }

    public String getCreatetime() {
      return createtime;
    }

    public String getPic() {
      return pic;
    }

    public String getSource() {
      return source;
    }

    public String getTitle() {
      return title;
    }

    public String getType() {
      return type;
    }
  }
}
