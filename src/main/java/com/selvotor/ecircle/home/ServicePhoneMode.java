/*
 * Holds the service-contact response: a status and message around a content object of phone
 * numbers and QQ ids. Besides one general service phone, the fields carry the stu, emp and hon
 * prefixes. All values are plain strings with no checks, and any field never set reads as null.
 */
package com.selvotor.ecircle.home;

public class ServicePhoneMode {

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
     * servicephone has no prefix and no matching QQ field.
     */
    private String servicephone;
    private String stuservicephone;
    private String stuserviceqq;
    private String empservicephone;
    private String empserviceqq;
    /**
     * The hon group has three phone fields and no QQ field. By contrast, stu and emp each pair one
     * phone with one QQ id.
     */
    private String honservicephone;
    private String honfactorphone;
    private String hontechnicalphone;

    /**
     * These accessors come before the others rather than in field order; the order has no effect
     * on behaviour.
     */
    public String getHontechnicalphone() {
      return hontechnicalphone;
    }

    public void setHontechnicalphone(String hontechnicalphone) {
      this.hontechnicalphone = hontechnicalphone;
    }

    public String getServicephone() {
      return servicephone;
    }

    public void setServicephone(String servicephone) {
      this.servicephone = servicephone;
    }

    public String getStuservicephone() {
      return stuservicephone;
    }

    public void setStuservicephone(String stuservicephone) {
      this.stuservicephone = stuservicephone;
    }

    public String getStuserviceqq() {
      return stuserviceqq;
    }

    public void setStuserviceqq(String stuserviceqq) {
      this.stuserviceqq = stuserviceqq;
    }

    public String getEmpservicephone() {
      return empservicephone;
    }

    public void setEmpservicephone(String empservicephone) {
      this.empservicephone = empservicephone;
    }

    public String getEmpserviceqq() {
      return empserviceqq;
    }

    public void setEmpserviceqq(String empserviceqq) {
      this.empserviceqq = empserviceqq;
    }

    public String getHonservicephone() {
      return honservicephone;
    }

    public void setHonservicephone(String honservicephone) {
      this.honservicephone = honservicephone;
    }

    public String getHonfactorphone() {
      return honfactorphone;
    }

    public void setHonfactorphone(String honfactorphone) {
      this.honfactorphone = honfactorphone;
    }
  }
}
