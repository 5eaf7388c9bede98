/*
 * Mutable record of one price reminder: id, reminder type, reminder way, reminder price, current
 * gold price and status. The nested enum maps the two reminder types to the codes 1 (low) and 2
 * (high) that remindType holds. The field is a plain int, so nothing limits it to those codes.
 */
package com.galsalor.gbankerandroid.model.priceremind;

public class PriceRemind {
    private String id;
    /**
     * 提醒类型 1:低点提醒,2:高点提醒
     */
    private int remindType;
    /**
     * 提醒方式
     */
    private int remindWay;
    /**
     * 提醒价
     */
    private long remindPrice;
    /**
     * 当前金价
     */
    private long goldPrice;
    /**
     * 价格提醒的状态
     */
    private int status;


    /**
     * getValue gives the int that remindType stores: LOW is 1 and HIGH is 2.
     */
    public enum PirceRemindType{
        LOW(1),HIGH(2);
        PirceRemindType(int value){
            this.value= value;
        }
        private int value;

        public int getValue() {
            return value;
        }
    }


    /**
     * Parameter order is id, price, type, way, which differs from the field order. Type and way
     * are both int, so swapping them compiles silently. goldPrice and status stay 0.
     */
    public PriceRemind(String id, long remindPrice, int remindType, int remindWay) {
        this.id = id;
        this.remindPrice = remindPrice;
        this.remindType = remindType;
        this.remindWay = remindWay;
    }

    /**
     * Gives an empty id and zero price. remindType, remindWay, goldPrice and status keep their
     * default 0, which matches neither enum code.
     */
    public PriceRemind() {
        this.id = "";
        this.remindPrice = 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public int getRemindWay() {
        return remindWay;
    }

    public int getRemindType() {
        return remindType;
    }

    public long getRemindPrice() {
        return remindPrice;
    }

    public void setRemindPrice(long price) {
        this.remindPrice = price;
    }

    public void setRemindType(int type) {
        this.remindType = type;
    }

    public void setRemindWay(int way) {
        this.remindWay = way;
    }

    public long getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }
}
