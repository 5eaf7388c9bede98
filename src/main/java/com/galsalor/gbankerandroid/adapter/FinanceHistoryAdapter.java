/*
 * Binds one row of the finance history: operation name, money amount, rate, total interest and
 * investment start and end dates. A positive rate change swaps the single rate view for a
 * container that shows the base rate and the added rate side by side.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.view.View;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.finance.FinanceRecord;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class FinanceHistoryAdapter extends NewBaseListAdapter<FinanceRecord> {
    public FinanceHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_deposit_gold_history;
    }

    @Override
    public void showData(ViewHolder vh, FinanceRecord item, int position) {
        vh.setText(R.id.deposit_gold_history_from_type_name, item.getOperationTypeName());
        vh.setText(R.id.deposit_gold_history_gold_weight, StringHelper.toRmb(item.getMoney()));

        // With a rate change, the plain rate view is hidden and the container shows the base rate
        // and the change prefixed with "+". Otherwise the container is hidden, and a negative rate
        // shows "---" instead of a percentage.
        if (item.getChangeRate() > 0) {
            vh.getView(R.id.deposit_gold_history_rate).setVisibility(View.GONE);
            vh.getView(R.id.deposit_gold_history_change_rate_ll).setVisibility(View.VISIBLE);
            vh.setText(R.id.deposit_gold_history_rate_tv, StringHelper.toPercent(item.getRate()));
            vh.setText(R.id.deposit_gold_history_change_rate_tv, "+" + StringHelper.toPercent(item.getChangeRate()));
        } else {
            vh.getView(R.id.deposit_gold_history_rate).setVisibility(View.VISIBLE);
            vh.getView(R.id.deposit_gold_history_change_rate_ll).setVisibility(View.GONE);
            if (item.getRate() < 0) {
                vh.setText(R.id.deposit_gold_history_rate, "---");
            } else {
                vh.setText(R.id.deposit_gold_history_rate, StringHelper.toPercent(item.getRate()));
            }
        }

        // Total interest uses toRmb with true, while the money amount above uses the one-argument
        // form.
        vh.setText(R.id.deposit_gold_history_total_interest, StringHelper.toRmb(item.getMoneyInterest(), true));
        vh.setText(R.id.deposit_gold_history_interest_start, DateHelper.formatSimple(item.getInvestStart()));
        vh.setText(R.id.deposit_gold_history_interest_end, DateHelper.formatSimple(item.getInvestEnd()));
    }
}
