/*
 * Enumerates the three gold price periods: day, week and month.
 */
package com.galsalor.gbankerandroid.model.price;

public enum GoldPriceType {
    DAY,
    WEEK,
    MONTH
}
