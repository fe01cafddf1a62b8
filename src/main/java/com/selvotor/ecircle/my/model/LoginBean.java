/*
 * Wraps three Strings, isbindqq, isbindwx and isbindsina; they are text, not booleans, so callers
 * compare the values themselves.
 */
package com.selvotor.ecircle.my.model;

public class LoginBean {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private String isbindqq;
    private String isbindwx;
    private String isbindsina;

    public String getIsbindqq() {
      return isbindqq;
    }

    public String getIsbindwx() {
      return isbindwx;
    }

    public String getIsbindsina() {
      return isbindsina;
    }
  }
}
