/*
 * Fills rows of the deposit gold history list through the NewBaseListAdapter hooks, writing one
 * DepositRecord per row. showData picks one of two rate layouts, picks the interest text by
 * interest type, and formats the start and end dates with the simple date format.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.userinfo.DepositRecord;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class DepositGoldHistoryAdapter extends NewBaseListAdapter<DepositRecord> {

	public DepositGoldHistoryAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_deposit_gold_history;
	}

	@Override
	public void showData(ViewHolder vh, DepositRecord item, int position) {

		vh.setText(R.id.deposit_gold_history_from_type_name, item.getOperationTypeName());
		vh.setText(R.id.deposit_gold_history_gold_weight, StringHelper.toG(item.getGoldWeight()));
		// With a positive change rate, the single rate view is hidden and the container shows the
		// base rate plus the change rate with a leading plus. Both views are toggled in each
		// branch, so a recycled row cannot show both.
		if (item.getChangeRate() > 0) {
			vh.getView(R.id.deposit_gold_history_rate).setVisibility(View.GONE);
			vh.getView(R.id.deposit_gold_history_change_rate_ll).setVisibility(View.VISIBLE);
			vh.setText(R.id.deposit_gold_history_rate_tv, StringHelper.toPercent(item.getRate()));
			vh.setText(R.id.deposit_gold_history_change_rate_tv, "+" + StringHelper.toPercent(item.getChangeRate()));
		} else {
			vh.getView(R.id.deposit_gold_history_rate).setVisibility(View.VISIBLE);
			vh.getView(R.id.deposit_gold_history_change_rate_ll).setVisibility(View.GONE);
			// The record's rate string wins when it is non-empty. Otherwise a rate of zero or more
			// is formatted as a percentage, and a negative rate shows dashes.
			if (!TextUtils.isEmpty(item.getRateStr())) {
				vh.setText(R.id.deposit_gold_history_rate, item.getRateStr());
			} else if (item.getRate() >= 0) {
				vh.setText(R.id.deposit_gold_history_rate, StringHelper.toPercent(item.getRate()));
			} else {
				vh.setText(R.id.deposit_gold_history_rate, "---");
			}
		}
		// Interest types 1 (money) and 2 (gold) set the interest text; any other type is shown
		// as dashes.
		switch (item.getInterestType()) {
			case 1:
				vh.setText(R.id.deposit_gold_history_total_interest,
						StringHelper.toRmb(item.getMoneyInterest(), true));
				break;
			case 2:
				vh.setText(R.id.deposit_gold_history_total_interest,
						StringHelper.toG(item.getGoldInterest(), true));
				break;
			default:
				vh.setText(R.id.deposit_gold_history_total_interest, "---");
				break;
		}
		vh.setText(R.id.deposit_gold_history_interest_start,
				DateHelper.formatSimple(item.getInvestStart()));
		vh.setText(R.id.deposit_gold_history_interest_end,
				DateHelper.formatSimple(item.getInvestEnd()));
	}
}
