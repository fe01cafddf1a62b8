/*
 * Banner entry with url and targeturl, handed back to CycleViewPager's click listener.
 */
package com.selvotor.ecircle.utils.myViewPager;

public class ADInfo {

  private String url;
  private String targeturl;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getTargeturl() {
    return targeturl;
  }

  public void setTargeturl(String targeturl) {
    this.targeturl = targeturl;
  }
}
