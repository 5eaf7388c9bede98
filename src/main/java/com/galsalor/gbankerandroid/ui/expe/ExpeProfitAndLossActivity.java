/*
 * Shows an experience account's current and total profit-and-loss, which arrive as long amounts in
 * the launching Intent. startActivity packs both values under the two keys. getBundleData reads
 * them back into fields, and initView formats them with StringHelper.toRmb, so initView depends on
 * getBundleData having run first. Tapping the total-amount container opens
 * ExpeSumProfitAndLossActivity.
 */
package com.galsalor.gbankerandroid.ui.expe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ExpeProfitAndLossActivity extends BaseActivity {
    @InjectView(R.id.expe_current_Profit_and_loss)
    TextView mTvexpeCurrentProfitAndLoss;
    @InjectView(R.id.expe_sum_Profit_and_loss)
    TextView mTvExpeSumProfitAndLoss;
    @InjectView(R.id.expe_profit_and_loss_tips)
    TextView mTvExpeProfitAndLossTips;
    @InjectView(R.id.expe_sum_Profit_and_loss_container)
    ViewGroup mVgExpeSumProfitAndLossContainer;

    /**
     * Filled by getBundleData; both stay 0 when no extras Bundle arrives.
     */
    private long expeCurrentProfitAndLoss;
    private long expeSumProfitAndLoss;
    private static final String BUNDLE_ARG_KEY_EXPE_CURRENT_PROFIT_AND_LOSS="expeCurrentProfitAndLoss";
    private static final String BUNDLE_ARG_KEY_EXPE_SUM_CURRENT_PROFIT_AND_LOSS="expeSumProfitAndLoss";
    public static void startActivity(Context context,long currentProfitAndLoss,long sumProfitAndLoss){
        Intent intent = new Intent(context,ExpeProfitAndLossActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_EXPE_CURRENT_PROFIT_AND_LOSS,currentProfitAndLoss);
        intent.putExtra(BUNDLE_ARG_KEY_EXPE_SUM_CURRENT_PROFIT_AND_LOSS,sumProfitAndLoss);
        context.startActivity(intent);
    }

    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Only the total-amount container gets this listener, so this id check matches just
            // that view.
            if (v.getId()==R.id.expe_sum_Profit_and_loss_container){
                startActivity(new Intent(ExpeProfitAndLossActivity.this,ExpeSumProfitAndLossActivity.class));
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_expe_profit_and_loss;
    }

    @Override
    protected void getBundleData(Bundle extras) {
        super.getBundleData(extras);
        if (extras!=null){
            // -1 marks a missing key, so initView can tell an absent amount from a zero one.
            expeCurrentProfitAndLoss=extras.getLong(BUNDLE_ARG_KEY_EXPE_CURRENT_PROFIT_AND_LOSS,-1);
            expeSumProfitAndLoss=extras.getLong(BUNDLE_ARG_KEY_EXPE_SUM_CURRENT_PROFIT_AND_LOSS,-1);
        }
    }

    @Override
    public void initView() {
        mVgExpeSumProfitAndLossContainer.setOnClickListener(onClickListener);
        mTvExpeProfitAndLossTips.setText(PromptInfoHelper.getExpeProfitPrompt(this));

        // Any negative value, including the -1 for a missing key, leaves the text unchanged. For
        // example, an Intent carrying 0 and 1250 sets both texts. One built without extras leaves
        // both fields at 0, which still pass this check and show a zero amount.
        if (expeCurrentProfitAndLoss>=0){
            mTvexpeCurrentProfitAndLoss.setText(StringHelper.toRmb(expeCurrentProfitAndLoss,false));
        }
        if (expeSumProfitAndLoss>=0){
            mTvExpeSumProfitAndLoss.setText(StringHelper.toRmb(expeSumProfitAndLoss,false));
        }
    }

    @Override
    public void initData() {

    }
}
