/*
 * Holds one stock post's detail reply. Here list is the single post with its author, text, counts
 * and pictures, and list1 is a List of entries with an author, a time, text and pictures. The
 * shape follows AgencyDetailBean, but every type here is separate from it.
 */
package com.selvotor.ecircle.home.inventory.beans;

import java.util.List;

public class InventoryDetailBean {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private ListBean list;
    private List<List1Bean> list1;

    public ListBean getList() {
      return list;
    }

    public List<List1Bean> getList1() {
      return list1;
    }

    public static class ListBean {
      private String id;
      private String uid;
      private String avatar;
      private String uname;
      private String createtime;
      private String content;
      private String viewnumber;
      /**
       * A String here, while InventoryBean keeps commentnumber as an int, so copying between the
       * two needs a parse.
       */
      private String commentnumber;
      private List<PictureBean> picture;

      public String getId() {
        return id;
      }

      public String getUid() {
        return uid;
      }

      public String getAvatar() {
        return avatar;
      }

      public String getUname() {
        return uname;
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

      public String getCommentnumber() {
        return commentnumber;
      }

      public List<PictureBean> getPicture() {
        return picture;
      }

      /**
       * This PictureBean and the one in List1Bean are distinct nested types with the same single
       * pic field.
       */
      public static class PictureBean {
        private String pic;

        public String getPic() {
          return pic;
        }
      }
    }

    /**
     * Has no view or comment counts; its other fields mirror ListBean's author and content fields.
     */
    public static class List1Bean {
      private String id;
      private String uid;
      private String avatar;
      private String uname;
      private String createtime;
      private String content;
      private List<PictureBean> picture;

      public String getId() {
        return id;
      }

      public String getUid() {
        return uid;
      }

      public String getAvatar() {
        return avatar;
      }

      public String getUname() {
        return uname;
      }

      public String getCreatetime() {
        return createtime;
      }

      public String getContent() {
        return content;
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
}
