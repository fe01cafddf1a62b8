/*
 * Holds a list reply of media articles, each with an id, a subtitle, a source, a view count, a
 * creation time and a thumbnail, all as strings.
 */
package com.selvotor.ecircle.home.eMediaCircle.beans;

import java.util.List;

public class MediaListBean {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String id;
    private String subtitle;
    private String source;
    private String pvs;
    private String createtime;
    private String thumbnail;

    public String getId() {
      return id;
    }

    public String getSubtitle() {
      return subtitle;
    }

    public String getSource() {
      return source;
    }

    public String getPvs() {
      return pvs;
    }

    /**
     * The only setter, so a loaded item's view count can be changed in place without another
     * request.
     */
    public void setPvs(String pvs) {
      this.pvs = pvs;
    }

    public String getCreatetime() {
      return createtime;
    }

    public String getThumbnail() {
      return thumbnail;
    }
  }
}
