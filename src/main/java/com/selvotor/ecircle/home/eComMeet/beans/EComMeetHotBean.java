/*
 * Holds a list reply of single words, each wrapped in its own ContentBean with one word field.
 */
package com.selvotor.ecircle.home.eComMeet.beans;

import java.util.List;

public class EComMeetHotBean {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String word;

    public String getWord() {
      return word;
    }
  }
}
