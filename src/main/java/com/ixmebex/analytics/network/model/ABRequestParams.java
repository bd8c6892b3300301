/*
 * Adds an expVar string to the security fields that are filled at construction.
 */
package com.ixmebex.analytics.network.model;

public class ABRequestParams extends BaseSecurityCondition {

  private String expVar; // 实验变量

  public String getExpVar() {
    return expVar;
  }

  public void setExpVar(String expVar) {
    this.expVar = expVar;
  }
}
