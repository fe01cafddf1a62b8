/*
 * Holds a list reply of posts. Each post has an id, a title, a category, a creation time, a view
 * count as text and a list of pictures, each picture carrying one pic string.
 */
package com.selvotor.ecircle.home.agency.beans;

import java.util.List;

public class AgencyBean {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String id;
    private String title;
    private String category;
    private String createtime;
    private String viewnumber;
    private List<PictureBean> picture;

    public String getId() {
      return id;
    }

    public String getTitle() {
      return title;
    }

    public String getCategory() {
      return category;
    }

    public String getCreatetime() {
      return createtime;
    }

    public String getViewnumber() {
      return viewnumber;
    }

    /**
     * Null while unset, so a caller should check it before reading the first picture.
     */
    public List<PictureBean> getPicture() {
      return picture;
    }

    public static class PictureBean {
      private String pic;

      public String getPic() {
        return pic;
      }
    }
  }
}
