/*
 * Lists the user's current finance plans with pull-to-refresh paging, drawn by
 * FinancialPlanningInfoAdapter. onAttach stores the host Activity, and getAdapter and requestData
 * both use it. The callback field is built in a field initializer, before onAttach runs, while
 * mActivity is still null, so requestData rebinds the callback's context before each query. Each
 * query asks for 15 items starting at the current adapter count, with data type 1. The reply goes
 * to processRequestResult, and getDatasList takes the records out of the parsed
 * FinanceUserInfoAndCount.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.FinancialPlanningInfoAdapter;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListFragment;
import com.galsalor.gbankerandroid.biz.finance.FinanceManager;
import com.galsalor.gbankerandroid.model.finance.FinanceUserInfo;
import com.galsalor.gbankerandroid.model.finance.FinanceUserInfoAndCount;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.List;

public class FinancialPlanningListFragment  extends BasePullRefreshListFragment<FinanceUserInfo>{



    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other Context would throw
        // ClassCastException on attach.
        this.mActivity = (Activity)context;
    }

    @Override
    protected void initView(LayoutInflater inflater, View view) {
        super.initView(inflater, view);
        // Sets the list divider to the line_height dimension, converted to pixels.
        getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height));
    }

    @Override
    public NewBaseListAdapter<FinanceUserInfo> getAdapter() {
        return new FinancialPlanningInfoAdapter(mActivity);
    }


    @Override
    public void requestData() {
        // Needed because mActivity was still null when the callback below was constructed.
        mQueryOrderListUiCallback.setContext(mActivity);
        // data type 1 = current investments
        FinanceManager.getInstance().getUserFinanceInfoListQueryer(mActivity,getCurrentAdapterCount(), 15, 1, mQueryOrderListUiCallback);
    }

    @Override
    public void onListItemClick(FinanceUserInfo data, int position) {
        //do nothing
    }

    @Override
    protected String getEmptyTip() {
        // Tip shown when the first page comes back empty.
        return "暂无在投安心计划";
    }


    /**
     * Created during construction with a null Activity; requestData supplies the real context
     * before any request uses it.
     */
    protected final ProgressDlgUiCallback<GbResponse<FinanceUserInfoAndCount>> mQueryOrderListUiCallback
            = new ProgressDlgUiCallback<GbResponse<FinanceUserInfoAndCount>>(mActivity, false) {
        @Override
        protected void processResult(GbResponse<FinanceUserInfoAndCount> gbResponse) {
            processRequestResult(gbResponse);
        }
    };


    @Override
    protected List<FinanceUserInfo> getDatasList(GbResponse response) {
        // The cast assumes the parsed result is a FinanceUserInfoAndCount; a null parsed result
        // would throw NullPointerException on getRecords.
        FinanceUserInfoAndCount userInformation = (FinanceUserInfoAndCount) response.getParsedResult();
        return userInformation.getRecords();
    }

}
