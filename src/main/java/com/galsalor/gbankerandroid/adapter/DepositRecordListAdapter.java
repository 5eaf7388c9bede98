/*
 * Binds one deposit record row: operation type name, an optional rate-increase label, gold weight
 * and investment dates. Whether the record has an end date decides which of two groups of views in
 * the row is shown. The class also keeps a click listener and a FinanceRecord that callers set
 * through setters.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.OnListViewItemActionClickListener;
import com.galsalor.gbankerandroid.model.finance.FinanceRecord;
import com.galsalor.gbankerandroid.model.userinfo.DepositRecord;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class DepositRecordListAdapter extends NewBaseListAdapter<DepositRecord> {

    private OnListViewItemActionClickListener<DepositRecord> onListViewItemActionClickListener;

    public DepositRecordListAdapter(Context context) {
        super(context);
    }

    public void setOnListViewItemActionClickListener(OnListViewItemActionClickListener<DepositRecord> onListViewItemActionClickListener) {
        this.onListViewItemActionClickListener = onListViewItemActionClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_deposit_record_list;
    }

    @Override
    public void showData(ViewHolder vh, DepositRecord item, int position) {

        vh.setText(R.id.deposit_record_from_typename, item.getOperationTypeName());
        // The rate-increase label is set only when positive and cleared otherwise, so a recycled
        // row never keeps text from an earlier item.
        if (item.getChangeRate() > 0) {
            vh.setText(R.id.deposit_record_change_rate, "| 加息" + StringHelper.toPercent(item.getChangeRate()));
        } else {
            vh.setText(R.id.deposit_record_change_rate, "");
        }
        // With no end date, the interest group is hidden, the separate weight view ending in _new
        // is shown, and the start date and weight go into the _new views. With an end date, the
        // group is shown with weight, start and end, and the _new weight view is hidden. Both
        // branches set both visibilities, so a reused row switches cleanly either way.
        if (TextUtils.isEmpty(item.getInvestEnd())) {
            vh.getView(R.id.deposit_record_interest_vg).setVisibility(View.GONE);
            vh.getView(R.id.deposit_record_gold_weight_new).setVisibility(View.VISIBLE);
            vh.setText(R.id.deposit_record_interest_start_new, DateHelper.formatSimple(item.getInvestStart()));
            vh.setText(R.id.deposit_record_gold_weight_new, StringHelper.toG(item.getGoldWeight()));
        } else {
            vh.getView(R.id.deposit_record_interest_vg).setVisibility(View.VISIBLE);
            vh.getView(R.id.deposit_record_gold_weight_new).setVisibility(View.GONE);
            vh.setText(R.id.deposit_record_gold_weight, StringHelper.toG(item.getGoldWeight()));
            vh.setText(R.id.deposit_record_interest_start, DateHelper.formatSimple(item.getInvestStart()));
            vh.setText(R.id.deposit_record_interest_end, DateHelper.formatSimple(item.getInvestEnd()));
        }

    }
    private FinanceRecord deposit;

    public void setDeposit(FinanceRecord deposit) {
        this.deposit = deposit;
    }
}
