/*
 * Binds one finance record row: an optional rate-increase label, operation type name, money
 * amount, and investment start and end dates. Every row uses the same layout, with no branch on
 * whether an end date exists. The class also keeps a click listener and a FinanceRecord that
 * callers set through setters.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.OnListViewItemActionClickListener;
import com.galsalor.gbankerandroid.model.depositgold.DepositGold;
import com.galsalor.gbankerandroid.model.finance.FinanceRecord;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class FinanceRecordListAdapter extends NewBaseListAdapter<FinanceRecord> {

    private OnListViewItemActionClickListener<DepositGold> onListViewItemActionClickListener;

    public FinanceRecordListAdapter(Context context) {
        super(context);
    }

    public void setOnListViewItemActionClickListener(OnListViewItemActionClickListener<DepositGold> onListViewItemActionClickListener) {
        this.onListViewItemActionClickListener = onListViewItemActionClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_finance_record_list;
    }

    @Override
    public void showData(ViewHolder vh, FinanceRecord item, int position) {

        // The rate-increase label is set only when positive and is cleared otherwise, so recycled
        // rows do not show a value from an earlier item.
        if (item.getChangeRate() > 0) {
            vh.setText(R.id.finance_record_change_rate, "| 加息" + StringHelper.toPercent(item.getChangeRate()));
        } else {
            vh.setText(R.id.finance_record_change_rate, "");
        }
        vh.setText(R.id.finance_record_from_typename, item.getOperationTypeName());
        // Money goes through the one-argument StringHelper.toRmb. Both dates go through
        // DateHelper.formatSimple, formatted the same way for every record.
        vh.setText(R.id.finance_record_gold_weight, StringHelper.toRmb(item.getMoney()));
        vh.setText(R.id.finance_record_interest_start, DateHelper.formatSimple(item.getInvestStart()));
        vh.setText(R.id.finance_record_interest_end, DateHelper.formatSimple(item.getInvestEnd()));

    }
    private FinanceRecord deposit;

    public void setDeposit(FinanceRecord deposit) {
        this.deposit = deposit;
    }
}
