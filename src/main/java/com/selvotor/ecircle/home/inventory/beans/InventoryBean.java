/*
 * Holds a list reply of stock posts. Each post has an id, the poster's name and avatar, a creation
 * time, text, a view count as a string, an int comment count and pictures.
 */
package com.selvotor.ecircle.home.inventory.beans;

import java.util.List;

public class InventoryBean {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String id;
    private String uname;
    private String avatar;
    private String createtime;
    private String content;
    private String viewnumber;
    private int commentnumber;
    private List<PictureBean> picture;

    public String getId() {
      return id;
    }

    public String getUname() {
      return uname;
    }

    public String getAvatar() {
      return avatar;
    }

    public String getCreatetime() {
      return createtime;
    }

    public String getContent() {
      return content;
    }

    public String getViewnumber() {
      return viewnumber;
    }

    public int getCommentnumber() {
      return commentnumber;
    }

    /**
     * Unlike the String viewnumber, commentnumber is an int with a setter, so a post's comment
     * count can be changed in place. It reads 0 rather than null while unset.
     */
    public void setCommentnumber(int commentnumber) {
      this.commentnumber = commentnumber;
    }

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
