/*
 * Parsed list of rate options: each option has an id and a name and nests its own list of
 * RatesBean choices, each an id with a description.
 */
package com.selvotor.ecircle.epay.model;

import java.util.List;

public class RateOptionModel {

  private List<ContentBean> content;

  public List<ContentBean> getContent() {
    return content;
  }

  public static class ContentBean {
    private String id;
    private String name;
    private List<RatesBean> rates;

    public String getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public List<RatesBean> getRates() {
      return rates;
    }

    public static class RatesBean {
      private String id;
      private String description;

      public String getId() {
        return id;
      }

      public String getDescription() {
        return description;
      }
    }
  }
}
