/*
 * Serializable name and num pair, with num kept as a string.
 */
package com.selvotor.ecircle.utils.model;

import java.io.Serializable;

public class ResultModel implements Serializable {

  private String name;
  private String num;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getNum() {
    return num;
  }

  public void setNum(String num) {
    this.num = num;
  }
}
