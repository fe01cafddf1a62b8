/*
 * Serializable top of the region tree: a province's name, id, and its list of CityModel entries.
 */
package com.selvotor.ecircle.utils.model;

import java.io.Serializable;
import java.util.List;

public class ProvinceModel implements Serializable {

  private String name;
  private String id;
  private List<CityModel> cityList;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public List<CityModel> getCityList() {
    return cityList;
  }

  public void setCityList(List<CityModel> cityList) {
    this.cityList = cityList;
  }
}
