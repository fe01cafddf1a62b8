/*
 * City entry for the city lists, whose valueName Head_HotCity_Adapter shows. It has setters, so
 * code can build instances directly, and it is Serializable, so it can be passed in an Intent or a
 * Bundle.
 */
package com.selvotor.ecircle.home.DqActivity.model;

import java.io.Serializable;

public class Dq_CityModel implements Serializable {

  private int keyId;
  private String id;
  private String valueName;
  private String initial;
  private String city_id;

  public void setId(String id) {
    this.id = id;
  }

  public String getValueName() {
    return valueName;
  }

  public void setValueName(String valueName) {
    this.valueName = valueName;
  }

  public String getInitial() {
    return initial;
  }

  public void setInitial(String initial) {
    this.initial = initial;
  }

  public String getCity_id() {
    return city_id;
  }

  public void setCity_id(String city_id) {
    this.city_id = city_id;
  }
}
