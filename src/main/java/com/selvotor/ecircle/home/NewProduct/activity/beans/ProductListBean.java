/*
 * Read-only holder for a product list reply: a numeric status, a message and a list of products,
 * each with an id, thumbnail, name and source.
 */
package com.selvotor.ecircle.home.NewProduct.activity.beans;

import java.util.List;

public class ProductListBean {

  private int status;
  private String msg;
  /**
   * Null when the reply holds no content, so callers must check before iterating.
   */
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
    private String id;
    private String thumbnail;
    private String name;
    private String source;

    public String getId() {
      return id;
    }

    public String getThumbnail() {
      return thumbnail;
    }

    public String getName() {
      return name;
    }

    public String getSource() {
      return source;
    }
  }
}
