/*
 * Fills rows of the gold list of one deposit through the NewBaseListAdapter hooks and reports
 * renew taps to an outside listener. showData labels the operation time, then puts the renew area
 * into one of three states: an enabled renew button, a disabled button marked as already renewed,
 * or no renew area at all. The listener is set separately through
 * setOnListViewItemActionClickListener and may be absent.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.OnListViewItemActionClickListener;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.depositgold.DepositGold;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

public class DepositGoldListAdapter extends NewBaseListAdapter<DepositGold> {
	/**
	 * Receives the item of a row whose renew button is tapped. It is null until set, and taps then
	 * do nothing.
	 */
	private OnListViewItemActionClickListener<DepositGold> onListViewItemActionClickListener;
	private Deposit deposit;


	public void setOnListViewItemActionClickListener(
			OnListViewItemActionClickListener<DepositGold> onListViewItemActionClickListener) {
		this.onListViewItemActionClickListener = onListViewItemActionClickListener;
	}

	public DepositGoldListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_deposit_gold_list;
	}

	@Override
	public void showData(ViewHolder vh, final DepositGold item, int position) {

		// The operation time is formatted with the CHINA locale into the fixed label text.
		vh.setText(R.id.deposit_gold_date,
				String.format(Locale.CHINA, "操作时间 %s", DateHelper.formatSimple(item.getDate())));

		final Button mBtnRenew = (Button) vh.getView(R.id.deposit_gold_renew);
		final ViewGroup mVgRenewContainer = (ViewGroup) vh.getView(R.id.deposit_gold_renew_container);
		// canReNew is checked before hasReNew, so an item that reports both gets the enabled renew
		// button.
		if (item.canReNew()) {
			mVgRenewContainer.setVisibility(View.VISIBLE);
			vh.setVisibility(R.id.deposit_gold_renew_tips, View.VISIBLE);
			mBtnRenew.setText(R.string.item_deposit_gold_list_renew_btn);
			mBtnRenew.setEnabled(true);
			mBtnRenew.setTextColor(mContext.getResources().getColor(R.color.white));
			mBtnRenew.setBackgroundColor(mContext.getResources().getColor(R.color.general_btn_normal));
			// The listener field is read at tap time rather than bind time, so a listener set
			// after the rows are drawn still receives taps.
			mBtnRenew.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View view) {
					VdsAgent.onClick(this, view);
					if (onListViewItemActionClickListener != null) {
						onListViewItemActionClickListener.onClick(item);
					}

				}
			});
		} else if (item.hasReNew()) {
			// This branch changes the button's text, enabled state and colours, and the renewable
			// branch sets them back, so a recycled row reused for a renewable item can renew.
			mVgRenewContainer.setVisibility(View.VISIBLE);
			vh.setVisibility(R.id.deposit_gold_renew_tips, View.INVISIBLE);
			mBtnRenew.setText("已续存");
			mBtnRenew.setEnabled(false);
			mBtnRenew.setTextColor(mContext.getResources().getColor(R.color.bkground_white));
			mBtnRenew.setBackgroundColor(mContext.getResources().getColor(R.color.gray_general));
		} else {
			// When the item is neither renewable nor renewed, the renew container takes no space
			// in the row.
			mVgRenewContainer.setVisibility(View.GONE);
		}

		// The remaining texts are written on every bind, whatever the renew state.
		vh.setText(R.id.deposit_gold_from_typename, item.getFromTypeName());
		vh.setText(R.id.deposit_gold_gold_weight, StringHelper.toG(item.getGoldWeight()));
		vh.setText(R.id.deposit_gold_rate, StringHelper.toPercent(item.getRate()));
		vh.setText(R.id.deposit_gold_total_interest,
				StringHelper.toRmb(item.getTotalInterest(), false));
		vh.setText(R.id.deman_gold_interest_start,
				DateHelper.formatSimple(item.getInterestStart()));
		vh.setText(R.id.deman_gold_interest_end,
				DateHelper.formatSimple(item.getInterestEnd()));

	}

	public void setDeposit(Deposit deposit) {
		this.deposit = deposit;
	}
}
