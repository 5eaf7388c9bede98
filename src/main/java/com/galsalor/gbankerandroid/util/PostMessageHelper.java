/*
 * Routes a PostMessage by its target URL. Markers for the invest and customer-service pages switch
 * tabs in MainActivity, and any other URL is opened as an ACTION_VIEW intent.
 */
package com.galsalor.gbankerandroid.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galsalor.gbankerandroid.model.PostMessage;
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.ui.main.MainActivity;

public class PostMessageHelper {

    /**
     * These are target-URL markers; only INVEST, CUSTOMER_SERVICE and LIST_INTERES_TDETAIL are
     * matched in this class.
     */
    private static final String BUY_BULLION = "buyBullion";

    private static final String WITHDRAW_CASH = "withdrawCash";

    private static final String RECHARGE_CASH = "rechargeCash";

    private static final String LIST_GOLS_WATER = "listGoldWater";

    private static final String LIST_CASH_WATER = "listCashWater";

    private static final String LIST_BULLION_ORDERS = "listBullionOrders";

    private static final String LIST_INTERES_TDETAIL = "listInterestDetail";

    private static final String LIST_WITHDRAW_ORDERS = "listWithdrawOrders";

    private static final String VIEW_ACCOUNT_SUMMARY = "viewAccountSummary";

    public static final String HOME = "page_home";
    public static final String INVEST = "page_financing";
    public static final String MINE = "page_mine";

    public static final String BUY_GOLD = "page_purchasegold";
    public static final String SALE_GOLD = "page_sale";
    public static final String CUSTOMER_SERVICE = "page_customservice";

    /**
     * Tab indexes passed to setCurrentTab for the invest and customer-service pages.
     */
    private static final int TAB_INDEX_INVEST = 1;
    private static final int TAB_INDEX_CUSTOMER_SERVICE = 3;

    public static void parseNativePostMessage(Activity activity, PostMessage message) {
        if (message.getTargetUrl().indexOf(INVEST) > 0) {
            MainActivity act = (MainActivity) activity;
            act.getTabHostHelper().getTabHost().setCurrentTab(TAB_INDEX_INVEST);
        } else if (message.getTargetUrl().indexOf(CUSTOMER_SERVICE) > 0) {
            MainActivity act = (MainActivity) activity;
            act.getTabHostHelper().getTabHost().setCurrentTab(TAB_INDEX_CUSTOMER_SERVICE);
        } else {
            Uri uri = Uri.parse(message.getTargetUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            if (message.getTargetUrl().indexOf(LIST_INTERES_TDETAIL) > 0) {
                intent.putExtra("profitType", ProfitType.ACCUMULATED_PROFIT);
            }

            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                // 无法处理的地址，忽略该消息
            }
        }

    }
}
