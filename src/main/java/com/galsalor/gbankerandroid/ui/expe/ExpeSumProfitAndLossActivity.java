/*
 * Lists experience clearing records in a pull-to-refresh list, with a header that shows the summed
 * profit. requestData asks ExpeManager for records and routes the reply through a progress-dialog
 * callback into processRequestResult. getDatasList and initOtherView both unwrap the same parsed
 * ExpeClearingList. One yields the rows for ExpeClearingHistoryAdapter, and the other sets the
 * header total through StringHelper.toRmb.
 */
package com.galsalor.gbankerandroid.ui.expe;

import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.ExpeClearingHistoryAdapter;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity;
import com.galsalor.gbankerandroid.biz.expe.ExpeManager;
import com.galsalor.gbankerandroid.model.expe.ExpeClearing;
import com.galsalor.gbankerandroid.model.expe.ExpeClearingList;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.List;

public class ExpeSumProfitAndLossActivity  extends BasePullRefreshListActivity <ExpeClearing>{

    /**
     * Header text for the summed profit. It is null until initView looks it up after the base
     * initView, so initOtherView must not run before that.
     */
    TextView mTvExpeSumProfit;
    @Override
    protected int getListViewHeaderLayoutId() {
        return R.layout.view_header_expe_sum_profit_and_loss;
    }


    @Override
    public void initView() {
        super.initView();
        mTvExpeSumProfit= (TextView) findViewById(R.id.expe_sum_profit);
    }

    @Override
    public void onListItemClick(ExpeClearing data, int pos) {

    }

    @Override
    public NewBaseListAdapter<ExpeClearing> getAdapter() {
        return new ExpeClearingHistoryAdapter(this);
    }
    @Override
    public void requestData() {
        // The offset is fixed at 0, so each request asks for the list from its start rather than
        // after the rows already shown.
        ExpeManager.getInstance().listExpeClearing(this, 0, false, mListExpeClearingUICallback);
    }

    private ProgressDlgUiCallback<GbResponse<ExpeClearingList>> mListExpeClearingUICallback =
            new ProgressDlgUiCallback<GbResponse<ExpeClearingList>>(this) {
                @Override
                protected void processResult(GbResponse<ExpeClearingList> result) {
                    processRequestResult(result);
                }
            };


    @Override
    protected List<ExpeClearing> getDatasList(GbResponse response) {
        GbResponse<ExpeClearingList>result= response;
        ExpeClearingList expeClearingList = result.getParsedResult();
        return expeClearingList.getExpeClearings();
    }

    @Override
    protected void initOtherView(GbResponse response) {
        GbResponse<ExpeClearingList>result= response;
        ExpeClearingList expeClearingList = result.getParsedResult();
        mTvExpeSumProfit.setText(StringHelper.toRmb(expeClearingList.getProfitSum(),false));
    }
}
