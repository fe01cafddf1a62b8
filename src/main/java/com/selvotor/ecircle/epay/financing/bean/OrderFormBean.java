/*
 * Parsed list of order entries, each with an id, an icon, a status, an operation time and a
 * prompt. All values are strings, status included, so comparisons must be made on text.
 */
package com.selvotor.ecircle.epay.financing.bean;

import java.util.List;

public class OrderFormBean {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String id;
    private String icon;
    private String status;
    private String operationtime;
    private String prompt;

    public String getId() {
      return id;
    }

    public String getIcon() {
      return icon;
    }

    public String getStatus() {
      return status;
    }

    public String getOperationtime() {
      return operationtime;
    }

    public String getPrompt() {
      return prompt;
    }
  }
}
