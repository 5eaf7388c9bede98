/*
 * Lists the user's expired finance plans with pull-to-refresh paging, drawn by
 * FinancialPlanningInfoHistoryAdapter. It works like the current-plans fragment except for its
 * data type and tip. onAttach keeps the host Activity for the adapter and the requests. The
 * callback is created before attach with a null context, so requestData sets the context first and
 * then asks for 15 items from the current adapter count with data type 2. Replies go through
 * processRequestResult, and getDatasList returns the parsed records.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.FinancialPlanningInfoHistoryAdapter;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListFragment;
import com.galsalor.gbankerandroid.biz.finance.FinanceManager;
import com.galsalor.gbankerandroid.model.finance.FinanceUserInfo;
import com.galsalor.gbankerandroid.model.finance.FinanceUserInfoAndCount;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.List;

public class FinancialPlanningListHistoryFragment  extends BasePullRefreshListFragment<FinanceUserInfo>{


    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting the attach context means this fragment can only be hosted by an Activity;
        // another Context type throws ClassCastException.
        this.mActivity = (Activity)context;
    }

    @Override
    protected void initView(LayoutInflater inflater, View view) {
        super.initView(inflater, view);
        // Divider thickness comes from the shared line_height dimension, in pixels.
        getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height));
    }

    @Override
    public NewBaseListAdapter<FinanceUserInfo> getAdapter() {
        return new FinancialPlanningInfoHistoryAdapter(mActivity);
    }


    @Override
    public void requestData() {
        // The callback's context must be set here because the callback field was initialised
        // before onAttach set mActivity.
        mQueryOrderListUiCallback.setContext(mActivity);
        // data type 2 = expired investments
        FinanceManager.getInstance().getUserFinanceInfoListQueryer(mActivity, getCurrentAdapterCount(), 15, 2,mQueryOrderListUiCallback);
    }

    @Override
    public void onListItemClick(FinanceUserInfo data, int position) {
        //do nothing
    }

    @Override
    protected String getEmptyTip() {
        // Empty-list tip for the expired-plans tab.
        return "暂无到期安心计划";
    }



    /**
     * Built while mActivity is null; the context is replaced in requestData before each query.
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
        // Relies on the response having been parsed as FinanceUserInfoAndCount; a null parsed
        // result makes getRecords throw NullPointerException.
        FinanceUserInfoAndCount userInformation = (FinanceUserInfoAndCount) response.getParsedResult();
        return userInformation.getRecords();
    }

}
