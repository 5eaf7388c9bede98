/*
 * Immutable record of one freeze entry: a reason, start and end times kept as strings, and a money
 * amount and a weight kept as longs. All five values are set once through the constructor and only
 * read back, since the class has no setters.
 */
package com.galsalor.gbankerandroid.model.freeze;

public class FreezeBean {

    private String  freezeReason;
    private String  freezeStartTime;
    private String  freezeEndTime;
    private long  freezeMoney;
    private long freezeWeight;

    /**
     * Arguments are stored as given, with no checks, so null strings and zero or negative amounts
     * pass through unchanged. Because the times stay strings, any parsing or ordering of start
     * against end is left to callers.
     */
    public FreezeBean(String freezeReason, String freezeStartTime, String freezeEndTime, long freezeMoney, long freezeWeight) {
        this.freezeReason = freezeReason;
        this.freezeStartTime = freezeStartTime;
        this.freezeEndTime = freezeEndTime;
        this.freezeMoney = freezeMoney;
        this.freezeWeight = freezeWeight;
    }

    /**
     * 冻结原因
     * @return
     */
    public String getFreezeReason() {
        return freezeReason;
    }

    /**
     * 冻结开始时间
     * @return
     */
    public String getFreezeStartTime() {
        return freezeStartTime;
    }

    /**
     * 冻结结束时间
     * @return
     */
    public String getFreezeEndTime() {
        return freezeEndTime;
    }

    /**
     * 冻结金额
     * @return
     */
    public long getFreezeMoney() {
        return freezeMoney;
    }

    /**
     * 冻结克数
     * @return
     */
    public long getFreezeWeight() {
        return freezeWeight;
    }


}
