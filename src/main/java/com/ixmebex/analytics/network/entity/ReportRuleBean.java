/*
 * Plain holder of five int settings: flushInterval, flushBulkSize, flushSize, maxCacheSize and
 * flushStrategy. Each field has a bare getter and setter with no range checks, so any int,
 * negative values included, is stored as given. A field that is never set reads as 0.
 */
package com.ixmebex.analytics.network.entity;

public class ReportRuleBean {

  private int flushInterval;

  private int flushBulkSize;
  private int flushSize;
  private int maxCacheSize;
  private int flushStrategy;

  public int getFlushBulkSize() {
    return flushBulkSize;
  }

  public int getFlushInterval() {
    return flushInterval;
  }

  public int getFlushSize() {
    return flushSize;
  }

  public int getFlushStrategy() {
    return flushStrategy;
  }

  public int getMaxCacheSize() {
    return maxCacheSize;
  }

  public void setFlushBulkSize(int flushBulkSize) {
    this.flushBulkSize = flushBulkSize;
  }

  public void setFlushInterval(int flushInterval) {
    this.flushInterval = flushInterval;
  }

  public void setFlushSize(int flushSize) {
    this.flushSize = flushSize;
  }

  public void setFlushStrategy(int flushStrategy) {
    this.flushStrategy = flushStrategy;
  }

  public void setMaxCacheSize(int maxCacheSize) {
    this.maxCacheSize = maxCacheSize;
  }
}
