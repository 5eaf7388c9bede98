/*
 * Fills rows of the deposit gold summary list through the NewBaseListAdapter hooks and makes two
 * areas of each row clickable. showData writes the name, weight, rate and total interest. It then
 * binds the name area to open the list of that deposit, and the total interest area to open the
 * accumulated profit detail for the deposit's type and name.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.model.depositgold.DepositGoldInfo;
import com.galsalor.gbankerandroid.ui.depositgold.ListDepositGoldActivity;
import com.galsalor.gbankerandroid.ui.history.ProfitDetailActivity;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class DepositGoldInfoAdapter extends NewBaseListAdapter<DepositGoldInfo> {


    public DepositGoldInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_deposit_gold_info;
    }

    @Override
    public void showData(ViewHolder vh, final DepositGoldInfo item, int position) {
        vh.setText(R.id.deposit_name, item.getDepositName());
        vh.setText(R.id.deposit_weight, StringHelper.toG(item.getWeight(), false));
        vh.setText(R.id.deposit_rate, StringHelper.toPercent(item.getRate()));
        vh.setText(R.id.deposit_total_interest, StringHelper.toRmb(item.getTotalInterest(), false));

        // Both listeners are replaced on every bind, and each captures the final item parameter,
        // so a recycled row's click always acts on the item it now shows.
        ViewGroup mVgDepositName = (ViewGroup) vh.getView(R.id.deposit_name_container);
        ViewGroup mVgDepositTotalInterest = (ViewGroup) vh.getView(R.id.deposit_total_interest_container);

        mVgDepositName.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The analytics agent is told of the click before navigation starts, as in every
                // click handler of these adapters.
                VdsAgent.onClick(this, view);
                ListDepositGoldActivity.startActivity(mContext, item.toDeposit());
            }
        });


        mVgDepositTotalInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ProfitDetailActivity.startActivity(mContext, ProfitType.ACCUMULATED_PROFIT,
                        item.getDepositType(), item.getDepositName());
            }
        });

    }

}
