/*
 * Binds the bank menu's three SettingRowView rows into the activity's fields through the
 * ButterKnife finder, and reset nulls them again.
 */
package com.galsalor.gbankerandroid.ui.bank;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;

public class BanksManagerActivity$$ViewInjector {
    /**
     * Each id must exist in source and be a SettingRowView; otherwise findRequiredView fails or
     * the cast throws.
     */
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.bank.BanksManagerActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bank_withdraw, "field 'mWithdraw'");
        target.mWithdraw = (SettingRowView) view;
        view = finder.findRequiredView(source, R.id.bank_deposit, "field 'mDeposit'");
        target.mDeposit = (SettingRowView) view;
        view = finder.findRequiredView(source, R.id.bank_my, "field 'mMyBanks'");
        target.mMyBanks = (SettingRowView) view;
    }

    /**
     * Clears the three row references, so later use of them finds null.
     */
    public static void reset(com.galsalor.gbankerandroid.ui.bank.BanksManagerActivity target) {
        target.mWithdraw = null;
        target.mDeposit = null;
        target.mMyBanks = null;
    }
}
