/*
 * Binds FinancialRedeemActivity's five annotated view fields to the views with matching ids in
 * source. It also routes clicks on the confirm button and on the redeem-tip text to the activity's
 * OnClick method. inject looks up each view with findRequiredView, whose description string names
 * the field and method in the error raised when a view is absent. reset clears the same five
 * fields afterwards.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class FinancialRedeemActivity$$ViewInjector {
    /**
     * target is final so that the anonymous click listeners can capture it and forward each click.
     */
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.financial.FinancialRedeemActivity target, Object source) {
        View view;
    view = finder.findRequiredView(source, R.id.my_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.redeem_limit_tv, "field 'mRedeemLimit'");
        target.mRedeemLimit = (TextView) view;
        view = finder.findRequiredView(source, R.id.redeem_money_et, "field 'mRedeemMoney'");
        target.mRedeemMoney = (EditText) view;
        // This view both fills a field and gets a listener, so its description names the field and
        // the method.
        view = finder.findRequiredView(source, R.id.check_redeem_tip, "field 'mCheckRedeem' and method 'OnClick'");
        target.mCheckRedeem = (TextView) view;
        // Each click is first reported to VdsAgent and then passed to the activity's shared
        // OnClick, which uses the view id to tell the two buttons apart.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(
                            View v) {
                        VdsAgent.onClick(this, v);
                        target.OnClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'OnClick'");
        target.mBtnOk = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(
                            View v) {
                        VdsAgent.onClick(this, v);
                        target.OnClick(v);
                    }
                });
        }

    /**
     * Drops the activity's view references; the click listeners set in inject stay attached to the
     * views.
     */
    public static void reset(com.galsalor.gbankerandroid.ui.financial.FinancialRedeemActivity target) {
        target.mTvToolbarTitle = null;
        target.mRedeemLimit = null;
        target.mRedeemMoney = null;
        target.mCheckRedeem = null;
        target.mBtnOk = null;
    }
}
