/*
 * Holds a list reply of events. Each event has an id, a title, a description, a venue, a type
 * given both as a code and as a name, a city, a time, one picture string and a top flag, all as
 * strings.
 */
package com.selvotor.ecircle.home.eComMeet.beans;

import java.util.List;

public class EComMeetBean {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String id;
    private String title;
    private String description;
    private String venue;
    private String type_name;
    private String city;
    private String time;
    private String picture;
    private String type;
    private String istop;

    public String getId() {
      return id;
    }

    public String getTitle() {
      return title;
    }

    public String getDescription() {
      return description;
    }

    public String getVenue() {
      return venue;
    }

    public String getType_name() {
      return type_name;
    }

    public String getCity() {
      return city;
    }

    public String getTime() {
      return time;
    }

    public String getPicture() {
      return picture;
    }

    public String getType() {
      return type;
    }

    /**
     * A String flag, so any check on it compares text.
     */
    public String getIstop() {
      return istop;
    }
  }
}
