/*
 * Lists unrepaid financing records with checkboxes and totals the checked amounts. If the account
 * balance covers that total, it starts a repayment order for the checked rows. initData starts a
 * wallet balance query alongside the base list setup, and requestData fetches records through
 * BorrowMoneyManager. The adapter calls setOnMyCheckChange whenever a checkbox changes, and that
 * recomputes selectTotalMoney and enables or grays out the repay button. The button's click
 * compares selectTotalMoney with mMyCashInfo, so it does nothing until the balance query has
 * succeeded.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.adapter.RepayGoldInfoAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity;
import com.galsalor.gbankerandroid.biz.borrowmoney.BorrowMoneyManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.MoneyInfo;
import com.galsalor.gbankerandroid.model.borrowmoney.RepaymentItemInfo;
import com.galsalor.gbankerandroid.model.borrowmoney.RepaymentListInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.deposit.DepositActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class RepayGoldListActivity extends BasePullRefreshListActivity<RepaymentItemInfo> implements RepayGoldInfoAdapter.OnMyCheckChangeListener {
    /**
     * Replaced by the adapter's own list each time the total is recomputed or the button is
     * pressed.
     */
    private List<RepaymentItemInfo> datas = new ArrayList<>();
    TextView mRepaymentValidGold;
    ViewGroup mRepayGoldInfoContainer;
    /**
     * Sum over checked rows, recomputed by refreshSelectMoney; 0 while nothing is checked.
     */
    private long selectTotalMoney;
    /**
     * Null until the balance query succeeds with a non-null result.
     */
    private MoneyInfo mMyCashInfo;
    private TextView mRepaymentTotalGold;
    Button mRepaymentBtn;
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RepayGoldListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        getListView().setDividerHeight((int) getResources().getDimension(R.dimen.activity_vertical_margin));
        mRepaymentTotalGold = (TextView) findViewById(R.id.repayment_total_gold);
        // Starts the total label at zero before anything is checked.
        mRepaymentTotalGold.setText(Html.fromHtml("还款总额：<font color='#FF8041'>"+ StringHelper.toRmbSigns(0L,true)+"</font>"));
        mRepaymentValidGold = (TextView) findViewById(R.id.repayment_valid_gold);
        mRepayGoldInfoContainer = (ViewGroup) findViewById(R.id.repaygold_info_container);
        mRepaymentBtn = (Button) findViewById(R.id.repayment_btn);
        mRepaymentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // While the balance is unknown, a click is ignored without any message.
                if(mMyCashInfo!=null){
                    // Example: a selection of 1500 against a balance of 1000 opens the top-up
                    // dialog, while an equal amount goes through.
                    if(selectTotalMoney > mMyCashInfo.getAccountMoney()){
                        showNotEnoughDialog();
                    }else {
                        // Collects the checked rows in adapter order and passes them on together
                        // with the total already computed.
                        List<RepaymentItemInfo> selectItems = new ArrayList<>();
                        datas = getListAdapter().getDatas();
                        for (RepaymentItemInfo item:datas
                                ) {
                            if(item.isSelectItem()){
                                selectItems.add(item);
                            }
                        }
                        MakeRepayGoldOrderActivity.startActivity(RepayGoldListActivity.this,selectItems,selectTotalMoney);
                    }
                }

            }
        });
        // Must come after setOnClickListener, which makes the view clickable again; the button
        // stays disabled until setOnMyCheckChange sees a positive total.
        mRepaymentBtn.setClickable(false);
    }

    @Override
    public void initData() {
        super.initData();
        // The balance query runs on its own, separate from the list requests.
        WalletManager.getInstance().getMoneyInfoQueryer(this,mQueryMyCashInfoUiCallback);
    }

    /**
     * Built with this activity as context and forwards each response to the base
     * processRequestResult.
     */
    protected final ProgressDlgUiCallback<GbResponse<RepaymentListInfo>> mNotRepaymentListUiCallback = new ProgressDlgUiCallback<GbResponse<RepaymentListInfo>>(this, false) {
        @Override
        protected void processResult(GbResponse<RepaymentListInfo> gbResponse) {
            processRequestResult(gbResponse);
        }
    };
    private ConcurrentManager.IUiCallback<GbResponse<MoneyInfo>> mQueryMyCashInfoUiCallback = new ConcurrentManager.IUiCallback<GbResponse<MoneyInfo>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<MoneyInfo> gbResponse) {
            // On failure the server message is shown as a toast, and mMyCashInfo keeps its earlier
            // value.
            if(gbResponse.isSucc()){
                mMyCashInfo = gbResponse.getParsedResult();
                if(mMyCashInfo != null){
                    initMyCashInfo(mMyCashInfo);
                }
            }else {
                ToastHelper.showToast(RepayGoldListActivity.this,gbResponse.getMsg());
            }
        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onProgressUpdate(int percent) {

        }
    };
    @Override
    public void requestData() {
        // Sends the number of rows already loaded, the fixed value 1 and the list callback.
        BorrowMoneyManager.getInstance().getRepaymentInfoListQueryer(this, getCurrentAdapterCount(), 1, mNotRepaymentListUiCallback);
    }

    @Override
    public NewBaseListAdapter<RepaymentItemInfo> getAdapter() {
        // The activity serves as both the adapter's context and its checkbox listener.
        return new RepayGoldInfoAdapter(this,this);
    }


    /**
     * The dialog cannot be dismissed by cancelling; OK opens the deposit screen and Cancel only
     * reports the click.
     */
    private void showNotEnoughDialog() {
        new IOSAlertDialog(this).builder().setCancelable(false).setTitle("您的余额账户不足 ，请充值后操作")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        DepositActivity.startActivity(RepayGoldListActivity.this);
                    }
                }).setNegativeButton(R.string.cancel,
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                    }
                }).show();
    }
    @Override
    public void onListItemClick(RepaymentItemInfo data, int position) {

    }

    /**
     * Each checked row adds its loan money, total interest and total due interest. For example,
     * 10000 + 50 + 20 adds 10070. The label is then redrawn with the new sum.
     */
    private void refreshSelectMoney(){
            datas = getListAdapter().getDatas();
            selectTotalMoney = 0;
            for (RepaymentItemInfo item:datas
                 ) {
                if(item.isSelectItem()){
                    selectTotalMoney += item.getLoanMoney()+item.getTotalInterest()+item.getTotalDueInterest();
                }
            }
        mRepaymentTotalGold.setText(Html.fromHtml("还款总额：<font color='#FF8041'>"+ StringHelper.toRmbSigns(selectTotalMoney,true)+"</font>"));
       }
    @Override
    protected String getEmptyTip() {
        return "暂无未还融资";
    }

    @Override
    protected int getListViewBottomLayoutId() {
        return R.layout.repaygold_list_bottom;
    }
    @Override
    protected List<RepaymentItemInfo> getDatasList(GbResponse gbResponse) {
        RepaymentListInfo repaymentListInfo = (RepaymentListInfo) gbResponse.getParsedResult();


        // The count field decides whether the bottom container with the total, balance and button
        // is shown.
        if(repaymentListInfo.getCount()>0){
            mRepayGoldInfoContainer.setVisibility(View.VISIBLE);
        }else {
            mRepayGoldInfoContainer.setVisibility(View.GONE);
        }
        List<RepaymentItemInfo> repaymentItemInfos = repaymentListInfo.getRecordList();
        for (RepaymentItemInfo info:repaymentItemInfos
             ) {
            info.setRepaymentStatus(1);
            // Every record gets status 1 and a visible checkbox, so the adapter can report
            // selection changes.
            info.setShowCheckbox(true);
        }
        return repaymentItemInfos;
    }

    private void initMyCashInfo(MoneyInfo myCashInfo) {
        if (myCashInfo != null) {
            // Shows the account balance that the button click compares against selectTotalMoney.
            mRepaymentValidGold.setText(Html.fromHtml("账户可用余额<font color=#000000>" +
                    StringHelper.toRmb(myCashInfo.getAccountMoney(), false, false) + "</font>元"));

        }
    }

    @Override
    public void setOnMyCheckChange() {
        refreshSelectMoney();
        // Only a positive total enables the button, so checked rows that add up to zero leave it
        // gray and unclickable.
        if(selectTotalMoney>0){
            mRepaymentBtn.setBackgroundResource(R.drawable.selector_btn_general);
            mRepaymentBtn.setClickable(true);
        }else {
            mRepaymentBtn.setBackgroundResource(R.drawable.selector_btn_gray);
            mRepaymentBtn.setClickable(false);
        }
    }
}
