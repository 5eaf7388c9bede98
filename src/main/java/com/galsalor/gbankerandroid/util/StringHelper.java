package com.galsalor.gbankerandroid.util;

import android.text.TextUtils;

import com.galsalor.gbankerandroid.app.AppConsts;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Display formatting of the app's units. Money comes in cents (fen) and is shown in yuan with two
 * decimals; weights come in milligrams and are shown in grams with three
 * decimals; rates come in hundredths of a percent (300 is 3%); gold prices come in cents per
 * gram. Negative values keep their minus sign. There are no thousands separators, as some
 * screens put the text into an input field that is parsed back as a number.
 */
public class StringHelper {

    private static final String UNIT_YUAN = "元";
    private static final String UNIT_G = "克";
    private static final String UNIT_MG = "毫克";
    private static final String RMB_SIGN = "￥";
    private static final String MONEY_PATTERN = "0." + zeros(AppConsts.FLOAT_MONEY_LENGTH);
    private static final String GOLD_PATTERN = "0." + zeros(AppConsts.FLOAT_GOLD_LENGTH);

    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");

    private static String zeros(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('0');
        }
        return sb.toString();
    }

    private static String format(String pattern, BigDecimal value) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(java.math.RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * Cents as yuan with two decimals, e.g. 123456 is "1234.56元".
     */
    public static String toRmb(long cents) {
        return toRmb(cents, true);
    }

    /**
     * Cents as yuan with two decimals, with or without the "元" unit.
     */
    public static String toRmb(long cents, boolean withUnit) {
        return toRmb(cents, withUnit, false);
    }

    /**
     * Cents as yuan with two decimals; withUnit appends "元", withPlus puts "+" before a positive
     * amount (profit and loss figures), e.g. 1234 with (false, true) is "+12.34".
     */
    public static String toRmb(long cents, boolean withUnit, boolean withPlus) {
        String text = format(MONEY_PATTERN, BigDecimal.valueOf(cents).movePointLeft(2));
        if (withPlus && cents > 0) {
            text = "+" + text;
        }
        return withUnit ? text + UNIT_YUAN : text;
    }

    /**
     * Cents as yuan behind the "￥" sign, e.g. 0 is "￥0.00".
     */
    public static String toRmbSigns(long cents) {
        return toRmbSigns(cents, true);
    }

    /**
     * Cents as yuan with two decimals, behind the "￥" sign when withSign is true.
     */
    public static String toRmbSigns(long cents, boolean withSign) {
        String text = toRmb(cents, false);
        return withSign ? RMB_SIGN + text : text;
    }

    /**
     * Like toRmbSigns, but with no needless decimals: 1000 is "10", 1050 is "10.5". Used where
     * the amount stands large beside its own "￥" (voucher faces).
     */
    public static String toRmbSignsNo(long cents, boolean withSign) {
        String text = format("0.##", BigDecimal.valueOf(cents).movePointLeft(2));
        return withSign ? RMB_SIGN + text : text;
    }

    /**
     * Puts "+" before a formatted number that has no sign yet.
     */
    public static String formatWithPlus(String text) {
        if (text == null) {
            return "";
        }
        if (text.startsWith("+") || text.startsWith("-")) {
            return text;
        }
        return "+" + text;
    }

    /**
     * Milligrams as grams with three decimals, e.g. 1500 is "1.500克".
     */
    public static String toG(long mg) {
        return toG(mg, true);
    }

    public static String toG(long mg, boolean withUnit) {
        String text = format(GOLD_PATTERN, BigDecimal.valueOf(mg).movePointLeft(3));
        return withUnit ? text + UNIT_G : text;
    }

    /**
     * Milligrams given as a double (sums and fractions of weights) as grams with three decimals.
     */
    public static String toG(double mg, boolean withUnit) {
        String text = format(GOLD_PATTERN, BigDecimal.valueOf(mg).movePointLeft(3));
        return withUnit ? text + UNIT_G : text;
    }

    /**
     * A weight already in grams, shown with three decimals, e.g. 1.66666 is "1.667克".
     */
    public static String gToG(double grams, boolean withUnit) {
        String text = format(GOLD_PATTERN, BigDecimal.valueOf(grams));
        return withUnit ? text + UNIT_G : text;
    }

    /**
     * Milligrams as a whole number of milligrams, e.g. 1500 is "1500毫克".
     */
    public static String toMg(long mg, boolean withUnit) {
        String text = format("0", BigDecimal.valueOf(mg));
        return withUnit ? text + UNIT_MG : text;
    }

    /**
     * Hundredths of a percent as a percentage with two decimals, e.g. 350 is "3.50%".
     */
    public static String toPercent(double rate) {
        return toPercent(rate, true);
    }

    /**
     * As toPercent, without the "%" when withSign is false (the layout shows it beside).
     */
    public static String toPercent(double rate, boolean withSign) {
        String text = format("0.00", BigDecimal.valueOf(rate).movePointLeft(2));
        return withSign ? text + "%" : text;
    }

    /**
     * A gold price in cents per gram as yuan with two decimals, between prefix and units, e.g.
     * ("", 27050, "元/克") is "270.50元/克". A null prefix or units counts as empty; a null price
     * shows AppConsts.INVALID_NUM.
     */
    public static String yuanPerG(String prefix, Long centsPerG, String units) {
        String number = centsPerG == null ? AppConsts.INVALID_NUM : toRmb(centsPerG, false);
        return (prefix == null ? "" : prefix) + number + (units == null ? "" : units);
    }

    public static String yuanPerG(String prefix, long centsPerG, String units) {
        return yuanPerG(prefix, Long.valueOf(centsPerG), units);
    }

    /**
     * The same price per milligram, in yuan with five decimals, e.g. 27050 cents per gram is
     * "0.27050".
     */
    public static String yuanPerMg(String prefix, Long centsPerG, String units) {
        String number = centsPerG == null ? AppConsts.INVALID_NUM
                : format("0.00000", BigDecimal.valueOf(centsPerG).movePointLeft(5));
        return (prefix == null ? "" : prefix) + number + (units == null ? "" : units);
    }

    public static String yuanPerMg(String prefix, long centsPerG, String units) {
        return yuanPerMg(prefix, Long.valueOf(centsPerG), units);
    }

    /**
     * Hides the middle of a phone number, e.g. "13812345678" is "138****5678". Numbers shorter
     * than 7 characters are returned as they are; null gives "".
     */
    public static String formatPhoneWithStars(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Shows only the last four digits of a card number, e.g. "**** **** **** 1234".
     */
    public static String formatBankCardNo(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        String digits = cardNo.replace(" ", "");
        if (digits.length() <= 4) {
            return digits;
        }
        return "**** **** **** " + digits.substring(digits.length() - 4);
    }

    /**
     * Plain prompt text for Html.fromHtml: line breaks become &lt;br/&gt;. Markup already in the
     * text is kept, so prompts from the server may carry tags.
     */
    public static String txt2html(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\r\n", "\n").replace("\r", "\n").replace("\n", "<br/>");
    }

    /**
     * True for a name written in Chinese characters, parts joined by "·" allowed, e.g. "张三" or
     * "阿依·买买提".
     */
    public static boolean checkNameChese(String name) {
        return name != null && name.length() >= 2 && CHINESE_NAME.matcher(name).matches();
    }

    /**
     * Indents a JSON object or array for the logs; anything else comes back unchanged.
     */
    public static String jsonFormat(String json) {
        if (TextUtils.isEmpty(json)) {
            return json;
        }
        String trimmed = json.trim();
        try {
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(2);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(2);
            }
        } catch (Exception e) {
            // not JSON: logged as it came
        }
        return json;
    }
}
