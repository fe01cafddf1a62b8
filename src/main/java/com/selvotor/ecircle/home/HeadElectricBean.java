/*
 * Pairs a display name with an int image resource id for one header item, which
 * HeadElectricAdapter reads.
 */
package com.selvotor.ecircle.home;

/**
 * 首页头部广播电台数据源
 */
public class HeadElectricBean {

  private String electricName;
  private int imageResourceId;

  public HeadElectricBean(String electricName, int imageResourceId) {
    this.electricName = electricName;
    this.imageResourceId = imageResourceId;
  }

  public String getElectricName() {
    return electricName;
  }

  public void setElectricName(String electricName) {
    this.electricName = electricName;
  }

  /**
   * Returns the resource id given to the constructor; HeadElectricAdapter reads it by this name.
   */
  public int getImageResouse() {
    return imageResourceId;
  }

  public void setImageResouse(int imageResourceId) {
    this.imageResourceId = imageResourceId;
  }
}
