/*
 * Paged list of the user's gifts for one type, with a claim action on each item. requestData asks
 * MyGiftManager for the next page using the adapter's current item count and mType. Tapping an
 * item's action sends its gift code to updateGiftExchange; UpdateGiftExchangeUiCallback shows a
 * progress dialog while the request runs, then reports the outcome. After a successful claim,
 * either dialog button calls the host activity's refreshCallback when the host implements
 * MyGiftRefreshCallback. Only one progress dialog is tracked at a time, through mProgressDlg.
 */
package com.galsalor.gbankerandroid.ui.mygift;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.MyGiftAdapter;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListFragment;
import com.galsalor.gbankerandroid.base.OnListViewItemActionClickListener;
import com.galsalor.gbankerandroid.biz.mygift.MyGiftManager;
import com.galsalor.gbankerandroid.model.mygift.MyGift;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.history.GoldWaterActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

public class MyGiftListFragment extends BasePullRefreshListFragment<MyGift>{
    protected Activity mActivity;
    private ProgressDlgView mProgressDlg;

    private int mType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; getAdapter and the claim dialogs use this
        // reference.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            // Stays 0 when no arguments are given; 0 matches neither branch in getEmptyTip.
            mType = bundle.getInt("type");
        }
    }

    @Override
    public NewBaseListAdapter<MyGift> getAdapter() {
        // Runs after onAttach, since it needs mActivity.
        return new MyGiftAdapter(mActivity);
    }

    @Override
    protected void initView(LayoutInflater inflater, View rootView) {
        super.initView(inflater, rootView);
        getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin_small));
        ((MyGiftAdapter)getListAdapter()).setOnListViewItemActionClickListener(new OnListViewItemActionClickListener<MyGift>() {
            @Override
            public void onClick(MyGift myGift) {
                if (myGift==null)return;
                // A gift without a code cannot be sent for exchange, so the tap is ignored.
                if (TextUtils.isEmpty(myGift.getGiftCode()))return;
                MyGiftManager.getInstance().updateGiftExchange(mActivity,myGift.getGiftCode(),new UpdateGiftExchangeUiCallback(getContext(), myGift));
            }
        });
    }

    @Override
    public void requestData() {
        // The offset is the number of gifts already shown. For example, after 20 items have
        // loaded, the next request passes 20.
        MyGiftManager.getInstance().getUserGiftDetails(mActivity,getCurrentAdapterCount(),mType,mRequstDataUiCallback);
    }

    @Override
    public void onListItemClick(MyGift data, int pos) {

    }

    /**
     * Safe to call repeatedly; once the field is null, later calls do nothing.
     */
    private void ensureProgressDlgClosed() {
        if (mProgressDlg != null) {
            mProgressDlg.close();
            mProgressDlg = null;
        }
    }

    /**
     * Closes any earlier dialog first, so an overlapping request cannot leave an untracked dialog
     * on screen.
     */
    private void newProgressDlg() {
        ensureProgressDlgClosed();
        mProgressDlg = new ProgressDlgView(mActivity);
        mProgressDlg.show();
    }

    @Override
    protected String getEmptyTip() {
        // Type 1 and type 2 get their own empty text; any other value, including the default 0,
        // uses the base class text.
        return mType == 1 ? "暂时没有红包\n请多多关注黄金钱包活动" : mType == 2 ? "暂无红包" : super.getEmptyTip();
    }

    /**
     * Holds the gift being claimed, so the result dialog can show its weight.
     */
    class UpdateGiftExchangeUiCallback extends ConcurrentManager.IUiCallback<GbResponse> {
        private MyGift mMyGift;
        private Context mContext;

        public UpdateGiftExchangeUiCallback(Context context,MyGift myGift) {
            mMyGift = myGift;
            mContext = context;
        }

        @Override
        public void onPreExecute() {
            newProgressDlg();
        }

        @Override
        public void onProgressUpdate(int percent) {

        }

        /**
         * Shows the claim dialog only for a successful response, a failure shows its message; the
         * title uses the gift's gold weight, e.g. a weight of 50 gives "领取50毫克黄金！".
         */
        @Override
        public void onPostExecute(GbResponse response) {
            ensureProgressDlgClosed();
            if (response == null) {
                ToastHelper.showToast(mActivity, R.string.no_network);
                return;
            } else if (!response.isSucc()) {
                ToastHelper.showToast(mActivity, response);
                return;
            }
            new IOSAlertDialog(mActivity).builder().setCancelable(false)
                    .setTitle(String.format(Locale.CHINA,"领取%s毫克黄金！",String.valueOf(mMyGift.getGoldWeight())))
                    .setMessage("黄金已经到达账户").setPositiveButton("去看看", new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mActivity instanceof MyGiftRefreshCallback){
                        ((MyGiftRefreshCallback)mActivity).refreshCallback();
                    }
                    GoldWaterActivity.startActivity(mContext,GoldWaterActivity.START_TYPE_OTHER);
                }
            }).setNegativeButton("知道了", new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mActivity instanceof MyGiftRefreshCallback){
                        ((MyGiftRefreshCallback)mActivity).refreshCallback();
                    }
                }
            }).show();
        }

        @Override
        public void onCancelled() {
        // Without this, a cancelled claim would leave the progress dialog showing.
        ensureProgressDlgClosed();
        }
    }
}
