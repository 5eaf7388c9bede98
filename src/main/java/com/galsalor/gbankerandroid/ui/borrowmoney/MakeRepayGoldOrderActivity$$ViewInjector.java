/*
 * Binds the repay-gold order screen's total text, row container and confirm button onto the
 * activity's package-private fields by view id, and forwards clicks on the button to the
 * activity's onClick; reset nulls the same three fields.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MakeRepayGoldOrderActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MakeRepayGoldOrderActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.total_money_tv, "field 'mTotalMoneyTv'");
        target.mTotalMoneyTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.repayment_list_container, "field 'mRepaymentListContainer'");
        target.mRepaymentListContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onClick'");
        target.mOkBtn = (Button) view;
        // target is final so the anonymous listener can capture it; VdsAgent records each click
        // before the activity handles it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View clicked) {
                VdsAgent.onClick(this, clicked);
                target.onClick(clicked);
            }
        });
    }

    /**
     * Clearing these fields drops the activity's references to the views.
     */
    public static void reset(MakeRepayGoldOrderActivity target) {
        target.mTotalMoneyTv = null;
        target.mRepaymentListContainer = null;
        target.mOkBtn = null;
    }
}
