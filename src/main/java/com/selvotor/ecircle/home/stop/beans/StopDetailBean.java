/*
 * Wraps one detail record: logo, name, three labels, several text fields, two int counts and a
 * list of products. The class assigns nothing, so the String getters return null and the counts
 * return 0 until it is filled from outside.
 */
package com.selvotor.ecircle.home.stop.beans;

import java.io.Serializable;
import java.util.List;

public class StopDetailBean {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private String logo;
    private String name;
    private String label1;
    private String label2;
    private String label3;
    private String isprise;
    private String description;
    private String certificate;
    /**
     * These are primitive ints, unlike every other field here, so a missing count reads as 0, not
     * null.
     */
    private int praisenumber;
    private int commentnumber;
    private List<ProductBean> product;

    public String getLogo() {
      return logo;
    }

    public String getName() {
      return name;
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

    public String getIsprise() {
      return isprise;
    }

    public String getDescription() {
      return description;
    }

    public String getCertificate() {
      return certificate;
    }

    public int getPraisenumber() {
      return praisenumber;
    }

    public int getCommentnumber() {
      return commentnumber;
    }

    public List<ProductBean> getProduct() {
      return product;
    }

    /**
     * Only this nested type is Serializable, so a single product can go where a Serializable is
     * required, such as an Intent extra; the beans around it can't.
     */
    public static class ProductBean implements Serializable {
      private String name;
      private String description;
      private String picture;

      public String getName() {
        return name;
      }

      public String getDescription() {
        return description;
      }

      public String getPicture() {
        return picture;
      }
    }
  }
}
