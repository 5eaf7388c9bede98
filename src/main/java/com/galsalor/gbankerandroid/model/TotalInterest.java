/*
 * Mutable pair of accumulated money interest and accumulated gold interest. The two values are
 * independent longs with no validation, and both read 0 until set.
 */
package com.galsalor.gbankerandroid.model;

public class TotalInterest {
  private long totalMoneyInterest; // 累计获得收益
  private long totalGoldInterest;// 累计获得的金克收益

  public long getTotalMoneyInterest() {
    return totalMoneyInterest;
  }

  public void setTotalMoneyInterest(long totalMoneyInterest) {
    this.totalMoneyInterest = totalMoneyInterest;
  }

  public long getTotalGoldInterest() {
    return totalGoldInterest;
  }

  public void setTotalGoldInterest(long totalGoldInterest) {
    this.totalGoldInterest = totalGoldInterest;
  }
}
