/*
 * Holds one event's detail reply as a single content object. It has a title, start and end dates,
 * and a place split into province, city, address and venue. It also holds the host and undertaking
 * units, a description, a type, a consulting phone, one picture, and three flags.
 */
package com.selvotor.ecircle.home.eComMeet.beans;

public class EComMeetDetailBean {

  private ContentBean content;

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private String title;
    private String startdate;
    private String enddate;
    private String province;
    private String city;
    private String address;
    private String venue;
    private String hostunit;
    private String undertakingunit;
    private String description;
    private String type;
    /**
     * The flags is_over, isconsulted and isenrolled are strings rather than booleans. The dates
     * are strings too, so any comparison or date arithmetic needs parsing first.
     */
    private String is_over;
    private String consultingphone;
    private String isconsulted;
    private String isenrolled;
    private String picture;

    public String getTitle() {
      return title;
    }

    public String getStartdate() {
      return startdate;
    }

    public String getEnddate() {
      return enddate;
    }

    public String getProvince() {
      return province;
    }

    public String getCity() {
      return city;
    }

    public String getAddress() {
      return address;
    }

    public String getVenue() {
      return venue;
    }

    public String getHostunit() {
      return hostunit;
    }

    public String getUndertakingunit() {
      return undertakingunit;
    }

    public String getDescription() {
      return description;
    }

    public String getType() {
      return type;
    }

    public String getIs_over() {
      return is_over;
    }

    public String getConsultingphone() {
      return consultingphone;
    }

    public String getIsconsulted() {
      return isconsulted;
    }

    public String getIsenrolled() {
      return isenrolled;
    }

    public String getPicture() {
      return picture;
    }
  }
}
