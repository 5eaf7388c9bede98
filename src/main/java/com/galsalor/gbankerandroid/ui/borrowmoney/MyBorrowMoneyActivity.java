/*
 * Shows the user's loan summary and routes to the borrowing, repayment and detail screens.
 * initData asks BorrowMoneyManager for the loan info, and mMyLoanInfoUiCallback hands a non-null
 * response to parseMyLoanInfo, which fills the amount and risk views and keeps the result in
 * myLoanMoneyInfo. The borrow button first asks VerifyManager for the user's real-name and
 * payment-password state, and borrowMoneyUiCallback then picks the screen, reading the
 * myLoanMoneyInfo stored by the earlier load.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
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
import com.galsalor.gbankerandroid.ui.view.ImagePromptView;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyQuestionView;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

public class MyBorrowMoneyActivity extends BaseActivity {
    @InjectView(R.id.valid_loan_txt_tv)
    TextView mValidLoanTxt;
    @InjectView(R.id.valid_loan_money_tv)
    TextView mValidLoanMoney;
    @InjectView(R.id.valid_loan_container)
    LinearLayout mValidLoanContainer;
    @InjectView(R.id.my_has_loan_txt_rl)
    ViewGroup mMyHasLoanContainer;
    @InjectView(R.id.my_has_loan_money_tv)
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
    @InjectView(R.id.platform_valid_money_tv)
    TextView mPlatformValidMoney;
    /**
     * Last parsed loan info; stays null until parseMyLoanInfo gets a successful response, and
     * borrowMoneyUiCallback checks it before opening BorrowMoneyActivity.
     */
    private MyLoanMoneyInfo myLoanMoneyInfo;

    /**
     * A null response is treated as no network and only shows a toast, while any other response,
     * successful or not, goes on to parseMyLoanInfo.
     */
    private final ProgressDlgUiCallback<GbResponse<MyLoanMoneyInfo>> mMyLoanInfoUiCallback =
            new ProgressDlgUiCallback<GbResponse<MyLoanMoneyInfo>>(this, true) {
                @Override
                protected void processResult(GbResponse<MyLoanMoneyInfo> gbResponse) {
                    if (gbResponse != null) {
                        parseMyLoanInfo(gbResponse);
                    } else {
                        ToastHelper.showToast(MyBorrowMoneyActivity.this, R.string.no_network);
                    }
                }
            };

    /**
     * Needs no extras, since the screen loads its own data in initData.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyBorrowMoneyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_borrow_money;
    }

    @Override
    public void initView() {


    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_view_rules;
    }

    /**
     * The rules item opens a fixed web page, and every item, handled or not, still reaches the
     * base implementation, which supplies the return value.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_check_rules:
                GalsalorWapActivity.startActivity(this,
                        "https://static02.loanapp.example/static/html/app/faq/loan.html");
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData() {
        // The query runs asynchronously, so the views keep their layout values until the callback
        // reaches parseMyLoanInfo.
        BorrowMoneyManager.getInstance().getMyLoanInfoQueryer(this, mMyLoanInfoUiCallback);

    }

    /**
     * The two tip labels show an image prompt whose address comes from PromptInfoHelper, and the
     * other three ids open other screens.
     */
    @OnClick({
            R.id.valid_loan_txt_tv,
            R.id.my_has_loan_txt_rl,
            R.id.risk_point_txt_tv,
            R.id.want_borrow_money_tv,
            R.id.want_repayment_money_tv
    })
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.valid_loan_txt_tv:
                showImageTips(PromptInfoHelper.getIcValidLoanTipsPrompt(this));
                break;
            case R.id.my_has_loan_txt_rl:
                LoanMoneyDetailActivity.startActivity(this);
                break;
            case R.id.risk_point_txt_tv:
                showImageTips(PromptInfoHelper.getIcRiskPointTipsPrompt(this));
                break;
            case R.id.want_borrow_money_tv:
                // Uses the logged-in user's phone for the check, and the verification result, not
                // this click, decides where the user goes.
                VerifyManager.getInstance().queryUserHasRealInfo(this,LoginManager.getInstance().getUserInfo(this).getPhone(),borrowMoneyUiCallback);
                break;
            case R.id.want_repayment_money_tv:
                RepaymentListActivity.startActivity(this);
                break;
            default:
                break;
        }
    }

    private void showImageTips(String url) {
        ImagePromptView hintView = new ImagePromptView(this);
        hintView.setImage(url);
        hintView.show();
    }

    private void showTips(int src) {
        MyPropertyQuestionView accountTotalProfitView = new MyPropertyQuestionView(this);
        accountTotalProfitView.setImageViewSrc(src);
        accountTotalProfitView.show();
    }


    /**
     * A failed response only shows the server's message through ToastHelper. A successful response
     * with no parsed body sets myLoanMoneyInfo to null and leaves the views unchanged.
     */
    private void parseMyLoanInfo(GbResponse<MyLoanMoneyInfo> response) {
        if (response.isSucc()) {
            myLoanMoneyInfo = response.getParsedResult();
            if (myLoanMoneyInfo != null) {
                mValidLoanMoney.setText(StringHelper.toRmb(myLoanMoneyInfo.getValidLoanLimit(), false));
                mMyHasLoanMoney.setText(StringHelper.toRmb(myLoanMoneyInfo.getHaveLoanAmount(), false));
                // The debt amount here and the platform amount below pass a third false to toRmb,
                // unlike the two amounts above.
                mNeedRepaymentMoney.setText(StringHelper.toRmb(myLoanMoneyInfo.getTotalDebtAmount(), false, false));
                // A risk index of 80 or more gives red_price and 79 gives black_font. The colour
                // is set on every load because a later load may cross the threshold in either
                // direction.
                if (myLoanMoneyInfo.getRiskIndex() >= 80) {
                    mRiskPoint.setTextColor(getResources().getColor(R.color.red_price));
                } else {
                    mRiskPoint.setTextColor(getResources().getColor(R.color.black_font));
                }
                mRiskPoint.setText(StringHelper.toPercent(myLoanMoneyInfo.getRiskIndex(), false));
                // Html.fromHtml lets only the formatted platform amount take the font tag's fixed
                // colour, between the plain label text around it.
                mPlatformValidMoney.setText(Html.fromHtml("平台剩余融资额度<font color='#4c4c4c'>" + StringHelper.toRmb(myLoanMoneyInfo.getPlatformLoanAmount(), false, false) + "</font>元"));

            }
        } else {
            ToastHelper.showToast(this, response);
        }
    }

    /**
     * Without real-name info the user goes to VerifyRealNameActivity, and with real-name info but
     * no payment password to SetPaymentPwdActivity. With both, BorrowMoneyActivity opens only once
     * the loan info has loaded. A null or failed response, or an empty parsed result, opens
     * nothing.
     */
    ProgressDlgUiCallback<GbResponse<RealInfo>> borrowMoneyUiCallback = new ProgressDlgUiCallback<GbResponse<RealInfo>>(this) {
        @Override
        public final void processResult(GbResponse<RealInfo> gbResponse) {
            if (gbResponse != null && gbResponse.isSucc()) {
                RealInfo realInfo = gbResponse.getParsedResult();
                if (realInfo != null) {
                    if (realInfo.isHasRealInfo()) {//是否有实名,是否有密码
                        if (realInfo.isHasPayPw()) {
                            if (myLoanMoneyInfo != null) {
                                BorrowMoneyActivity.startActivity(MyBorrowMoneyActivity.this);
                            }
                        } else {
                            SetPaymentPwdActivity.startActivity(mContext.get(), false);
                        }
                    } else {
                        VerifyRealNameActivity.startActivity(MyBorrowMoneyActivity.this, true, false);
                    }
                }
            }
        }

    };
}
