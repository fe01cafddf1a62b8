/*
 * Carries a calculator result: a status and message plus a content object. That object holds the
 * rate, the day count and adjusted day count, the interest, the interest per hundred, and the
 * payable amount in two forms. No arithmetic happens here; every figure arrives ready-made from
 * whoever fills the bean.
 */
package com.selvotor.ecircle.epay.model;

public class CalculatorModel {

  private int status;
  private String msg;
  private ContentBean content;

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public ContentBean getContent() {
    return content;
  }

  public void setContent(ContentBean content) {
    this.content = content;
  }

  public static class ContentBean {
    /**
     * Each value is text, so parse it before calculating, and expect null for any field never set.
     */
    private String customrate;
    private String daynumber;
    private String adjustdaynumber;
    private String interest;
    private String hundredinterest;
    private String payablemoney;
    /**
     * A second form of the payable amount kept beside payablemoney. Each has its own setter, so
     * nothing keeps the two in step.
     */
    private String payablemoneyzh;

    public String getCustomrate() {
      return customrate;
    }

    public void setCustomrate(String customrate) {
      this.customrate = customrate;
    }

    public String getDaynumber() {
      return daynumber;
    }

    public void setDaynumber(String daynumber) {
      this.daynumber = daynumber;
    }

    public String getAdjustdaynumber() {
      return adjustdaynumber;
    }

    public void setAdjustdaynumber(String adjustdaynumber) {
      this.adjustdaynumber = adjustdaynumber;
    }

    public String getInterest() {
      return interest;
    }

    public void setInterest(String interest) {
      this.interest = interest;
    }

    public String getHundredinterest() {
      return hundredinterest;
    }

    public void setHundredinterest(String hundredinterest) {
      this.hundredinterest = hundredinterest;
    }

    public String getPayablemoney() {
      return payablemoney;
    }

    public void setPayablemoney(String payablemoney) {
      this.payablemoney = payablemoney;
    }

    public String getPayablemoneyzh() {
      return payablemoneyzh;
    }

    public void setPayablemoneyzh(String payablemoneyzh) {
      this.payablemoneyzh = payablemoneyzh;
    }
  }
}
