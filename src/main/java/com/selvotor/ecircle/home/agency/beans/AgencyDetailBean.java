/*
 * Holds one post's detail reply. Content pairs the post itself, in list, with list1, whose entries
 * each carry an author id, name and avatar, a time, text and pictures. Although named like a list,
 * list is a single object, while list1 is the actual List.
 */
package com.selvotor.ecircle.home.agency.beans;

import java.util.List;

public class AgencyDetailBean {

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

    /**
     * The post itself: id, title, category, a product and a commission value, all as strings, plus
     * its pictures.
     */
    public static class ListBean {
      private String id;
      private String title;
      private String category;
      private String product;
      private String commission;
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

      public String getProduct() {
        return product;
      }

      public String getCommission() {
        return commission;
      }

      public List<PictureBean> getPicture() {
        return picture;
      }

      /**
       * ListBean.PictureBean and List1Bean.PictureBean are different nested types despite the same
       * single pic field, so moving pictures between them means copying the value.
       */
      public static class PictureBean {
        private String pic;

        public String getPic() {
          return pic;
        }
      }
    }

    public static class List1Bean {
      private String id;
      private String uid;
      private String uname;
      private String createtime;
      private String content;
      private String avatar;
      private List<PictureBean> picture;

      public String getId() {
        return id;
      }

      public String getUid() {
        return uid;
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

      public String getAvatar() {
        return avatar;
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
