/*
 * Screen for entering how many units of an activity to buy. startActivity passes an ActYardInfo,
 * and initData unwraps it to set the input hint, the toolbar title and a hint dialog on the date
 * text. Every edit runs verifyMoney, which greys out and disables the OK button unless the text
 * passes. Pressing OK parses the count again and, if it is above zero, asks ActManager to create
 * an order. MakeOrderUiCallback stores the returned ActOrder and opens the confirmation screen
 * with both objects.
 */
package com.galsalor.gbankerandroid.ui.yiyuangou;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.bank.BankManager;
import com.galsalor.gbankerandroid.biz.yiyuangou.ActManager;
import com.galsalor.gbankerandroid.model.yiyuangou.ActOrder;
import com.galsalor.gbankerandroid.model.yiyuangou.ActYardInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.MyBuyGoldHintView;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.parceler.Parcels;

public class BuyYiYuanGouActivity extends BaseActivity {

    @InjectView(R.id.ed_act_cash_amount)
    EditText mEdCashAmount;
    @InjectView(R.id.financial_profit_date)
    TextView mTvProfitDate;
    @InjectView(R.id.btn_ok)
    Button mBtnOk;

    /**
     * Intent extra key: startActivity stores the Parceler-wrapped ActYardInfo under it, and
     * parseIntent reads it back.
     */
    public static final String BUNDLE_KEY_ARG_ACT_YARD_INFO = "act_yard_info";
    /**
     * Stays null when the intent has no usable extra. initData then skips the hint, title and
     * dialog setup, and verifyMoney accepts any non-empty text.
     */
    private ActYardInfo mActYardInfo;
    /**
     * Set only by MakeOrderUiCallback from a successful response with a non-null order, then
     * passed on to the confirmation screen.
     */
    private ActOrder mActOrder;

    /**
     * A null actYardInfo is still handed to Parcels.wrap. parseIntent unwraps only a non-null
     * parcelable, so the screen then runs without yard info.
     */
    public static void startActivity(Context context, @Nullable ActYardInfo actYardInfo){
        Intent in = new Intent(context, BuyYiYuanGouActivity.class);
        in.putExtra(BUNDLE_KEY_ARG_ACT_YARD_INFO, Parcels.wrap(actYardInfo));

        context.startActivity(in);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_yi_yuan_gou;
    }

    @Override
    public void initView() {
        // The activity itself handles OK clicks. The watcher re-checks the text on every edit and
        // switches the button's background and clickability.
        mBtnOk.setOnClickListener(this);
        mEdCashAmount.addTextChangedListener(textWatcher);
        // No callback is passed, so nothing on this screen reads the result of the card query.
        BankManager.getInstance().queryMybankCards(this, null);
    }

    @Override
    public void initData() {
        // Must run before the null check below, because this is the only place mActYardInfo is
        // filled.
        parseIntent();
        if (mActYardInfo != null) {
            mEdCashAmount.setHint(mActYardInfo.getLimitDesc());
            setToolbarTitle(mActYardInfo.getTitle());    //设置标题栏
            // Tapping the date text opens a dialog whose message comes from PromptInfoHelper.
            mTvProfitDate.setOnClickListener(new View.OnClickListener() {    //设置点击事件监听器
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    MyBuyGoldHintView hintView = new MyBuyGoldHintView(BuyYiYuanGouActivity.this);
                    hintView.setTitle("\u63d0\u793a");
                    hintView.setMsg(PromptInfoHelper.getBuyLotteryPrompt(BuyYiYuanGouActivity.this));
                    hintView.show();
                }
            });
        }

    }

    private void parseIntent() {
        Intent in = getIntent();
        if(in != null){
            Parcelable parcelable = in.getParcelableExtra(BUNDLE_KEY_ARG_ACT_YARD_INFO);
            if(parcelable != null){
                mActYardInfo = Parcels.unwrap(parcelable);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // parseInt throws on empty text, non-numbers and values outside int range. The empty catch
        // leaves buyNum at 0, which sends the click to the error branch: "12a" and "99999999999"
        // both end there.
        int buyNum = 0;
        try {
            buyNum = Integer.parseInt(mEdCashAmount.getText().toString());
        } catch (Exception e){}
        if(buyNum > 0) {
            // The request carries the parsed count and the activity id; the reply arrives in
            // MakeOrderUiCallback.
            ActManager.getInstance().createActOrderQuery(this, buyNum, mActYardInfo.getActId(), new MakeOrderUiCallback(this));
        } else {
            mEdCashAmount.requestFocus();
            mEdCashAmount.setError(getString(R.string.bga_err_invalid_cash));
        }
    }

    /**
     * Handles the order-creation reply. A null response is shown as a no-network toast and a
     * failed one as a toast built from the response. A successful one with a non-null parsed order
     * opens the confirmation screen, while a successful reply with no order does nothing.
     */
    class MakeOrderUiCallback extends ProgressDlgUiCallback<GbResponse<ActOrder>> {
        private Context context;
        public MakeOrderUiCallback(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        protected void processResult(GbResponse<ActOrder> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    mActOrder = gbResponse.getParsedResult();
                    if(mActOrder != null){
                        BuyYIYuanGouOrderConfirmActivity.startActivity(BuyYiYuanGouActivity.this, mActYardInfo,mActOrder);
                    }
                } else {
                    ToastHelper.showToast(context, gbResponse);
                }
            } else {
                ToastHelper.showToast(context, R.string.no_network);
            }
        }
    }

    private void _calculate() {

    }


    /**
     * 验证金额
     */
    private boolean verifyMoney() {

        // Result drives the OK button. Empty text fails, and with no yard info any other text
        // passes. Otherwise a count above a limit that is not -1 is cut down to the limit and
        // passes, and anything else passes only when above 0.
        boolean isPass = false;

        // Same parsing as onClick: unparsable text counts as 0.
        int buyNum = 0;
        try {
            buyNum = Integer.parseInt(mEdCashAmount.getText().toString());
        } catch (Exception e){}

        if (TextUtils.isEmpty(mEdCashAmount.getText())) {
            isPass = false;
        } else {
            if (buyNum > 0) {
                isPass = true;
            }
            if (mActYardInfo == null) {	//没有限额
                isPass = true;
            } else {
                // Example with a limit of 5: typing 8 rewrites the text to "5", moves the cursor
                // to its end and returns true. Because setText fires this watcher again, 5 is then
                // checked and passes.
                if (-1 != mActYardInfo.getYardLimitNum()) {//有单次限额
                    if (buyNum > mActYardInfo.getYardLimitNum()) {
                        isPass = true;
                        mEdCashAmount.setText(""+mActYardInfo.getYardLimitNum());
                        mEdCashAmount.setSelection(mEdCashAmount.getText().toString().length());
                        return isPass;
                    } else {
                        isPass = true;
                    }
                }
                //0<购买金额<限额
                if(buyNum>0){
                    isPass=true;
                }else{
                    isPass=false;
                }
            }

        }

        return isPass;
    }

    /**
     * Only afterTextChanged acts. It also fires when verifyMoney replaces the text with the limit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            _calculate();
            if (!verifyMoney()) {
                mBtnOk.setBackgroundResource(R.drawable.selector_btn_gray);
                mBtnOk.setClickable(false);
            } else {
                mBtnOk.setBackgroundResource(R.drawable.selector_btn_general);
                mBtnOk.setClickable(true);
            }
        }
    };
}
