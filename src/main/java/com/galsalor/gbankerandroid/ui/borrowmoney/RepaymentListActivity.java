/*
 * Shows the user's unpaid financing records as a pull-to-refresh list with checkboxes, totals the
 * selected ones, and starts a repayment order for them. Two queries run side by side: the wallet
 * query fills mMyCashInfo and the available-balance label, and the paged list query fills the
 * adapter through getDatasList. Each checkbox change makes the adapter call setOnMyCheckChange,
 * which recomputes selectTotalMoney and turns the repay button on or off. On a click, the button
 * checks that total against the available balance (account money minus frozen money). It then
 * opens the deposit prompt or MakeRepaymentOrderActivity with the selected items.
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
import com.galsalor.gbankerandroid.adapter.RepaymentInfoAdapter;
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

public class RepaymentListActivity extends BasePullRefreshListActivity<RepaymentItemInfo> implements RepaymentInfoAdapter.OnMyCheckChangeListener {


    /**
     * Plain launcher; the screen needs no extras because it loads everything itself.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RepaymentListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Not a private copy: each time it is used it is reassigned to the adapter's current list, so
     * it always reflects what the adapter holds.
     */
    private List<RepaymentItemInfo> datas = new ArrayList<RepaymentItemInfo>();

    ViewGroup mRepaymentInfoContainer;

    TextView mRepaymentValidMoney;
    private TextView mRepaymentTotalMoney; //还款总额

    Button mRepaymentBtn;

    /**
     * The base class builds the list first, so getListView is ready here. The footer views come
     * from the layout given by getListViewBottomLayoutId.
     */
    @Override
    public void initView() {
        super.initView();
        //设置ListView Item分割线高度
        getListView().setDividerHeight((int) getResources().getDimension(R.dimen.activity_vertical_margin));

        mRepaymentTotalMoney = (TextView) findViewById(R.id.repayment_total_money);
        // The total starts at zero so the label is filled before any item is checked.
        mRepaymentTotalMoney.setText(Html.fromHtml("还款总额：<font color='#FF8041'>" + StringHelper.toRmbSigns(0L, true) + "</font>"));
        mRepaymentValidMoney = (TextView) findViewById(R.id.repayment_valid_money);
        mRepaymentInfoContainer = (ViewGroup) findViewById(R.id.repayment_info_container);
        mRepaymentBtn = (Button) findViewById(R.id.repayment_btn);
        mRepaymentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Until the wallet query has succeeded, mMyCashInfo is null and a click does
                // nothing.
                if (mMyCashInfo != null) {
                    // Example: with a 10250 selection, account money 12000 and frozen money 3000,
                    // the available 9000 is smaller, so the deposit prompt appears instead of an
                    // order.
                    if (selectTotalMoney > (mMyCashInfo.getAccountMoney() - mMyCashInfo.getFreezeMoney())) {
                        showNotEnoughDialog();
                        return;
                    } else {
                        // Picks the checked rows in list order; they go to the order screen
                        // together with the total already computed by refreshSelectMoney.
                        List<RepaymentItemInfo> list = new ArrayList<RepaymentItemInfo>();
                        datas = RepaymentListActivity.this.getListAdapter().getDatas();
                        for (RepaymentItemInfo item : datas) {
                            if (item.isSelectItem()) {
                                list.add(item);
                            }
                        }
                        MakeRepaymentOrderActivity.startActivity(RepaymentListActivity.this, list, selectTotalMoney);
                    }
                }
            }
        });
        // The button stays unclickable until setOnMyCheckChange sees a selection above zero.
        mRepaymentBtn.setClickable(false);
    }

    @Override
    public void initData() {
        super.initData();
        // The balance is loaded once here, separately from list paging, so the two results may
        // arrive in either order.
        WalletManager.getInstance().getMoneyInfoQueryer(this, mQueryMyCashInfoUiCallback);
    }

    @Override
    public void requestData() {
        // Passes the number of rows the adapter already holds, plus the constant 1, to the query;
        // the result goes to mNotRepaymentListUiCallback.
        BorrowMoneyManager.getInstance().getRepaymentInfoListQueryer(this, getCurrentAdapterCount(), 1, mNotRepaymentListUiCallback);
    }

    @Override
    public NewBaseListAdapter<RepaymentItemInfo> getAdapter() {
        // The activity is passed as the check-change listener, which is how setOnMyCheckChange
        // gets called when a row is toggled.
        return new RepaymentInfoAdapter(this, this);
    }

    /**
     * Hands every response to the base class's processRequestResult.
     */
    protected final ProgressDlgUiCallback<GbResponse<RepaymentListInfo>> mNotRepaymentListUiCallback = new ProgressDlgUiCallback<GbResponse<RepaymentListInfo>>(this, false) {
        @Override
        protected void processResult(GbResponse<RepaymentListInfo> result) {
            processRequestResult(result);
        }
    };

    /**
     * The dialog cannot be dismissed except through its buttons: OK opens the deposit screen, and
     * cancel only closes the dialog.
     */
    private void showNotEnoughDialog() {
        new IOSAlertDialog(this).builder().setCancelable(false)
                .setTitle("您的余额账户不足 ，请充值后操作")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        DepositActivity.startActivity(RepaymentListActivity.this);
                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                    }
                }).show();
    }

    /**
     * Row taps are ignored; rows are selected only through their checkboxes.
     */
    @Override
    public void onListItemClick(RepaymentItemInfo data, int position) {

    }

    /**
     * 获取选中的还款信息
     */

    private void refreshSelectMoney() {
        // Reset and summed again from scratch on each change, so unchecked rows drop out of the
        // total.
        selectTotalMoney = 0;

        datas = RepaymentListActivity.this.getListAdapter().getDatas();
        for (RepaymentItemInfo item : datas) {
            if (item.isSelectItem()) {
                // Each selected row adds principal plus both interest fields; e.g. 10000 + 200 +
                // 50 adds 10250.
                selectTotalMoney += item.getLoanMoney() + item.getTotalInterest() + item.getTotalDueInterest();
            }
        }
        mRepaymentTotalMoney.setText(Html.fromHtml("还款总额：<font color='#FF8041'>" + StringHelper.toRmbSigns(selectTotalMoney, true) + "</font>"));
    }

    /**
     * Kept in the same units as the item and balance amounts, because it is compared directly with
     * accountMoney minus freezeMoney.
     */
    private long selectTotalMoney;

    /**
     * Stays null until a successful wallet response with a parsed result arrives.
     */
    private MoneyInfo mMyCashInfo;
    private ConcurrentManager.IUiCallback<GbResponse<MoneyInfo>> mQueryMyCashInfoUiCallback = new ConcurrentManager.IUiCallback<GbResponse<MoneyInfo>>() {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(int progress) {

        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onPostExecute(GbResponse<MoneyInfo> result) {
            // On failure only a toast is shown and mMyCashInfo keeps its earlier value, null on
            // first load.
            if (result.isSucc()) {
                mMyCashInfo = result.getParsedResult();
                if (mMyCashInfo != null) {
                    initMyCashInfo(mMyCashInfo);
                }
            } else {
                ToastHelper.showToast(RepaymentListActivity.this, result.getMsg());
            }
        }
    };

    @Override
    protected String getEmptyTip() {
        return "暂无未还融资";
    }

    @Override
    protected int getListViewBottomLayoutId() {
        return R.layout.repayment_list_bottom;
    }

    @Override
    protected List<RepaymentItemInfo> getDatasList(GbResponse response) {
        RepaymentListInfo info = (RepaymentListInfo) response.getParsedResult();
        // The summary and button container is hidden when the server reports no records.
        if (info.getCount() > 0) {
            mRepaymentInfoContainer.setVisibility(View.VISIBLE);
        } else {
            mRepaymentInfoContainer.setVisibility(View.GONE);
        }
        List<RepaymentItemInfo> repaymentInfoList = info.getRecordList();
        // Every returned row is given status 1 and a visible checkbox before it reaches the
        // adapter.
        for (RepaymentItemInfo item : repaymentInfoList) {
            item.setRepaymentStatus(1);
            item.setShowCheckbox(true);
        }
        return repaymentInfoList;
    }

    private void initMyCashInfo(MoneyInfo moneyInfo) {
        if (moneyInfo != null) {
            //可用余额 = 账户余额 - 冻结金额
            mRepaymentValidMoney.setText(Html.fromHtml("账户可用余额" + "<font color=#000000>" + StringHelper.toRmb(moneyInfo.getAccountMoney() - moneyInfo.getFreezeMoney(), false, false) + "</font>" + "元"));

        }
    }


    /**
     * 还款条目操作后
     */
    @Override
    public void setOnMyCheckChange() {
        refreshSelectMoney();
        // A zero total, for example after every row is unchecked, grays the button out and blocks
        // clicks again.
        if (selectTotalMoney > 0) {
            mRepaymentBtn.setBackgroundResource(R.drawable.selector_btn_general);
            mRepaymentBtn.setClickable(true);
        } else {
            mRepaymentBtn.setBackgroundResource(R.drawable.selector_btn_gray);
            mRepaymentBtn.setClickable(false);
        }
    }

}
