package com.galsalor.gbankerandroid.backend;

/**
 * One of a user's gold price reminders: at most one of each type, as PriceRemindActivity keeps
 * a high and a low one. Prices are fen per gram.
 */
public class PriceRemind {
    /** remindType as the app codes it (model.priceremind.PriceRemind.PirceRemindType). */
    public static final int LOW = 1;
    public static final int HIGH = 2;
    /** status: 1 on, 2 off. */
    public static final int ON = 1;
    public static final int OFF = 2;

    public final String id;
    public final int remindType;
    public int remindWay;
    public long remindPrice;
    public int status;

    public PriceRemind(String id, int remindType) {
        this.id = id;
        this.remindType = remindType;
    }
}
