package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

/**
 * Binds the four views by id. Each lookup is required, so the success layout must contain all of
 * these ids.
 */
public class MakeRepayGoldSuccActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, MakeRepayGoldSuccActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
        target.tvOrderMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
        target.tvTotalMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_arrive_time, "field 'mArriveTime'");
        target.mArriveTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_buy_succ_ad, "field 'mIvBuyGoldSucc'");
        target.mIvBuyGoldSucc = (ImageView) view;
    }

    /**
     * Clears the bound view references; later code must not use them after reset.
     */
    public static void reset(MakeRepayGoldSuccActivity target) {
        target.tvOrderMoney = null;
        target.tvTotalMoney = null;
        target.mArriveTime = null;
        target.mIvBuyGoldSucc = null;
    }
}
