/*
 * Looks up the six TextViews of DepositGoldHistoryItem by resource ID and writes them straight
 * into the target's package-private fields, and clears those fields again. Because it writes the
 * fields directly, this class must stay in the same package as DepositGoldHistoryItem.
 */
package com.galsalor.gbankerandroid.ui.view.depositgold;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class DepositGoldHistoryItem$$ViewInjector {

    public DepositGoldHistoryItem$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, DepositGoldHistoryItem target, Object source) {
        // findRequiredView fails, rather than returning null, when the ID is absent from the
        // inflated layout. The quoted field name is used in that failure message.
        View view = finder.findRequiredView(source, R.id.deposit_gold_history_from_type_name, "field 'mTvFromTypeName'");
        target.mTvFromTypeName = (TextView) view;
        view = finder.findRequiredView(source, R.id.deposit_gold_history_gold_weight, "field 'mTvGoldWeight'");
        target.mTvGoldWeight = (TextView) view;
        view = finder.findRequiredView(source, R.id.deposit_gold_history_rate, "field 'mTvRate'");
        target.mTvRate = (TextView) view;
        view = finder.findRequiredView(source, R.id.deposit_gold_history_total_interest, "field 'mTvTotalInterest'");
        target.mTvTotalInterest = (TextView) view;
        view = finder.findRequiredView(source, R.id.deposit_gold_history_interest_start, "field 'mTvinterestStart'");
        target.mTvinterestStart = (TextView) view;
        view = finder.findRequiredView(source, R.id.deposit_gold_history_interest_end, "field 'mTvinterestEnd'");
        target.mTvinterestEnd = (TextView) view;
    }

    public static void reset(DepositGoldHistoryItem target) {
        // After reset, a call to initData on the target would dereference these null fields.
        target.mTvFromTypeName = null;
        target.mTvGoldWeight = null;
        target.mTvRate = null;
        target.mTvTotalInterest = null;
        target.mTvinterestStart = null;
        target.mTvinterestEnd = null;
    }
}
