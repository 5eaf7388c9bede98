/*
 * Binds one row of the user's financial plans: plan name, rate, invested money and total interest.
 * A click on the name area opens FinanceRecordListActivity for the plan in that row.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.finance.FinanceUserInfo;
import com.galsalor.gbankerandroid.ui.financial.FinanceRecordListActivity;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class FinancialPlanningInfoAdapter extends NewBaseListAdapter<FinanceUserInfo> {
    public FinancialPlanningInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_financial_planning_info;
    }

    @Override
    public void showData(ViewHolder vh, final FinanceUserInfo item, int position) {
        vh.setText(R.id.tv_financial_planning_name, item.getFinanceName());
        // Rates above -1 are shown as percentages, so zero shows as a percentage; -1 and below
        // show "---".
        if (item.getRate() > -1) {
            vh.setText(R.id.tv_financial_planning_rate, StringHelper.toPercent(item.getRate()));
        } else {
            vh.setText(R.id.tv_financial_planning_rate, "---");
        }
        // Money and interest both use toRmb with false.
        vh.setText(R.id.tv_financial_planning_amounts, StringHelper.toRmb(item.getMoney(), false));
        vh.setText(R.id.tv_financial_planning_total_interest, StringHelper.toRmb(item.getMoneyInterest(), false));
        ViewGroup mVgFinancialPlanningName = (ViewGroup) vh.getView(R.id.financial_planning_name_container);
        ViewGroup vg = (ViewGroup) vh.getView(R.id.deposit_total_interest_container);
        // A new listener is attached on every bind and captures the final item, so a reused row
        // opens the plan it currently shows rather than an earlier one.
        mVgFinancialPlanningName.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The click is first passed to GrowingIO's VdsAgent, then the record list is
                // opened with the context and the item.
                VdsAgent.onClick(this, view);
                FinanceRecordListActivity.startActivity(mContext, item);
            }
        });
    }
}
