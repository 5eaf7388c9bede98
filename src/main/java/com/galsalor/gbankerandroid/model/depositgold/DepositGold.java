/*
 * Holds one gold deposit order as values fixed at construction, with only the deposit type name
 * settable later, and reports its renew state. Parceler rebuilds it through the marked
 * nine-argument constructor, then the setter.
 */
package com.galsalor.gbankerandroid.model.depositgold;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.METHOD)
public class DepositGold {

    /**
     * All fields but depositTypeName are set only by the constructor and have no setters.
     */
    private String orderNo;
    private String fromTypeName;
    private long totalInterest;
    private int rate;
    private long goldWeight;
    private String date;//存入日期
    private String interestStart;
    private String interestEnd;
    private int renew;

    /**
     * Null until setDepositTypeName is called; the parcel read sets it right after construction.
     */
    private String depositTypeName;


    @ParcelConstructor
    public DepositGold(String orderNo, String fromTypeName, long totalInterest,
                       int rate, long goldWeight, String date,
                       String interestStart, String interestEnd,
                       int renew) {
        this.orderNo = orderNo;
        this.fromTypeName = fromTypeName;
        this.totalInterest = totalInterest;
        this.rate = rate;
        this.goldWeight = goldWeight;
        this.date = date;
        this.interestStart = interestStart;
        this.interestEnd = interestEnd;
        this.renew = renew;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getFromTypeName() {
        return fromTypeName;
    }

    public long getTotalInterest() {
        return totalInterest;
    }

    public int getRate() {
        return rate;
    }

    public long getGoldWeight() {
        return goldWeight;
    }

    public String getDate() {
        return date;
    }

    public String getInterestStart() {
        return interestStart;
    }

    public String getInterestEnd() {
        return interestEnd;
    }

    public int getRenew() {
        return renew;
    }

    /**
     * 能否续投
     * 1:可续投
     * 2:灰色
     */
    public boolean canReNew() {
        // Any renew value other than 1, including 0 and 2, gives false.
        if (renew == 1) return true;
        return false;
    }

    public boolean hasReNew() {
        // True only for 2: with renew 1 canReNew is true and this is false, and for any other
        // value both are false.
        return renew == 2;
    }

    public String getDepositTypeName() {
        return depositTypeName;
    }

    public void setDepositTypeName(String depositTypeName) {
        this.depositTypeName = depositTypeName;
    }
}
