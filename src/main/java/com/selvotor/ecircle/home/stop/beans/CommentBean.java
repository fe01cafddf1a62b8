/*
 * Holds a list of comments, each with a user name, time, text and avatar as Strings; nothing here
 * assigns a field, so each getter returns null until the object is filled from outside.
 */
package com.selvotor.ecircle.home.stop.beans;

import java.util.List;

public class CommentBean {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String uname;
    private String createtime;
    private String content;
    private String avatar;

    public String getUname() {
      return uname;
    }

    public String getCreatetime() {
      return createtime;
    }

    public String getContent() {
      return content;
    }

    public String getAvatar() {
      return avatar;
    }
  }
}
