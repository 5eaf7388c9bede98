/*
 * Shows an experience-money balance with its expiry date, above a paged list of ExpePaper records.
 * startActivity passes the amount and expiry string as extras, and getBundleData writes them
 * straight into the injected text views. initView sets up the adapter and bottom listener, and
 * initData fetches the first page from offset 0. Each reply goes through mExpeMoneyUICallback,
 * which appends rows and decides whether more pages exist; tapping the list bottom fetches the
 * next page. onDestroy cancels the latest request and notifies the callback.
 */
package com.galsalor.gbankerandroid.ui.expe.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.expe.ExpeManager;
import com.galsalor.gbankerandroid.model.expe.ExpePaper;
import com.galsalor.gbankerandroid.model.expe.ExpePaperList;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.about.FAQActivity;
import com.galsalor.gbankerandroid.ui.view.DropDownListView;
import com.galsalor.gbankerandroid.ui.view.expe.ExpePaperListItem;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ExpePaperHistoryActivity extends BaseActivity {
    @InjectView(R.id.expe_money_listview)
    DropDownListView mListView;
    @InjectView(R.id.expe_money_empty)
    TextView mTvEmpty;
    @InjectView(R.id.expe_money)
    TextView mTvExpeMoney;
    @InjectView(R.id.expe_expiration_time)
    TextView mTvExpeExpirationTime;

    /**
     * Holds every loaded record in arrival order; its count is the offset for the next page.
     */
    private ExpePaperHistoryAdapter mListAdapter;
    /**
     * Only the most recently started request is kept, and that one is what onDestroy cancels.
     */
    private ConcurrentManager.IJob mJob;

    /**
     * -1 means no amount was passed; only values of 0 or more are displayed.
     */
    private long expeMoney=-1;
    private String expeExpirationTime=null;

    private static final String  BUNDLE_ARG_KEY_EXPE_MONEY="expeMoney";
    private static final String  BUNDLE_ARG_KEY_EXPE_EXPIRATION_TIME="expeExpirationTime";
    public static void startActivity(Context context,long expeMoney,String expirationTime){
        Intent intent = new Intent(context,ExpePaperHistoryActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_EXPE_MONEY,expeMoney);
        intent.putExtra(BUNDLE_ARG_KEY_EXPE_EXPIRATION_TIME,expirationTime);
        context.startActivity(intent);
    }
    private View.OnClickListener mOnListEmptyViewClickListener = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The empty-state text opens a FAQ page in FAQActivity.
            FAQActivity.startActivity(ExpePaperHistoryActivity.this,
                    "https://static.help-center.example/static/html/app/faq/zn.html?open=h6");

        }
    };

    private ProgressDlgUiCallback<GbResponse<ExpePaperList>> mExpeMoneyUICallback = new ProgressDlgUiCallback<GbResponse<ExpePaperList>>(this) {
        @Override
        protected void processResult(GbResponse<ExpePaperList> result) {
            // The empty view is attached only here, so the empty text can appear only after the
            // first reply, not while it is loading.
            mListView.setEmptyView(mTvEmpty);
            if (result != null) {
                if (result.isSucc()) {
                    ExpePaperList parsedResult = result.getParsedResult();
                    ExpePaper[] expeMoneys = parsedResult.getExpePapers();
                    // A null or empty array adds nothing, and a null array also leaves hasMore as
                    // it was.
                    if (expeMoneys != null && expeMoneys.length > 0) {
                        mListAdapter.addHistories(expeMoneys);
                    }
                    // For example, a first page of 15 keeps hasMore true, and the bottom click
                    // then asks from offset 15. A second page of 7 sets it false, so the next
                    // click only shows a toast.
                    if (expeMoneys != null) {
                        // a full page (15 items) means more may follow
                        if (expeMoneys.length < 15) {
                            mListView.setHasMore(false);
                        } else {
                            mListView.setHasMore(true);
                        }
                    }
                } else {
                    // A reply that arrived but failed is passed whole to the toast helper; a null
                    // reply is reported as no network.
                    ToastHelper.showToast(ExpePaperHistoryActivity.this, result);
                }
            } else {
                ToastHelper.showToast(ExpePaperHistoryActivity.this, R.string.no_network);
            }
        }
    };
    private View.OnClickListener mOnBottomListener = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (mListView.isHasMore()) {
                // The offset is the number of rows already held, so each page is appended after
                // the last.
                mJob = ExpeManager.getInstance().listExpePaper(ExpePaperHistoryActivity.this,
                        mListAdapter.getCount(), false, mExpeMoneyUICallback);
            } else {
                ToastHelper.showToast(ExpePaperHistoryActivity.this, "已经到底了");

            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_expe_money_history;
    }

    @Override
    protected void getBundleData(Bundle extras) {
        super.getBundleData(extras);
        // This calls setText on injected views, so the views must already be bound when it runs.
        if (extras != null) {
            expeMoney=extras.getLong(BUNDLE_ARG_KEY_EXPE_MONEY,-1);
            if (expeMoney>=0){
                mTvExpeMoney.setText(StringHelper.toRmb(expeMoney,false));
            }
            expeExpirationTime=extras.getString(BUNDLE_ARG_KEY_EXPE_EXPIRATION_TIME);
            // The expiry string is reformatted by DateHelper.formatSimple; an empty or missing one
            // shows a fixed placeholder instead.
            if (!TextUtils.isEmpty(expeExpirationTime)){
                mTvExpeExpirationTime.setText(String.format(Locale.CHINA,"到期时间 %s", DateHelper.formatSimple(expeExpirationTime)));
            }else{
                mTvExpeExpirationTime.setText("暂无体验币");
            }

        }
    }

    @Override
    public void initView() {
        // The adapter starts empty; rows arrive only through addHistories from the callback.
        mListAdapter = new ExpePaperHistoryAdapter(this);

        mListView.setOnBottomStyle(true);
        mListView.setOnBottomListener(mOnBottomListener);
        mListView.setAdapter(mListAdapter);
        mTvEmpty.setOnClickListener(mOnListEmptyViewClickListener);
    }

    @Override
    public void initData() {
        mJob = ExpeManager.getInstance().listExpePaper(this, 0, false, mExpeMoneyUICallback);
    }

    /**
     * Append-only adapter over ExpePaper records. getItem returns null and getItemId returns 0, so
     * rows cannot be fetched through the adapter API.
     */
    class ExpePaperHistoryAdapter extends BaseAdapter {
        private Context mContext;
        private List<ExpePaper> mExpePaperHistoryList;

        public ExpePaperHistoryAdapter(Context context) {
            mContext = context;
            mExpePaperHistoryList = new ArrayList<ExpePaper>();
        }

        public void addHistories(ExpePaper[] expeMoneyHistories) {
            // Adds the new records to the end and refreshes; nothing is ever removed or replaced.
            mExpePaperHistoryList.addAll(Arrays.asList(expeMoneyHistories));
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mExpePaperHistoryList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ExpePaperListItem expePaperListItem;
            // A reused row is cast back to ExpePaperListItem, which holds because this adapter
            // only creates that row type.
            if (convertView == null) {
                expePaperListItem = new ExpePaperListItem(mContext);
            } else {
                expePaperListItem = (ExpePaperListItem) convertView;
            }

            ExpePaper expePaper = mExpePaperHistoryList.get(position);
            expePaperListItem.setData(expePaper);
            return expePaperListItem;
        }
    }
    @Override
    protected void onDestroy() {
        // mJob is null if no request was started. Both the cancel and the callback notice happen
        // before the base onDestroy.
        if (mJob != null) {
            mJob.cancelJob();
        }
        mExpeMoneyUICallback.onContextDestory();
        super.onDestroy();
    }
}
