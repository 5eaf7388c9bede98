/*
 * Binds the date, money and status TextView fields of WithdrawListItem to views found by id in a
 * source, and nulls them in reset. Each lookup is required, so a missing id fails with a message
 * that names the field.
 */
package com.galsalor.gbankerandroid.ui.view.withdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class WithdrawListItem$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, WithdrawListItem target, Object source)
    {
        View dateView = finder.findRequiredView(source, R.id.hist_withdraw_item_date_tv, "field 'mTvDate'");
        target.mTvDate = ((TextView)dateView);
        View moneyView = finder.findRequiredView(source, R.id.hist_withdraw_item_money_tv, "field 'mTvMoney'");
        target.mTvMoney = ((TextView)moneyView);
        View statusView = finder.findRequiredView(source, R.id.hist_withdraw_item_status_tv, "field 'mTvStatus'");
        target.mTvStatus = ((TextView)statusView);
    }

    /**
     * After reset the row holds no view references until inject runs again.
     */
    public static void reset(WithdrawListItem target)
    {
        target.mTvDate = null;
        target.mTvMoney = null;
        target.mTvStatus = null;
    }
}
