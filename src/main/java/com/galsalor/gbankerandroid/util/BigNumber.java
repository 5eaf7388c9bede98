package com.galsalor.gbankerandroid.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for money and weight input, so that e.g. 12.34 × 100 is 1234 and not
 * 1233.9999999999998. Numbers given as double go through their decimal text.
 */
public class BigNumber {

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * The exact product of two decimal strings, e.g. ("12.34", "100") is "1234.00".
     */
    public static String mul(String v1, String v2) {
        return new BigDecimal(v1.trim()).multiply(new BigDecimal(v2.trim())).toPlainString();
    }

    /**
     * The product without trailing zeros after the point, so a whole result parses as a long,
     * e.g. ("12.34", "100") is "1234" and ("1.5", "1") is "1.5".
     */
    public static String muls(String v1, String v2) {
        BigDecimal product = new BigDecimal(v1.trim()).multiply(new BigDecimal(v2.trim()));
        if (product.signum() == 0) {
            return "0";
        }
        return product.stripTrailingZeros().toPlainString();
    }

    /**
     * v1 / v2, rounded half up at the 10th decimal.
     */
    public static double div(double v1, double v2) {
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), 10, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * v1 / v2 with scale decimals, rounded half up, e.g. ("1250", "1000", 3) is "1.250".
     */
    public static String div(String v1, String v2, int scale) {
        return new BigDecimal(v1.trim()).divide(new BigDecimal(v2.trim()), scale, RoundingMode.HALF_UP)
                .toPlainString();
    }

    /**
     * v1 / v2 with scale decimals, rounded away from zero, so an amount to pay is never short,
     * e.g. (123401, 100, 2) is "1234.01" and (1234001, 1000, 2) is "1234.01".
     */
    public static String divRoundUp(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.UP).toPlainString();
    }

    /**
     * True for a non-empty string of the digits 0-9 only.
     */
    public static boolean isDigits(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
