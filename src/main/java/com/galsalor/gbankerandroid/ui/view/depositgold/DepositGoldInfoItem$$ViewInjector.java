/*
 * Looks up the four TextViews and two clickable ViewGroup containers of DepositGoldInfoItem by
 * resource ID, writes them into the target's package-private fields, and clears them again.
 * Because it writes the fields directly, this class must live in the same package as
 * DepositGoldInfoItem.
 */
package com.galsalor.gbankerandroid.ui.view.depositgold;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class DepositGoldInfoItem$$ViewInjector {

    public DepositGoldInfoItem$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, DepositGoldInfoItem target, Object source) {
        // Each lookup is required, so an ID missing from the layout fails here, naming the field
        // in the message, rather than leaving the field null.
        View view = finder.findRequiredView(source, R.id.deposit_name, "field 'mTvDepositName'");
        target.mTvDepositName = (TextView) view;
        view = finder.findRequiredView(source, R.id.deposit_weight, "field 'mTvDepositWeight'");
        target.mTvDepositWeight = (TextView) view;
        view = finder.findRequiredView(source, R.id.deposit_rate, "field 'mTvDepositRate'");
        target.mTvDepositRate = (TextView) view;
        view = finder.findRequiredView(source, R.id.deposit_total_interest, "field 'mTvDepositTotalInterest'");
        target.mTvDepositTotalInterest = (TextView) view;
        view = finder.findRequiredView(source, R.id.deposit_name_container, "field 'mVgDepositName'");
        // DepositGoldInfoItem.init attaches click listeners to these two containers right after
        // injection, so both must be non-null by then.
        target.mVgDepositName = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.deposit_total_interest_container, "field 'mVgDepositTotalInterest'");
        target.mVgDepositTotalInterest = (ViewGroup) view;
    }

    public static void reset(DepositGoldInfoItem target) {
        target.mTvDepositName = null;
        target.mTvDepositWeight = null;
        target.mTvDepositRate = null;
        target.mTvDepositTotalInterest = null;
        target.mVgDepositName = null;
        target.mVgDepositTotalInterest = null;
    }
}
