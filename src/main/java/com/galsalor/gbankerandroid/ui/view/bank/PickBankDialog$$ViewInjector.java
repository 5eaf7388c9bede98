/*
 * Binds PickBankDialog's cancel button, OK button and bank wheel by resource id. inject finds and
 * casts each view, and reset clears the three fields.
 */
package com.galsalor.gbankerandroid.ui.view.bank;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.wheel.WheelView;

public class PickBankDialog$$ViewInjector
{
    /**
     * Each required view must exist in the source; the quoted field name identifies a missing one.
     */
    public static void inject(final ButterKnife.Finder finder, final PickBankDialog target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.btn_cancel, "field \'mBtnCancel\'");
        target.mBtnCancel = (Button) view;
        view = finder.findRequiredView(source, R.id.btn_ok, "field \'mBtnOk\'");
        target.mBtnOk = (Button) view;
        view = finder.findRequiredView(source, R.id.banks_list, "field \'mBanksListWheel\'");
        target.mBanksListWheel = (WheelView) view;
    }

    public static void reset(PickBankDialog target)
    {
        target.mBtnCancel = null;
        target.mBtnOk = null;
        target.mBanksListWheel = null;
    }
}
