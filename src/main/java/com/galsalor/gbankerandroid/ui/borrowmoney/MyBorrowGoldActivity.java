/*
 * Shows the user's borrowing summary: the available loan limit, the borrowed amount, the amount
 * owed and a risk index. It also links to the borrowing, repayment and loan-detail screens.
 * initData starts a summary query, and its callback stores the result in myLoanMoneyInfo and fills
 * the injected views. The borrow button first queries the user's real-name info. That callback
 * then opens real-name verification, payment password setup or the borrow screen, checking in that
 * order. The borrow screen opens only after the summary query has stored a result.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.borrowmoney.BorrowMoneyManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.borrowmoney.MyLoanMoneyInfo;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.payment.SetPaymentPwdActivity;
import com.galsalor.gbankerandroid.ui.verify.VerifyRealNameActivity;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyQuestionView;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 借金一览
 */
public class MyBorrowGoldActivity extends BaseActivity {
    /**
     * Set by the injector. Clicking it shows the valid-loan tip image.
     */
    @InjectView(R.id.valid_loan_txt_tv)
    TextView mValidLoanTxt;

    @InjectView(R.id.valid_loan_money_tv)
    TextView mValidLoanMoney;

    @InjectView(R.id.valid_loan_container)
    LinearLayout mValidLoanContainer;

    @InjectView(R.id.my_has_loan_txt_rl)
    ViewGroup mMyHasLoanContainer;

    @InjectView(R.id.my_has_borrow_gold_tv)
    TextView mMyHasLoanMoney;

    @InjectView(R.id.need_repayment_money_tv)
    TextView mNeedRepaymentMoney;

    @InjectView(R.id.risk_point_txt_tv)
    TextView mRiskPointTxt;

    @InjectView(R.id.risk_point_tv)
    TextView mRiskPoint;

    @InjectView(R.id.has_loan_container)
    LinearLayout mHasLoanContainer;

    @InjectView(R.id.want_borrow_money_tv)
    TextView mWantBorrowMoney;

    @InjectView(R.id.want_repayment_money_tv)
    TextView mWantRepaymentMoney;

    @InjectView(R.id.platform_gold_limit_tv)
    TextView mPlatformGoldLimit;

    /**
     * Holds the last successfully parsed summary. It stays null until a query succeeds with a
     * parsed result, and the borrow flow checks it before opening the borrow screen.
     */
    private MyLoanMoneyInfo myLoanMoneyInfo;

    /**
     * Handles the summary query. A null response is treated as no network; any other response goes
     * to parseMyLoanInfo, which checks whether it succeeded.
     */
    private final ProgressDlgUiCallback<GbResponse<MyLoanMoneyInfo>> mMyLoanInfoUiCallback = new ProgressDlgUiCallback<GbResponse<MyLoanMoneyInfo>>(this, true) {
        @Override
        protected void processResult(GbResponse<MyLoanMoneyInfo> gbResponse) {
            if (gbResponse != null){
                parseMyLoanInfo(gbResponse);
            }else{
                ToastHelper.showToast(MyBorrowGoldActivity.this, R.string.no_network);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_borrow_gold;
    }

    @Override
    protected int getMenuId() {
        // Supplies the menu that holds the rules action handled in onOptionsItemSelected.
        return R.menu.menu_view_rules;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Only the rules item gets its own action, and every item, that one included, still
        // reaches the superclass.
        switch (item.getItemId()){
            case R.id.action_check_rules:
                GalsalorWapActivity.startActivity(this, "https://static02.app-vendor.example/static/html/app/faq/loan.html");
                break;
        }
        // The superclass result is reported to VdsAgent and then returned unchanged.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Starts the summary query; its result arrives in mMyLoanInfoUiCallback.
        BorrowMoneyManager.getInstance().getMyLoanInfoQueryer(this, mMyLoanInfoUiCallback);
    }

    @Override
    @OnClick({R.id.valid_loan_txt_tv, R.id.my_has_loan_txt_rl, R.id.risk_point_txt_tv,  R.id.want_borrow_money_tv, R.id.want_repayment_money_tv})
    @Instrumented
    public void onClick(View view){
        VdsAgent.onClick(this, view);
        // Dispatches on the clicked view's id. The five cases match the ids listed in @OnClick.
        switch (view.getId()){
            case R.id.valid_loan_txt_tv:
                showTips(R.drawable.ic_valid_loan_tips);
                break;

            case R.id.my_has_loan_txt_rl:
                LoanMoneyDetailActivity.startActivity(this);
                break;

            case R.id.risk_point_txt_tv:
                showTips(R.drawable.ic_risk_point_tips);
                break;

            case R.id.want_borrow_money_tv:
                // Borrowing starts with a real-name query for the logged-in user's phone. Which
                // screen opens is decided in borrowMoneyUiCallback.
                VerifyManager.getInstance().queryUserHasRealInfo(this, LoginManager.getInstance().getUserInfo(this).getPhone(), borrowMoneyUiCallback);
                break;

            case R.id.want_repayment_money_tv:
                RepaymentListActivity.startActivity(this);
                break;

            default:
                break;

        }
    }

    /**
     * Builds a new tip view on every click and shows only the given drawable.
     */
    private void showTips(int tipsDrawableId){
        MyPropertyQuestionView tipsView = new MyPropertyQuestionView(this);
        tipsView.setImageViewSrc(tipsDrawableId);
        tipsView.show();
    }

    private void parseMyLoanInfo(GbResponse<MyLoanMoneyInfo> gbResponse){
        // On failure, a toast is built from the response and the views keep their previous text.
        if (gbResponse.isSucc()){
            myLoanMoneyInfo = gbResponse.getParsedResult();
            // A successful response with no parsed result leaves the views as they were and
            // myLoanMoneyInfo null.
            if (myLoanMoneyInfo != null){
                mValidLoanMoney.setText(StringHelper.toRmb(myLoanMoneyInfo.getValidLoanLimit(), false));
                mMyHasLoanMoney.setText(StringHelper.toRmb(myLoanMoneyInfo.getHaveLoanAmount(), false));
                // Unlike the two amounts above, the owed amount is formatted with a third
                // argument.
                mNeedRepaymentMoney.setText(StringHelper.toRmb(myLoanMoneyInfo.getTotalDebtAmount(), false, false));
                // The color is set on every update, so a later lower index resets it. For example,
                // an index of 80 shows in red_price and 79 shows in black_font.
                if (myLoanMoneyInfo.getRiskIndex() >= 80){
                    mRiskPoint.setTextColor(getResources().getColor(R.color.red_price));
                } else {
                    mRiskPoint.setTextColor(getResources().getColor(R.color.black_font));
                }
                mRiskPoint.setText(StringHelper.toPercent(myLoanMoneyInfo.getRiskIndex(), false));
            }
        } else {
            ToastHelper.showToast(this, gbResponse);
        }
    }

    /**
     * Opens this screen from any context, with no extras.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, MyBorrowGoldActivity.class);
        context.startActivity(intent);
    }
//======================================================================================================================
//点击申请借款的回调
    ProgressDlgUiCallback<GbResponse<RealInfo>> borrowMoneyUiCallback = new ProgressDlgUiCallback<GbResponse<RealInfo>>(this) {
        @Override
        public final void processResult(GbResponse<RealInfo> gbResponse) {
            // A failed or null response shows a toast here, like the loan summary callback.
            if (gbResponse != null && gbResponse.isSucc()){
                RealInfo realInfo = gbResponse.getParsedResult();
                if (realInfo != null){
                    // The checks run in order: real name, then payment password, then a loaded
                    // summary. For example, a verified user with no payment password goes to
                    // SetPaymentPwdActivity whether or not the summary has loaded.
                    if (realInfo.isHasRealInfo()){
                        if (realInfo.isHasPayPw()){
                            // If the summary has not loaded yet, this branch opens nothing.
                            if (myLoanMoneyInfo != null){
                                BorrowMoneyActivity.startActivity(MyBorrowGoldActivity.this);
                            }
                        }else{
                            SetPaymentPwdActivity.startActivity(mContext.get(), false);
                        }
                    }else{
                        //实名认证
                        VerifyRealNameActivity.startActivity(MyBorrowGoldActivity.this,true, false);
                    }
                }
            } else if (gbResponse == null){
                // A null response gets the same no-network toast as the summary query.
                ToastHelper.showToast(MyBorrowGoldActivity.this, R.string.no_network);
            } else {
                // A failed response gets a toast built from the response itself.
                ToastHelper.showToast(MyBorrowGoldActivity.this, gbResponse);
            }
        }
    };
}
