/*
 * Wraps a single authstate String, left null, like content, until filled from outside.
 */
package com.selvotor.ecircle.my.model;

public class AuthModel {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private String authstate;

    public String getAuthstate() {
      return authstate;
    }
  }
}
