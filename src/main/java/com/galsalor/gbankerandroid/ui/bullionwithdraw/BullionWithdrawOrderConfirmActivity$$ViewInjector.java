/*
 * Binds the order confirmation screen's product list, total weight text, bill row and submit
 * button by id onto the activity's fields, and reset nulls all four. No listeners are attached
 * here: the activity sets its own in initView, which dereferences these fields and so needs them
 * bound first.
 */
package com.galsalor.gbankerandroid.ui.bullionwithdraw;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;

public class BullionWithdrawOrderConfirmActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawOrderConfirmActivity target, Object source)
    {
        // findRequiredView fails when an id is absent from source, and the quoted text names the
        // field in that error.
        View view = finder.findRequiredView(source, R.id.bwoc_products_layout, "field 'mLayoutProducts'");
        target.mLayoutProducts = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.bwoc_total_weight_tv, "field 'mTvTotalWeight'");
        target.mTvTotalWeight = (TextView) view;

        view = finder.findRequiredView(source, R.id.bill, "field 'mBill'");
        target.mBill = (SettingRowView) view;

        view = finder.findRequiredView(source, R.id.bwoc_btn_submit, "field 'mBtnSubmit'");
        target.mBtnSubmit = (Button) view;
    }

    public static void reset(com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawOrderConfirmActivity target)
    {
        target.mLayoutProducts = null;
        target.mTvTotalWeight = null;
        target.mBill = null;
        target.mBtnSubmit = null;
    }
}
