/*
 * Holds the response for one draft's details: a numeric status and message around a content
 * object. That object carries the amount, the issue and due dates, a code, and the name, account
 * and bank of the drawee, payee and acceptor, plus a list of endorsements. There is no logic
 * beyond getters and setters, and values are stored as given with no conversion or checks.
 */
package com.selvotor.ecircle.epay.financing.bean;

import java.util.List;

public class DraftDetailBean {

  private int status;
  private String msg;

  /**
   * Stays null until set, so getContent returns null for a bean that was never filled.
   */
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
     * The amount and both dates are kept as text, so any sums or date comparisons need the caller
     * to parse them first.
     */
    private String money;
    private String issuingdate;
    private String duedate;
    private String code;
    private String drawee;
    private String draweeaccount;
    private String draweebank;
    private String payee;
    private String payeeaccount;
    private String payeebank;
    private String acceptor;
    private String acceptoraccount;
    private String acceptorbank;
    /**
     * Only the acceptor side carries a bank code in addition to a bank name.
     */
    private String acceptorbankcode;

    /**
     * Endorsements are kept in list order. The getter returns this same list, not a copy, and it
     * is null if never set.
     */
    private List<EndorsementsBean> endorsements;

    public String getMoney() {
      return money;
    }

    public void setMoney(String money) {
      this.money = money;
    }

    public String getIssuingdate() {
      return issuingdate;
    }

    public void setIssuingdate(String issuingdate) {
      this.issuingdate = issuingdate;
    }

    public String getDuedate() {
      return duedate;
    }

    public void setDuedate(String duedate) {
      this.duedate = duedate;
    }

    public String getCode() {
      return code;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public String getDrawee() {
      return drawee;
    }

    public void setDrawee(String drawee) {
      this.drawee = drawee;
    }

    public String getDraweeaccount() {
      return draweeaccount;
    }

    public void setDraweeaccount(String draweeaccount) {
      this.draweeaccount = draweeaccount;
    }

    public String getDraweebank() {
      return draweebank;
    }

    public void setDraweebank(String draweebank) {
      this.draweebank = draweebank;
    }

    /**
     * Returns the payee text typed as Object, so a caller must cast it to use it as a String.
     */
    public Object getPayee() {
      return payee;
    }

    public void setPayee(String payee) {
      this.payee = payee;
    }

    public String getPayeeaccount() {
      return payeeaccount;
    }

    public void setPayeeaccount(String payeeaccount) {
      this.payeeaccount = payeeaccount;
    }

    public String getPayeebank() {
      return payeebank;
    }

    public void setPayeebank(String payeebank) {
      this.payeebank = payeebank;
    }

    public String getAcceptor() {
      return acceptor;
    }

    public void setAcceptor(String acceptor) {
      this.acceptor = acceptor;
    }

    public String getAcceptoraccount() {
      return acceptoraccount;
    }

    public void setAcceptoraccount(String acceptoraccount) {
      this.acceptoraccount = acceptoraccount;
    }

    public String getAcceptorbank() {
      return acceptorbank;
    }

    public void setAcceptorbank(String acceptorbank) {
      this.acceptorbank = acceptorbank;
    }

    public String getAcceptorbankcode() {
      return acceptorbankcode;
    }

    public void setAcceptorbankcode(String acceptorbankcode) {
      this.acceptorbankcode = acceptorbankcode;
    }

    public List<EndorsementsBean> getEndorsements() {
      return endorsements;
    }

    public void setEndorsements(List<EndorsementsBean> endorsements) {
      this.endorsements = endorsements;
    }

    /**
     * One endorsement: who endorsed, to whom, and the date, all held as text.
     */
    public static class EndorsementsBean {
      private String endorser;
      private String endorsee;
      private String date;

      public String getEndorser() {
        return endorser;
      }

      public void setEndorser(String endorser) {
        this.endorser = endorser;
      }

      public String getEndorsee() {
        return endorsee;
      }

      public void setEndorsee(String endorsee) {
        this.endorsee = endorsee;
      }

      public String getDate() {
        return date;
      }

      public void setDate(String date) {
        this.date = date;
      }
    }
  }
}
