package com.galsalor.gbankerandroid.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A one-yuan purchase ("一元购"): shares of a gold prize sold at one yuan each, up to a number per
 * user; the web page that advertises it opens BuyYiYuanGouActivity with its id.
 */
public class LotteryAct {

    public static final long SHARE_CENTS = 100;

    public final String id;
    public final String title;
    /** Prize, in mg of gold. */
    public final long prizeMg;
    /** Shares one user may buy in all. */
    public final int limitPerUser;
    /** Orders made for it; one order's shares are its money over SHARE_CENTS. */
    public final java.util.List<String> orderNos = new java.util.ArrayList<>();

    public LotteryAct(String id, String title, long prizeMg, int limitPerUser) {
        this.id = id;
        this.title = title;
        this.prizeMg = prizeMg;
        this.limitPerUser = limitPerUser;
    }

    public String limitDesc() {
        return "1元1份，每人限购" + limitPerUser + "份";
    }

    static Map<String, LotteryAct> seed() {
        Map<String, LotteryAct> m = new LinkedHashMap<>();
        LotteryAct a = new LotteryAct("LA1", "一元购金 10克金条", 10_000, 50);
        m.put(a.id, a);
        return m;
    }
}
