/*
 * Parsed detail of one question: its own fields and pictures, then a list of answers, each with
 * its author, content, time, adoption flag and its own pictures. All fields are strings or lists
 * of beans, read through getters only.
 */
package com.selvotor.ecircle.home.BaiWen.beans;

import java.util.List;

public class BaiWenDetailBean {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private String id;
    private String uid;
    private String type;
    private String uname;
    private String content;
    private String description;
    private String createtime;
    private String answer;
    /**
     * iscollected and hasadoption are strings, not booleans, so callers test them by their text
     * value.
     */
    private String iscollected;
    private String hasadoption;
    private List<PicsBean> pics;
    private List<AnswersBean> answers;

    public String getId() {
      return id;
    }

    public String getUid() {
      return uid;
    }

    public String getType() {
      return type;
    }

    public String getUname() {
      return uname;
    }

    public String getContent() {
      return content;
    }

    public String getDescription() {
      return description;
    }

    public String getCreatetime() {
      return createtime;
    }

    public String getAnswer() {
      return answer;
    }

    public String getIscollected() {
      return iscollected;
    }

    public String getHasadoption() {
      return hasadoption;
    }

    public List<PicsBean> getPics() {
      return pics;
    }

    public List<AnswersBean> getAnswers() {
      return answers;
    }

    /**
     * This PicsBean and the one nested in AnswersBean have the same single field but are different
     * types, so they cannot be mixed in one list.
     */
    public static class PicsBean {
      private String pic;

      public String getPic() {
        return pic;
      }
    }

    public static class AnswersBean {
      private String id;
      private String uname;
      private String avatar;
      private String createtime;
      private String content;
      /**
       * isadopted is a string flag for each answer, separate from the question-level hasadoption.
       */
      private String isadopted;
      /**
       * Answer pictures, like question pictures, must be mapped to address strings before
       * ImageGridViewAdapter can show them.
       */
      private List<PicsBean> pics;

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

      public String getIsadopted() {
        return isadopted;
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
    }
  }
}
