/*
 * Parsed list of banner items, each a picture address and a target URL; no defaults are set, so
 * either may be null.
 */
package com.selvotor.ecircle.epay.model;

import java.util.List;

public class BannerModel {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String pic;
    private String targeturl;

    public String getPic() {
      return pic;
    }

    public String getTargeturl() {
      return targeturl;
    }
  }
}
