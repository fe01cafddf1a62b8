/*
 * Parsed detail of one order, grouped into sections: status, collection account, draft
 * information, draft pictures, factor, interest and exception. Every field is private with a
 * getter only, so values are set by reflection during parsing. A section missing from the data
 * stays null, and callers must check each getter before use.
 */
package com.selvotor.ecircle.epay.financing.bean;

import java.util.List;

public class OrderFormDetailBean {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  /**
   * Each section is its own nested bean and nothing here links them, so a screen reads each one
   * independently.
   */
  public static class ContentBean {
    private StatusBean status;
    private CollectionBean collection;
    private DraftinfoBean draftinfo;
    private DraftpicBean draftpic;
    private FactorBean factor;
    private InterestBean interest;
    private ExceptionBean exception;

    public StatusBean getStatus() {
      return status;
    }

    public CollectionBean getCollection() {
      return collection;
    }

    public DraftinfoBean getDraftinfo() {
      return draftinfo;
    }

    public DraftpicBean getDraftpic() {
      return draftpic;
    }

    public FactorBean getFactor() {
      return factor;
    }

    public InterestBean getInterest() {
      return interest;
    }

    public ExceptionBean getException() {
      return exception;
    }

    public static class StatusBean {
      private String icon;
      private String prompt;
      /**
       * Remaining days and hours are held as two separate strings, not one duration, and must be
       * parsed before any arithmetic.
       */
      private String remainingdays;
      private String remaininghours;
      private String operationtime;
      private String status;

      public String getIcon() {
        return icon;
      }

      public String getPrompt() {
        return prompt;
      }

      public String getRemainingdays() {
        return remainingdays;
      }

      public String getRemaininghours() {
        return remaininghours;
      }

      public String getOperationtime() {
        return operationtime;
      }

      public String getStatus() {
        return status;
      }
    }

    /**
     * Account details for the collection, with the bank name and the bank code kept as separate
     * strings.
     */
    public static class CollectionBean {
      private String createtime;
      private String accountname;
      private String bank;
      private String bankcode;
      private String account;
      private String remarks;

      public String getCreatetime() {
        return createtime;
      }

      public String getAccountname() {
        return accountname;
      }

      public String getBank() {
        return bank;
      }

      public String getBankcode() {
        return bankcode;
      }

      public String getAccount() {
        return account;
      }

      public String getRemarks() {
        return remarks;
      }
    }

    public static class DraftinfoBean {
      private String draftid;
      /**
       * money, issuingdate and duedate are strings; parse them before comparing, since a text
       * comparison orders "100" before "99".
       */
      private String money;
      private String issuingdate;
      private String duedate;
      private String code;

      public String getDraftid() {
        return draftid;
      }

      public String getMoney() {
        return money;
      }

      public String getIssuingdate() {
        return issuingdate;
      }

      public String getDuedate() {
        return duedate;
      }

      public String getCode() {
        return code;
      }
    }

    public static class DraftpicBean {
      private String frontpic;
      /**
       * The front picture is a single address, while the reverse side may have several, kept as a
       * list of single-field beans.
       */
      private List<ReversepicsBean> reversepics;

      public String getFrontpic() {
        return frontpic;
      }

      public List<ReversepicsBean> getReversepics() {
        return reversepics;
      }

      public static class ReversepicsBean {
        private String pic;

        public String getPic() {
          return pic;
        }
      }
    }

    /**
     * accountname and bank share names with CollectionBean's fields but belong to a different
     * section.
     */
    public static class FactorBean {
      private String companyname;
      private String accountname;
      private String bank;

      public String getCompanyname() {
        return companyname;
      }

      public String getAccountname() {
        return accountname;
      }

      public String getBank() {
        return bank;
      }
    }

    public static class InterestBean {
      /**
       * Day counts, rates and amounts here are all strings; payablemoney and payablemoneyzh are
       * kept as two separate values.
       */
      private String adjustdaynumber;
      private String daynumber;
      private String customrate;
      private String hundredinterest;
      private String interest;
      private String payablemoney;
      private String payablemoneyzh;

      public String getAdjustdaynumber() {
        return adjustdaynumber;
      }

      public String getDaynumber() {
        return daynumber;
      }

      public String getCustomrate() {
        return customrate;
      }

      public String getHundredinterest() {
        return hundredinterest;
      }

      public String getInterest() {
        return interest;
      }

      public String getPayablemoney() {
        return payablemoney;
      }

      public String getPayablemoneyzh() {
        return payablemoneyzh;
      }
    }

    /**
     * Name and reason of an exception record, both as text.
     */
    public static class ExceptionBean {
      private String name;
      private String reason;

      public String getName() {
        return name;
      }

      public String getReason() {
        return reason;
      }
    }
  }
}
