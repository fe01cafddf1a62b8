/*
 * Holds a list of question posts, each with an author name and avatar, text, time, a type, an
 * answer, a pvs value and pictures, all Strings but the picture list.
 */
package com.selvotor.ecircle.my.model;

import java.util.List;

public class AskingModel {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String id;
    private String content;
    private String createtime;
    private String uname;
    private String avatar;
    private String type;
    private String answer;
    private String pvs;
    private List<PicsBean> pics;

    public String getId() {
      return id;
    }

    public String getContent() {
      return content;
    }

    public String getCreatetime() {
      return createtime;
    }

    public String getUname() {
      return uname;
    }

    public String getAvatar() {
      return avatar;
    }

    public String getType() {
      return type;
    }

    public String getAnswer() {
      return answer;
    }

    /**
     * Only answer and pvs have setters, so these two are the fields that can change after filling;
     * holders of the same object see the change.
     */
    public void setAnswer(String answer) {
      this.answer = answer;
    }

    public String getPvs() {
      return pvs;
    }

    public void setPvs(String pvs) {
      this.pvs = pvs;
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
