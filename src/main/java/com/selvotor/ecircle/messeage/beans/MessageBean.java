/*
 * Wraps a message summary: one entry per category with its id, name, latest text, time and unread
 * count, plus a total unread count. The counts are Strings; MyMessageAdapter treats an empty or
 * "0" unreadnum as none.
 */
package com.selvotor.ecircle.messeage.beans;

import java.util.List;

public class MessageBean {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private List<MsgsummaryBean> msgsummary;
    /**
     * Kept apart from the entries; nothing here checks it against their sum.
     */
    private String unreadmsgnum;

    public List<MsgsummaryBean> getMsgsummary() {
      return msgsummary;
    }

    public String getUnreadmsgnum() {
      return unreadmsgnum;
    }

    public static class MsgsummaryBean {
      private String categoryid;
      private String name;
      private String content;
      private String createtime;
      private String unreadnum;

      public String getCategoryid() {
        return categoryid;
      }

      public String getName() {
        return name;
      }

      public String getContent() {
        return content;
      }

      public String getCreatetime() {
        return createtime;
      }

      public String getUnreadnum() {
        return unreadnum;
      }
    }
  }
}
