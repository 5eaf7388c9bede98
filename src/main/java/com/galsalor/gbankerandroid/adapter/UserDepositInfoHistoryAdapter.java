/*
 * Uses the same row binding as the current deposit list but with a history layout: name, rate with
 * a dash fallback, held weight and earnings per interest type. Tapping the name area opens the
 * history record list for that deposit instead of the current one.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.userinfo.DepositInfo;
import com.galsalor.gbankerandroid.ui.financial.DepositRecordListHistoryActivity;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class UserDepositInfoHistoryAdapter extends NewBaseListAdapter<DepositInfo> {
    public UserDepositInfoHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_deposit_info_info_history;
    }

    @Override
    public void showData(ViewHolder vh, final DepositInfo item, int position) {
        vh.setText(R.id.tv_user_deposit_name, item.getDepositName());
        /*收益率*/
        if ( TextUtils.isEmpty(item.getRateStr()) ) {
            vh.setText(R.id.tv_user_deposit_rate, "---");
        } else {
            vh.setText(R.id.tv_user_deposit_rate, item.getRateStr());
        }

        /*收益上方的克重显示*/
        vh.setText(R.id.tv_user_deposit_amounts, StringHelper.toG(item.getGoldWeight(), false));

        /*按收益类型显示收益*/
        switch ( item.getInterestType() ) {
            case 1:/*根据利息返回的金额*/
                vh.setText(R.id.tv_user_deposit_total_interest, StringHelper.toRmb(item.getMoneyInterest(), false));
                vh.setText(R.id.tv_user_deposit_total_interest_unit, "收益(元)");
                break;
            case 2:/*根据利息返回的克重*/
                vh.setText(R.id.tv_user_deposit_total_interest, StringHelper.toG(item.getGoldInterest(), false));
                vh.setText(R.id.tv_user_deposit_total_interest_unit, "收益(克)");
                break;
            default:
                vh.setText(R.id.tv_user_deposit_total_interest, "---");
                break;
        }
        /*添加一个用于区分的子容器*/
        ViewGroup mVgFinancialPlanningName = (ViewGroup) vh.getView(R.id.user_deposit_name_container);
        /*点击事件*/
        mVgFinancialPlanningName.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Opens the history record list for this deposit.
                DepositRecordListHistoryActivity.startActivity(mContext, item);
            }
        });
    }


}
