/*
 * Holds one gold deposit order: order number, rate, gold weight and interest start and end as
 * strings. Fields are set only by the constructor, and Parceler serializes them through the
 * getters.
 */
package com.galsalor.gbankerandroid.model.depositgold;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.METHOD)
public class DepositGoldOrder {
	private int rate;
	private long goldWeight;
	private String interestStart;
	private String interestEnd;
	private String orderNo;

	/**
	 * Parceler uses this constructor to rebuild orders, so its parameter order fixes the order in
	 * which the wrapper reads the fields.
	 */
	@ParcelConstructor
	public DepositGoldOrder(String orderNo, int rate, long goldWeight,
                            String interestStart, String interestEnd) {
		this.orderNo = orderNo;
		this.rate = rate;
		this.goldWeight = goldWeight;
		this.interestStart = interestStart;
		this.interestEnd = interestEnd;
	}

	public int getRate() {
		return rate;
	}

	public long getGoldWeight() {
		return goldWeight;
	}

	public String getInterestStart() {
		return interestStart;
	}

	public String getInterestEnd() {
		return interestEnd;
	}

	public String getOrderNo() {
		return orderNo;
	}
}
