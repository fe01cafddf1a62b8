/*
 * Serializable district leaf of the province, city and district tree; zipcode is set only through
 * the three-argument constructor.
 */
package com.selvotor.ecircle.utils.model;

import java.io.Serializable;

public class DistrictModel implements Serializable {

  private String name;
  private String zipcode;
  private String id;

  public DistrictModel() {
  }

  public DistrictModel(String name, String zipcode, String id) {
    this.name = name;
    this.zipcode = zipcode;
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getZipcode() {
    return zipcode;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
}
