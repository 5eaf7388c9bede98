/*
 * Shows a confirmation screen for repaying one or more loan orders, and submits the repayment
 * after a payment password is entered. startActivity packs the chosen RepaymentItemInfo list and
 * the total into the intent, getBundleData reads them back, and initData draws the total plus one
 * inflated row per item. Tapping OK opens PasswordDialogNew; on confirm, the order numbers are
 * joined and sent with the total and password through BorrowMoneyManager. A successful reply
 * starts a second query for the new order's prize detail, and that result opens
 * MakeRepaymentSuccActivity; a wrong-password reply offers the dialog again.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.borrowmoney.BorrowMoneyManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.borrowmoney.MakeRepaymentOrderInfo;
import com.galsalor.gbankerandroid.model.borrowmoney.RepaymentItemInfo;
import com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MakeRepaymentOrderActivity extends BaseActivity {
    /**
     * Intent extra keys shared by startActivity, which writes them, and getBundleData, which reads
     * them; changing one side alone leaves the list or total unread.
     */
    private static final String BUNDLE_KEY_ARG_REPAYMENT_LIST = "RepaymentItemInfos";
    private static final String BUNDLE_KEY_ARG_TOTAL_MONEY = "TotalMoney";

    @InjectView(R.id.total_money_tv)
    TextView mTotalMoneyTv;

    @InjectView(R.id.repayment_list_container)
    LinearLayout mRepaymentListContainer;

    @InjectView(R.id.ok_btn)
    Button mOkBtn;

    /**
     * Starts empty, so initData and the order-number join still iterate safely when getBundleData
     * receives a null bundle.
     */
    private List<RepaymentItemInfo> repaymentItemInfos = new ArrayList<>();
    /**
     * Total to repay as given by the caller; it is displayed, shown in the dialog and submitted
     * unchanged, never recomputed from the item rows.
     */
    private long repaymentMoney;

    /**
     * Callers should pass an ArrayList, because the list travels as a Serializable extra and
     * getBundleData casts it back to ArrayList.
     */
    public static void startActivity(Context context, List<RepaymentItemInfo> repaymentItemInfos, long repaymentMoney) {
        Intent intent = new Intent(context, MakeRepaymentOrderActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_REPAYMENT_LIST, (Serializable) repaymentItemInfos);
        intent.putExtra(BUNDLE_KEY_ARG_TOTAL_MONEY, repaymentMoney);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_repayment_order;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void getBundleData(Bundle data) {
        super.getBundleData(data);
        // With a null bundle the empty list and a zero total stay in place.
        if (data != null) {
            repaymentItemInfos = (ArrayList<RepaymentItemInfo>)data.getSerializable(BUNDLE_KEY_ARG_REPAYMENT_LIST);
            repaymentMoney = data.getLong(BUNDLE_KEY_ARG_TOTAL_MONEY);
        }
    }

    @Override
    public void initData() {
        // The header total is the caller's value, not a sum of the rows below.
        mTotalMoneyTv.setText(StringHelper.toRmb(repaymentMoney, false, false));

        // Clears earlier rows so a repeated initData call does not duplicate them.
        mRepaymentListContainer.removeAllViews();
        for (int i = 0; i < repaymentItemInfos.size(); ++i) {
            RepaymentItemInfo itemInfo = repaymentItemInfos.get(i);
            // Inflated with a null parent, so the row root's XML layout params are not applied and
            // the container's defaults size it.
            View view = LayoutInflater.from(this).inflate(R.layout.item_repayment_order, null);
            TextView itemRepaymentMoneyTv = (TextView) view.findViewById(R.id.item_repayment_money_tv);
            TextView itemInterestTv = (TextView) view.findViewById(R.id.item_interest_tv);
            TextView itemPenaltyTv = (TextView) view.findViewById(R.id.item_penalty_tv);
            View dividerView = view.findViewById(R.id.divider_view);

            // The row amount is principal plus interest plus due interest; for example 10000 + 150
            // + 20 gives 10170 in the model's unit before toRmb formats it.
            itemRepaymentMoneyTv.setText(StringHelper.toRmb(itemInfo.getLoanMoney() + itemInfo.getTotalInterest() + itemInfo.getTotalDueInterest(), true, false));
            // The interest and penalty labels show only when their part is above zero; zero hides
            // the line entirely.
            if (itemInfo.getTotalInterest() > 0) {
                itemInterestTv.setVisibility(View.VISIBLE);
                itemInterestTv.setText("含利息"+StringHelper.toRmb(itemInfo.getTotalInterest(), true, false));
            } else {
                itemInterestTv.setVisibility(View.GONE);
            }
            if (itemInfo.getTotalDueInterest() > 0) {
                itemPenaltyTv.setVisibility(View.VISIBLE);
                itemPenaltyTv.setText("含违约金"+StringHelper.toRmb(itemInfo.getTotalDueInterest(), true, false));
            } else {
                itemPenaltyTv.setVisibility(View.GONE);
            }

            // The last row hides its divider so the list does not end on a separator; a one-item
            // list shows no divider.
            if (i == repaymentItemInfos.size() - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }

            mRepaymentListContainer.addView(view);
        }
    }

    @OnClick({R.id.ok_btn})
    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        // Only ok_btn is bound to this method, by the view injector; any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.ok_btn:
                showPasswordDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Every tap builds a fresh dialog showing the total with its currency sign; the outcome
     * arrives in mPasswdDialogClosed.
     */
    private void showPasswordDialog() {
        PasswordDialogNew dialog = new PasswordDialogNew(this);
        dialog.setTitle("还款");
        dialog.setPayMoney(StringHelper.toRmbSigns(repaymentMoney, true));
        dialog.setDefault(false);
        dialog.setBottomHint("");
        dialog.setListener(mPasswdDialogClosed);
        dialog.show(false);
    }

    private final PasswordDialogNew.PasswordDialogListener mPasswdDialogClosed = new PasswordDialogNew.PasswordDialogListener() {
        @Override
        public void onConfirmed(String password) {
            // An empty password sends no request and only shows a toast.
            if (!TextUtils.isEmpty(password)) {
                // Puts a comma after every order number except the last; orders A1 and B2 give
                // "A1,B2", and an empty list gives an empty string.
                StringBuffer orderlist = new StringBuffer();
                for (int i = 0; i < repaymentItemInfos.size(); ++i) {
                    if (i == repaymentItemInfos.size()-1) {
                        orderlist.append(repaymentItemInfos.get(i).getOrderNo());
                    } else {
                        orderlist.append(repaymentItemInfos.get(i).getOrderNo()+",");
                    }
                }
                BorrowMoneyManager.getInstance().makeRepaymentOrderQueryer(MakeRepaymentOrderActivity.this, orderlist.toString(), repaymentMoney, password, mMakeRepaymentOrderUICallback);
            } else {
                ToastHelper.showToast(MakeRepaymentOrderActivity.this, R.string.passwd_err_invalid);
            }
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Handles the repayment submission reply; a null response means no reply arrived and is
     * reported as a network error.
     */
    private final ProgressDlgUiCallback<GbResponse<MakeRepaymentOrderInfo>> mMakeRepaymentOrderUICallback = new ProgressDlgUiCallback<GbResponse<MakeRepaymentOrderInfo>>(this, true) {
        @Override
        protected void processResult(GbResponse<MakeRepaymentOrderInfo> gbResponse) {

            if (gbResponse != null) {
                parseMakeLoanOrderResult(gbResponse);
            } else {
                ToastHelper.showToast(MakeRepaymentOrderActivity.this, R.string.no_network);
            }

        }
    };

    /**
     * Handed to the wrong-password dialog, so its button reopens the password entry for another
     * attempt.
     */
    private View.OnClickListener mBtnConfirmOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            showPasswordDialog();
        }
    };

    /**
     * On success, the order number in the parsed result drives the prize-info query; a null parsed
     * result ends quietly with no navigation or message.
     */
    private void parseMakeLoanOrderResult(GbResponse<MakeRepaymentOrderInfo> gbResponse) {
        if (gbResponse.isSucc()) {

            if (gbResponse.getParsedResult() == null) {
                return;
            }
            MakeRepaymentOrderInfo makeRepaymentOrderInfo = gbResponse.getParsedResult();

            if (makeRepaymentOrderInfo != null) {
                OrderStatusManager.getInstance().getUserPrizeInfoQuery(MakeRepaymentOrderActivity.this, makeRepaymentOrderInfo.getOrderNo(),
                        uiConcurrentCallback);
            }
        }else{
            // "0027": wrong payment password
            if("0027".equals(gbResponse.getCode())){
                IOSDialogHelper.showPaymentPasswdErr(MakeRepaymentOrderActivity.this, gbResponse.getMsg(),mBtnConfirmOnClickListener);
            }else{
                // Any other failure code is shown as a toast built from the response.
                ToastHelper.showToast(MakeRepaymentOrderActivity.this, gbResponse);
            }
        }
    }

    /**
     * Second stage: a successful, non-null prize detail opens the success screen; this activity is
     * not finished here, so it stays beneath it.
     */
    ProgressDlgUiCallback<GbResponse<UserPrizeInfoOrderDetail>> uiConcurrentCallback = new ProgressDlgUiCallback<GbResponse<UserPrizeInfoOrderDetail>>(this,true) {

        @Override
        public void processResult(GbResponse<UserPrizeInfoOrderDetail> gbResponse) {
            if (gbResponse != null) {
                if(gbResponse.isSucc()){
                    if (gbResponse.getParsedResult() == null) {
                        return;
                    }
                    UserPrizeInfoOrderDetail userPrizeInfoOrderDetail = gbResponse.getParsedResult();
                    if (userPrizeInfoOrderDetail != null) {
                        MakeRepaymentSuccActivity.startActivity(MakeRepaymentOrderActivity.this, userPrizeInfoOrderDetail);
                    }
                }else{
                    ToastHelper.showToast(MakeRepaymentOrderActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(MakeRepaymentOrderActivity.this, R.string.no_network);
            }
        }
    };
}
