/*
 * Read-only holder for a reply with a numeric status, a message and a list of categories, each a
 * name and an id.
 */
package com.selvotor.ecircle.home.NewProduct.activity.beans;

import java.util.List;

public class CategoryBean {

  private int status;
  private String msg;
  private List<ContentBean> content;

  public int getStatus() {
    return status;
  }

  public String getMsg() {
    return msg;
  }

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String name;
    private String id;

    public String getName() {
      return name;
    }

    public String getId() {
      return id;
    }
  }
}
