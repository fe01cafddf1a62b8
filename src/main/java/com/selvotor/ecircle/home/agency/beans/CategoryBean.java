/*
 * A category choice: a display name, its id, and a selected flag that starts from the constructor
 * and changes only through setSelect.
 */
package com.selvotor.ecircle.home.agency.beans;

public class CategoryBean {

  private String name;
  private String categoryid;
  private boolean select;

  public CategoryBean(String name, String categoryid, boolean select) {
    this.name = name;
    this.categoryid = categoryid;
    this.select = select;
  }

  public String getName() {
    return name;
  }

  public String getCategoryid() {
    return categoryid;
  }

  public boolean isSelect() {
    return select;
  }

  /**
   * Changes this bean alone; keeping a single selection across a list is left to the caller.
   */
  public void setSelect(boolean select) {
    this.select = select;
  }
}
