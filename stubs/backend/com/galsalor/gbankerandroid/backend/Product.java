package com.galsalor.gbankerandroid.backend;

/**
 * A product on sale: demand gold, fixed-term gold deposits, the demand finance plan and
 * fixed-term finance products. The app calls the product number "depositType" (0 is the demand
 * gold that the home "buy gold" button opens). How much has been sold is the base figure plus
 * what the users hold.
 */
public class Product {

    /** The home page's "buy gold" product. */
    public static final int DEMAND_GOLD = 0;
    /** The demand finance plan ("零钱计划"). */
    public static final int DEMAND_FINANCE = 101;
    /** The sub type of breakeven gold ("保本金", Deposit.BREAKEVEN), bought with money only. */
    public static final int BREAKEVEN = 3;

    public final int depositType;
    public final String name;
    /** 1 gold products, 2 finance products (groups of the ALL tab and the home list). */
    public final int groupType;
    public final User.Kind kind;
    public final int rateBp;
    public final int minRateBp;
    public final int maxRateBp;
    /** Term in days; 0 for demand products. */
    public final int termDays;
    /** Per-order limits: mg for gold, fen for finance. */
    public final long minAmount;
    public final long maxAmount;
    /** Total quota for the current issue, mg or fen; 0 means no limit. */
    public final long quota;
    /** Sold before the users in this state bought: mg or fen. */
    public final long baseSold;
    public final String document;
    public final String specialWord;
    /** Text colour without '#', as the home list wants it. */
    public final String color;
    /** Shown on the ALL tab / home list only while true. */
    public boolean onSale = true;
    /** Shown in the home bottom list too. */
    public final boolean onHome;
    /** The app's product sub type when it is not the plain one (3: breakeven gold); 0 otherwise. */
    public int subType;

    public Product(int depositType, String name, int groupType, User.Kind kind, int rateBp,
            int minRateBp, int maxRateBp, int termDays, long minAmount, long maxAmount, long quota,
            long baseSold, String document, String specialWord, String color, boolean onHome) {
        this.depositType = depositType;
        this.name = name;
        this.groupType = groupType;
        this.kind = kind;
        this.rateBp = rateBp;
        this.minRateBp = minRateBp;
        this.maxRateBp = maxRateBp;
        this.termDays = termDays;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.quota = quota;
        this.baseSold = baseSold;
        this.document = document;
        this.specialWord = specialWord;
        this.color = color;
        this.onHome = onHome;
    }

    public boolean isDemand() {
        return termDays == 0;
    }

    /** "4.50" for 450 basis points. */
    public static String rateText(int rateBp) {
        return String.format(java.util.Locale.US, "%d.%02d", rateBp / 100, rateBp % 100);
    }
}
