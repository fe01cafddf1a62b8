/*
 * Reply holder with a numeric status, a message and a content object carrying two lists: banner
 * images with their target addresses, and study directions with their details and counts.
 */
package com.selvotor.ecircle.home.Talent.model;

import java.util.List;

public class CloudModel {

  private int status;
  private String msg;
  private ContentBean content;

  public int getStatus() {
    return status;
  }

  public String getMsg() {
    return msg;
  }

  public ContentBean getContent() {
    return content;
  }

  public static class ContentBean {
    private List<BannerBean> banner;
    private List<DirectionBean> direction;

    public List<BannerBean> getBanner() {
      return banner;
    }

    public List<DirectionBean> getDirection() {
      return direction;
    }

    /**
     * Each banner entry pairs an image address with a target address.
     */
    public static class BannerBean {
      private String pic;
      private String targeturl;

      public String getPic() {
        return pic;
      }

      public String getTargeturl() {
        return targeturl;
      }
    }

    /**
     * One study direction: id, name, thumbnail and introduction, plus three counts.
     */
    public static class DirectionBean {
      private String id;
      private String name;
      private String thumbnail;
      private String introduction;
      /**
       * The counts arrive as strings, so they must be parsed before any arithmetic or comparison.
       */
      private String studynumber;
      private String collectionnumber;
      private String applicationnumber;

      public String getId() {
        return id;
      }

      public String getName() {
        return name;
      }

      public String getThumbnail() {
        return thumbnail;
      }

      public String getIntroduction() {
        return introduction;
      }

      public String getStudynumber() {
        return studynumber;
      }

      public String getCollectionnumber() {
        return collectionnumber;
      }

      public String getApplicationnumber() {
        return applicationnumber;
      }
    }
  }
}
