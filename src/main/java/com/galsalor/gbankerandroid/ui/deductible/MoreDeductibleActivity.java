/*
 * Shows the user's deductibles in a paged list. initView requests the first 15 with UNUSED_STATUS,
 * and each bottom tap requests the next 15 starting at the adapter's real item count. Both
 * requests report to the same callback, which appends the results, judges from the page size
 * whether more remain, and ends the list's bottom-loading state. The adapter sorts each item into
 * one of three lists by its status string and rebuilds the shown rows from them, so rows stay
 * grouped however the pages arrive.
 */
package com.galsalor.gbankerandroid.ui.deductible;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.deductible.DeductibleManager;
import com.galsalor.gbankerandroid.model.deductible.DeductibleInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.deductible.ListDeductibleQuery;
import com.galsalor.gbankerandroid.ui.view.DropDownListView;
import com.galsalor.gbankerandroid.ui.view.deductible.list.MyDeductibleListItem;
import com.galsalor.gbankerandroid.ui.view.deductible.list.MyDeductibleTitleBar;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class MoreDeductibleActivity extends BaseActivity {

    /**
     * Typed as the base adapter so paging can read getRealCount, which leaves out title rows.
     */
    private BaseDeductibleAdapter mListAdapter;
    private boolean mFirstLoadData = false;
    /**
     * Holds only the first-page job; later page requests are not kept.
     */
    private ConcurrentManager.IJob mJob;
    @InjectView(R.id.my_deductible_listview)
    DropDownListView mListViewMyDeductibles;
    @InjectView(R.id.my_deductible_empty)
    TextView mIvEmpty;


    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MoreDeductibleActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_deductible;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
    }

    @Override
    public void initView() {
        mListViewMyDeductibles.setShowFooterWhenNoMore(true);
        setToolbarTitle("我的优惠券");
        mListViewMyDeductibles.setAutoLoadOnBottom(true);
        mListViewMyDeductibles.setOnBottomStyle(true);
        mListViewMyDeductibles.setOnBottomListener(mOnBottomListener);
        mListAdapter = new MyDeductiblesAdapter(this);
        mListViewMyDeductibles.setAdapter(mListAdapter);
        // Offset 0 with page size 15. That size must match the 15 in the bottom listener and the
        // size check in the callback, or hasMore will be judged wrongly.
        mJob = DeductibleManager.getInstance().queryListDeductible(
                this,
                0,
                15,
                ListDeductibleQuery.UNUSED_STATUS,
                mUpdateMyDeductiblesCallback);
    }

    @Override
    public void initData() {

    }

    @Override
    protected String getPageName() {
        return "page_coupon_more";
    }

    private View.OnClickListener mOnBottomListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The offset is getRealCount, not getCount. With 15 loaded items split across two
            // groups, the list holds 16 or 17 rows, but the next page must start at 15.
            if (mListViewMyDeductibles.isHasMore()) {
                DeductibleManager.getInstance().queryListDeductible(
                        MoreDeductibleActivity.this,
                        mListAdapter.getRealCount(),
                        15,
                        ListDeductibleQuery.UNUSED_STATUS,
                        mUpdateMyDeductiblesCallback);
            } else {
                // When no more pages remain, a "reached the bottom" toast replaces the request.
                ToastHelper.showToast(MoreDeductibleActivity.this, "已经到底了");
            }
        }
    };

    private final ProgressDlgUiCallback<GbResponse<List<DeductibleInfo>>> mUpdateMyDeductiblesCallback
            = new ProgressDlgUiCallback<GbResponse<List<DeductibleInfo>>>(this) {
        @Override
        protected void processResult(GbResponse<List<DeductibleInfo>> listGbResponse) {
            // Attached only once a response arrives, so the empty text cannot appear while the
            // first page is still loading.
            mListViewMyDeductibles.setEmptyView(mIvEmpty);
            if (listGbResponse != null) {
                if (listGbResponse.isSucc()) {
                    if (mFirstLoadData) {
                        mListAdapter.clear();
                        mFirstLoadData = false;
                    }
                    mListAdapter.addDeductibles(listGbResponse.getParsedResult());
                    if (listGbResponse.getParsedResult() != null) {
                        // A short page means nothing is left. A full page of 15 keeps hasMore true
                        // and allows another request; if that request returns 0, hasMore becomes
                        // false. A null result leaves hasMore unchanged.
                        if (listGbResponse.getParsedResult().size() < 15) {
                            mListViewMyDeductibles.setHasMore(false);
                        } else {
                            mListViewMyDeductibles.setHasMore(true);
                        }
                    }
                } else {
                    // A failed response is shown through a toast built from the response itself. A
                    // null response instead gets the no-network message.
                    ToastHelper.showToast(MoreDeductibleActivity.this, listGbResponse);
                }
            } else {
                ToastHelper.showToast(MoreDeductibleActivity.this, R.string.no_network);
            }
            // Runs on every path, including failures, so the list's bottom-loading state is always
            // ended.
            mListViewMyDeductibles.onBottomComplete();
        }
    };

    /**
     * The three group lists build up across all pages and are emptied only by clear. Each
     * addNewDeductibles call rebuilds the shown rows from the complete groups rather than
     * appending.
     */
    class MyDeductiblesAdapter extends BaseDeductibleAdapter {
        protected List mEnableDeductibleList = new ArrayList();
        protected List mDisableDeductibleList = new ArrayList();
        protected List mOverdueDeductibleList = new ArrayList();

        public MyDeductiblesAdapter(Context context) {
            super(context);
        }

        @Override
        protected void addNewDeductibles(List deductibles) {
            // Items that are not DeductibleInfo, or whose status is not "1", "2" or "3", are left
            // out of the shown rows. The base class still counts them in getRealCount, so paging
            // offsets stay in step with the server.
            for (Object deductible : deductibles) {
                if (deductible instanceof DeductibleInfo) {
                    String status = ((DeductibleInfo) deductible).getStatus();
                    if ("1".equals(status)) {
                        mEnableDeductibleList.add(deductible);
                    } else if ("2".equals(status)) {
                        mDisableDeductibleList.add(deductible);
                    } else if ("3".equals(status)) {
                        mOverdueDeductibleList.add(deductible);
                    }
                }
            }

            // Rebuild the displayed list: usable first, then used and expired groups with a title row each
            mDeductibleList.clear();
            // Because the groups hold every page, old and new items are re-sorted together. For
            // example, a first page of only used items followed by a page of usable ones ends with
            // the usable items above the used title.
            for (int i = 0; i < 3; i++) {
                switch (i) {
                    case 0:
                        if (mEnableDeductibleList.size() > 0) {
                            mDeductibleList.addAll(mEnableDeductibleList);
                        }
                        break;
                    case 1:
                        if (mDisableDeductibleList.size() > 0) {
                            mDeductibleList.add("已使用");
                            mDeductibleList.addAll(mDisableDeductibleList);
                        }
                        break;
                    case 2:
                        if (mOverdueDeductibleList.size() > 0) {
                            mDeductibleList.add("已过期");
                            mDeductibleList.addAll(mOverdueDeductibleList);
                        }
                        break;
                }
            }
        }

        @Override
        public void clear() {
            // The base lists are emptied and redrawn before the group lists are cleared, so the
            // next addNewDeductibles starts from empty groups.
            super.clear();
            mEnableDeductibleList.clear();
            mDisableDeductibleList.clear();
            mOverdueDeductibleList.clear();
        }

        @Override
        protected MyDeductibleListItem newDeductibleItemView(Context context) {
            MyDeductibleListItem view = new MyDeductibleListItem(context);
            return view;
        }

        @Override
        protected MyDeductibleTitleBar newDeductibleGroupItemView(Context context) {
            MyDeductibleTitleBar view = new MyDeductibleTitleBar(context);
            return view;
        }

        @Override
        protected void setData(View deductibleItemView, Object deductibleItem) {
            // The casts rely on getView having built the matching view type for this same item.
            // Title rows are the group label strings added in addNewDeductibles.
            if (deductibleItem instanceof DeductibleInfo) {
                ((MyDeductibleListItem) deductibleItemView).setDeductible((DeductibleInfo) deductibleItem);
            } else {
                ((MyDeductibleTitleBar) deductibleItemView).setDeductibleGroupTitle((String) deductibleItem);
            }
        }
    }
}
