/*
 * Mutable pair of available money and available gold weight. Method serialization means the
 * generated wrapper reads through the getters, builds the object with the empty ParcelConstructor
 * and then fills it through the setters.
 */
package com.galsalor.gbankerandroid.model;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.METHOD)
public class MyUsableMoneyAndWeight {

  private long money; // 可用余额
  private long goldWeight; // 可用克重

  @ParcelConstructor
  public MyUsableMoneyAndWeight() {
  }

  public long getGoldWeight() {
    return goldWeight;
  }

  public void setGoldWeight(long goldWeight) {
    this.goldWeight = goldWeight;
  }

  public long getMoney() {
    return money;
  }

  public void setMoney(long money) {
    this.money = money;
  }
}
