/*
 * Mutable holder of three gold weights, all 0 until set. goldWeight is stored on its own and is
 * not computed from the demand and deposit weights, so keeping the sum consistent is the caller's
 * job.
 */
package com.galsalor.gbankerandroid.model;

public class SimplifyGoldInfo {
  private long goldWeight; // 金账户中总金克
  private long demandGoldWeight; // 活期金克
  private long depositGoldWeight; // 定期金克

  public long getGoldWeight() {
    return goldWeight;
  }

  public void setGoldWeight(long goldWeight) {
    this.goldWeight = goldWeight;
  }

  public long getDemandGoldWeight() {
    return demandGoldWeight;
  }

  public void setDemandGoldWeight(long demandGoldWeight) {
    this.demandGoldWeight = demandGoldWeight;
  }

  public long getDepositGoldWeight() {
    return depositGoldWeight;
  }

  public void setDepositGoldWeight(long depositGoldWeight) {
    this.depositGoldWeight = depositGoldWeight;
  }
}
