/*
 * Holds the list of messages one category shows, each an id, title, text and time as Strings;
 * MyMessageDetailAdapter uses all but the id.
 */
package com.selvotor.ecircle.messeage.beans;

import java.util.List;

public class MessageDetailBean {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String id;
    private String title;
    private String content;
    private String createtime;

    public String getId() {
      return id;
    }

    public String getTitle() {
      return title;
    }

    public String getContent() {
      return content;
    }

    public String getCreatetime() {
      return createtime;
    }
  }
}
