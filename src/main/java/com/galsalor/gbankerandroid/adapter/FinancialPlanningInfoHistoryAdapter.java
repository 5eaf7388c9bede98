/*
 * Binds a plan row into the history layout in the same way as FinancialPlanningInfoAdapter: plan
 * name, rate, invested money and total interest. A click on the name area opens
 * FinanceRecordListHistoryActivity for that plan instead of the active record list.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.finance.FinanceUserInfo;
import com.galsalor.gbankerandroid.ui.financial.FinanceRecordListHistoryActivity;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class FinancialPlanningInfoHistoryAdapter extends NewBaseListAdapter<FinanceUserInfo> {
    public FinancialPlanningInfoHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_financial_planning_info_history;
    }

    @Override
    public void showData(ViewHolder vh, final FinanceUserInfo item, int position) {
        vh.setText(R.id.tv_financial_planning_name, item.getFinanceName());
        // Rates above -1 are shown as percentages; -1 and below show "---", while zero still shows
        // as a percentage.
        if (item.getRate() > -1) {
            vh.setText(R.id.tv_financial_planning_rate, StringHelper.toPercent(item.getRate()));
        } else {
            vh.setText(R.id.tv_financial_planning_rate, "---");
        }
        vh.setText(R.id.tv_financial_planning_amounts, StringHelper.toRmb(item.getMoney(), false));
        vh.setText(R.id.tv_financial_planning_total_interest, StringHelper.toRmb(item.getMoneyInterest(), false));
        ViewGroup mVgFinancialPlanningName = (ViewGroup) vh.getView(R.id.financial_planning_name_container);
        ViewGroup vg = (ViewGroup) vh.getView(R.id.deposit_total_interest_container);
        // A new listener is attached on each bind and captures the final item, so a recycled row
        // opens the plan it currently displays.
        mVgFinancialPlanningName.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // VdsAgent receives the click before the history activity is started with the
                // context and the item.
                VdsAgent.onClick(this, view);
                FinanceRecordListHistoryActivity.startActivity(mContext, item);
            }
        });
    }


}
