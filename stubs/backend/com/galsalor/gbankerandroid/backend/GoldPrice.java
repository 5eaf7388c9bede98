package com.galsalor.gbankerandroid.backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The gold price, in fen per gram, as a pure function of the time: a slow swing over months, a
 * swing over hours and a small ripple over minutes, held for each 5-second tick (the app polls
 * every 5 seconds). The same instant always gives the same price, so a test with a fixed clock
 * sees fixed prices.
 */
public final class GoldPrice {

    /** Prices are quoted in China time; a "day" starts at midnight there. */
    public static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    public static final long TICK_MILLIS = 5000L;

    private static final double BASE = 27800.0;   // 278.00 yuan per gram

    private GoldPrice() {
    }

    /** The price at an instant, fen per gram. */
    public static long at(long epochMillis) {
        long tick = Math.floorDiv(epochMillis, TICK_MILLIS);
        double t = tick * (double) TICK_MILLIS;
        double days = t / 86_400_000d;
        double hours = t / 3_600_000d;
        double minutes = t / 60_000d;
        double p = BASE
                + 620.0 * Math.sin(2 * Math.PI * days / 97.0)
                + 180.0 * Math.sin(2 * Math.PI * hours / 7.3 + 1.1)
                + 45.0 * Math.sin(2 * Math.PI * minutes / 13.0 + 0.4)
                + 12.0 * Math.sin(2 * Math.PI * minutes / 1.7);
        return Math.round(p);
    }

    /** The price at the start of the China day containing the instant: "today's open". */
    public static long openOfDay(long epochMillis) {
        return at(startOfDay(epochMillis));
    }

    /** The price just before the China day containing the instant began: "yesterday's close". */
    public static long closeOfPreviousDay(long epochMillis) {
        return at(startOfDay(epochMillis) - 1);
    }

    public static long startOfDay(long epochMillis) {
        LocalDate day = Instant.ofEpochMilli(epochMillis).atZone(ZONE).toLocalDate();
        return day.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /** The market (wholesale) price shown beside ours: ours less a spread that follows the price. */
    public static long marketAt(long epochMillis) {
        long ours = at(epochMillis);
        return ours - Math.round(ours * 0.0016);
    }

    /** The value in fen of a weight in milligrams at a price in fen per gram, rounded down. */
    public static long valueOf(long weightMg, long centsPerG) {
        return Math.floorDiv(weightMg * centsPerG, 1000L);
    }
}
