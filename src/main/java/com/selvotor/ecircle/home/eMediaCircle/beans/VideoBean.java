/*
 * Holds a list reply of videos, each with an id, a play URL, a thumbnail, a title, a creation time
 * and a view count, all as strings.
 */
package com.selvotor.ecircle.home.eMediaCircle.beans;

import java.util.List;

public class VideoBean {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String id;
    private String url;
    private String thumbnail;
    private String title;
    private String createtime;
    private String pvs;

    public String getId() {
      return id;
    }

    public String getUrl() {
      return url;
    }

    public String getThumbnail() {
      return thumbnail;
    }

    public String getTitle() {
      return title;
    }

    public String getCreatetime() {
      return createtime;
    }

    public String getPvs() {
      return pvs;
    }

    /**
     * As in MediaListBean, only pvs has a setter, so a shown count can be updated in place.
     */
    public void setPvs(String pvs) {
      this.pvs = pvs;
    }
  }
}
