/*
 * Wraps one post's detail: its author fields, text, time, two counts, a type, its pictures and its
 * comments, each comment with its own author, text, time and pictures. Nothing in the file assigns
 * a field, so every getter returns null until the object is filled from outside. The nested types
 * are static, so each can be built without an instance of the class around it.
 */
package com.selvotor.ecircle.home.throughTrain.beans;

import java.util.List;

public class PartnerDetailBean {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private String id;
    private String uid;
    private String avatar;
    private String name;
    private String createtime;
    private String content;
    /**
     * Both counts are Strings, not ints, so comparing or summing them needs parsing first, and an
     * absent value is null rather than 0.
     */
    private String accessnumber;
    private String commentnumber;
    private String type;
    private List<PicsBean> pics;
    /**
     * Nothing here ties commentnumber to the size of this list; the two can disagree.
     */
    private List<CommentBean> comment;

    public String getId() {
      return id;
    }

    public String getUid() {
      return uid;
    }

    public String getAvatar() {
      return avatar;
    }

    public String getName() {
      return name;
    }

    public String getCreatetime() {
      return createtime;
    }

    public String getContent() {
      return content;
    }

    public String getAccessnumber() {
      return accessnumber;
    }

    public String getCommentnumber() {
      return commentnumber;
    }

    public String getType() {
      return type;
    }

    public List<PicsBean> getPics() {
      return pics;
    }

    public List<CommentBean> getComment() {
      return comment;
    }

    /**
     * A separate type from CommentBean.PicsBean below despite the same single field, so a list of
     * one can't be assigned to a list of the other.
     */
    public static class PicsBean {
      private String pic;

      public String getPic() {
        return pic;
      }
    }

    /**
     * Each comment carries its own pics list, typed with its own nested PicsBean and kept apart
     * from the post's pictures.
     */
    public static class CommentBean {
      private String id;
      private String uid;
      private String name;
      private String avatar;
      private String content;
      private String createtime;
      private List<PicsBean> pics;

      public String getId() {
        return id;
      }

      public String getUid() {
        return uid;
      }

      public String getName() {
        return name;
      }

      public String getAvatar() {
        return avatar;
      }

      public String getContent() {
        return content;
      }

      public String getCreatetime() {
        return createtime;
      }

      public List<PicsBean> getPics() {
        return pics;
      }

      public static class PicsBean {
        private String pic;

        public String getPic() {
          return pic;
        }
      }

      /**
       * Same nine String fields as ContentBean.PartnerBean one level up, yet a distinct type; a
       * value of one can't stand in for the other.
       */
      public static class PartnerBean {
        private String company;
        private String phone;
        private String email;
        private String address;
        private String business;
        private String label1;
        private String label2;
        private String label3;
        private String logo;

        public String getCompany() {
          return company;
        }

        public String getPhone() {
          return phone;
        }

        public String getEmail() {
          return email;
        }

        public String getAddress() {
          return address;
        }

        public String getBusiness() {
          return business;
        }

        public String getLabel1() {
          return label1;
        }

        public String getLabel2() {
          return label2;
        }

        public String getLabel3() {
          return label3;
        }

        public String getLogo() {
          return logo;
        }
      }
    }

    /**
     * Has the same shape as PartnerBean in ReleaseListBean, but the two are unrelated types.
     */
    public static class PartnerBean {
      private String company;
      private String phone;
      private String email;
      private String address;
      private String business;
      private String label1;
      private String label2;
      private String label3;
      private String logo;

      public String getCompany() {
        return company;
      }

      public String getPhone() {
        return phone;
      }

      public String getEmail() {
        return email;
      }

      public String getAddress() {
        return address;
      }

      public String getBusiness() {
        return business;
      }

      public String getLabel1() {
        return label1;
      }

      public String getLabel2() {
        return label2;
      }

      public String getLabel3() {
        return label3;
      }

      public String getLogo() {
        return logo;
      }
    }
  }
}
