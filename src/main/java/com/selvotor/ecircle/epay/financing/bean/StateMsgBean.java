/*
 * Parsed state log of an order: a code plus a list of LogBean entries, each with a prompt and an
 * operation time, which StateMsgAdapter shows as a row's title and detail.
 */
package com.selvotor.ecircle.epay.financing.bean;

import java.util.List;

public class StateMsgBean {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private String code;
    private List<LogBean> log;

    public String getCode() {
      return code;
    }

    public List<LogBean> getLog() {
      return log;
    }

    public static class LogBean {
      private String prompt;
      private String operationtime;

      public String getPrompt() {
        return prompt;
      }

      public String getOperationtime() {
        return operationtime;
      }
    }
  }
}
