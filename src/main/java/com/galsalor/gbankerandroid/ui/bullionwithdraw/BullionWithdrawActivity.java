/*
 * Shows a list of gold stores, with region group headers, an empty image and a region filter grid.
 * The offline_mode value from AppManager selects withdrawal stores ("0", sent as type 2) or
 * deposit stores ("1", sent as type 1). initView reads the mode and wires the filter grid.
 * initData requests the store list and the region rules that fill the grid. Each store-list
 * request reports to mGetStoreListUiCallback, which refills StoreHistoryAdapter. In mode "0",
 * onResume fetches the user's authentication status and shows it in a banner; tapping the banner
 * can lead through a bank-card lookup to the authentication screen or the add-card screen.
 */
package com.galsalor.gbankerandroid.ui.bullionwithdraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.TransTypeRuleAdapter;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.bank.BankManager;
import com.galsalor.gbankerandroid.biz.bullionwithdraw.BullionWithdrawManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.model.bullionwithdraw.Store;
import com.galsalor.gbankerandroid.model.history.TransTypeRule;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.FunctionNotOpenActivity;
import com.galsalor.gbankerandroid.ui.bank.AddBankCardActivity;
import com.galsalor.gbankerandroid.ui.storegold.StoreGoldRulesActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.bullionwithdraw.StoreListGroupItem;
import com.galsalor.gbankerandroid.ui.view.bullionwithdraw.StoreListItem;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**黄金提取页面*/
public class BullionWithdrawActivity extends BaseActivity {

    @InjectView(R.id.bullion_withdraw_listview)
    ListView mListView;
    @InjectView(R.id.bullion_withdraw_empty_view)
    ImageView mIvEmpty;
    @InjectView(R.id.gridView)
    GridView mGridView;
    @InjectView(R.id.gridViewContainer)
    ViewGroup mVgGridViewContainer;
    @InjectView(R.id.bullion_withdraw_authentication)
    AppCompatTextView mTvBullionWithdrawAuthenticationStatus;

    private StoreHistoryAdapter mAdapter;
    /**
     * Holds the most recent store-list request so cancelJobs can stop it; each new request
     * overwrites it.
     */
    private ConcurrentManager.IJob mGetStoreListJob;
    private ConcurrentManager.IJob mListBullionWithCacheJob;
    // "0": 提金店列表, "1": 存金店列表
    private String mode;
    /**
     * Null until the region-rule response arrives; while it is null the filter menu will not open
     * the grid.
     */
    private List<TransTypeRule> mAllTransTypeRuleList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bullion_withdraw;
    }

    @Override
    public void initView() {
        mAdapter = new StoreHistoryAdapter(this);
        // initData, onResume and the grid click all branch on this value, so it must be read
        // before they run. A value other than "0" or "1", including null, sends no store-list
        // request and shows no status banner. A non-String value fails this cast.
        mode = (String) AppManager.getAppManager().getVal("offline_mode");

        // Tapping the grid's container closes the filter panel without changing the selected rule.
        mVgGridViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVgGridViewContainer.setVisibility(View.GONE);
            }
        });


        // The field is declared further down, but it must be created here before the rule callback
        // or the filter menu use it; the adapter is told the starting key "-1" so it can mark that
        // rule.
        mTransTypeRuleAdapter = new TransTypeRuleAdapter(this);
        mGridView.setAdapter(mTransTypeRuleAdapter);
        mTransTypeRuleAdapter.setDefaultRuleKey(mDefaultRuleKey);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a rule stores its key and reloads the list for the current mode with
                // that key; for example, in mode "0" picking rule key K calls getStoreList with
                // type 2 and K. A null item leaves the key unchanged, but the panel still closes.
                TransTypeRule filtrateRule = mTransTypeRuleAdapter
                        .getItem(position);
                if (filtrateRule != null) {
                    mDefaultRuleKey = filtrateRule.getRuleKey();
                    if ("0".equals(mode)){
                        mGetStoreListJob = BullionWithdrawManager.getInstance().getStoreList(BullionWithdrawActivity.this, 2, mDefaultRuleKey, mGetStoreListUiCallback);
                    }else if ("1".equals(mode)){
                        mGetStoreListJob = BullionWithdrawManager.getInstance().getStoreList(BullionWithdrawActivity.this, 1, mDefaultRuleKey, mGetStoreListUiCallback);
                    }

                }
                mVgGridViewContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {

        // At this point mDefaultRuleKey is "-1", so the first list is requested without a chosen
        // region rule.
        if ("0".equals(mode)){
            // 默认查询的提金店状态
            mGetStoreListJob = BullionWithdrawManager.getInstance()
                    .getStoreList(this, 2, mDefaultRuleKey, mGetStoreListUiCallback);
        }else if ("1".equals(mode)){
            // In deposit mode the banner does not show authentication status; it is repurposed as
            // a link to the deposit rules screen.
            mTvBullionWithdrawAuthenticationStatus.setText("查看存金规则>>");
            mTvBullionWithdrawAuthenticationStatus.setBackgroundColor(Color.parseColor("#FFEA98"));
            mTvBullionWithdrawAuthenticationStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(BullionWithdrawActivity.this, StoreGoldRulesActivity.class));
                }
            });
            mTvBullionWithdrawAuthenticationStatus.setVisibility(View.VISIBLE);
            mGetStoreListJob = BullionWithdrawManager.getInstance()
                    .getStoreList(this, 1, mDefaultRuleKey, mGetStoreListUiCallback);
        }
        // Region rules are requested whatever the mode, and they fill the filter grid.
        BullionWithdrawManager.getInstance()
                .getStoreRegionRuleList(this, mTransTypeRuleListUiCallback);
    }

    @Override
    protected String getPageName() {
        return "page_poilist";
    }

    /**
     * 获取提金店列表运行在UI线程的回调处理
     */
    private final ProgressDlgUiCallback<GbResponse<Store[]>> mGetStoreListUiCallback = new ProgressDlgUiCallback<GbResponse<Store[]>>(
                                    this) {
                       @Override
                    protected void processResult(GbResponse<Store[]> gbResponse) {
                           // The list is emptied and the adapter set again before the response is
                           // examined, so a failed or null response leaves no rows and the empty
                           // image is shown.
                           mAdapter.clear();
                           mListView.setAdapter(mAdapter); // 没有数据不显示
                           mListView.setEmptyView(mIvEmpty);
                           if (gbResponse != null) {
                               if (gbResponse.isSucc()) {
                                   Store[] stores = gbResponse.getParsedResult();
                                   if (stores != null) {
                                       mAdapter.addHistories(stores);
                                   }

                               } else {
                                   // On this code the activity closes after opening the not-open
                                   // screen, and the early return skips the error toast.
                                   if (gbResponse.getCode().equals("0120")) {
                                       // 线下提金未开通

                                       FunctionNotOpenActivity.startActivity(BullionWithdrawActivity.this, "线下提金");
                                       finish();
                                       return;
                                   }
                                   ToastHelper.showToast(BullionWithdrawActivity.this, gbResponse);
                               }
                           } else {
                               ToastHelper.showToast(BullionWithdrawActivity.this,
                                       R.string.no_network);
                           }
                       }
    };
    /**
     * The selected region rule key, shared by every store-list request and by the grid's
     * highlight; it stays "-1" until a rule is picked.
     */
    private String mDefaultRuleKey = "-1";
    protected final ProgressDlgUiCallback<GbResponse<List<TransTypeRule>>> mTransTypeRuleListUiCallback =
            new ProgressDlgUiCallback<GbResponse<List<TransTypeRule>>>(this,
                    false) {
                @Override
                protected void processResult(GbResponse<List<TransTypeRule>> gbResponse) {
                    // A null response shows the no-network toast, like the other callbacks.
                    if (gbResponse == null) {
                        ToastHelper.showToast(BullionWithdrawActivity.this, R.string.no_network);
                        return;
                    }
                    // isSucc is not consulted here: whatever getParsedResult returns becomes the
                    // full rule list that refills the grid each time the filter opens.
                    mAllTransTypeRuleList = gbResponse.getParsedResult();
                    mTransTypeRuleAdapter.addItem(mAllTransTypeRuleList);

                }
            };
    /**
     * Created in initView; the rule callback and the filter menu both rely on initView having run
     * first.
     */
    private TransTypeRuleAdapter mTransTypeRuleAdapter;

    /**菜单*/
    @Override
    protected int getMenuId() {
        return R.menu.menu_filter;
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_filter:
                // Opens the panel only if it is hidden and the rules have loaded. It refills the
                // grid from the stored list and marks the current key, so the grid reflects the
                // last pick. In every other case it hides the panel; for example, tapping the
                // filter before the rules arrive keeps the panel hidden.
                if (mVgGridViewContainer.getVisibility() == View.GONE && mAllTransTypeRuleList != null) {
                    mTransTypeRuleAdapter.setDefaultRuleKey(mDefaultRuleKey);
                    if (mAllTransTypeRuleList != null) {
                        mTransTypeRuleAdapter.clear();
                        mTransTypeRuleAdapter.addItem(mAllTransTypeRuleList);
                    }
                    mVgGridViewContainer.setVisibility(View.VISIBLE);
                } else {
                    mVgGridViewContainer.setVisibility(View.GONE);
                }
                break;
        }
        // super is called for every item, including the filter action.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While the filter panel is open, Back closes it, and only a second Back leaves the
        // screen.
        if (mVgGridViewContainer.getVisibility() == View.VISIBLE) {
            mVgGridViewContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 查询认证信息
     */
    private ConcurrentManager.IUiCallback<GbResponse<Integer>> mGetUserExtractGoldStatusUiCallback = new ConcurrentManager.IUiCallback<GbResponse<Integer>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(int max) {

        }

        @Override
        public void onPostExecute(GbResponse<Integer> gbResponse) {
            // A null or unsuccessful status response leaves the banner as it was, with no toast.
            if (gbResponse == null) return;
            if (gbResponse.isSucc()) {
                // 0 offers to open withdrawal rights and checks bank cards on tap; 1 shows that
                // review is pending and opens the service dialog on tap; 2 hides the banner; any
                // other value leaves the banner unchanged.
                switch (gbResponse.getParsedResult().intValue()) {
                    case 0:

                        mTvBullionWithdrawAuthenticationStatus.setText("现在就开通提金权限，去金店优惠提金");
                        mTvBullionWithdrawAuthenticationStatus.setBackgroundColor(Color.parseColor("#FFEA98"));
                        Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_mine_arrow);
                        // setCompoundDrawables draws the drawable within its own bounds, so
                        // without setBounds the arrow would have zero size.
                        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
                        mTvBullionWithdrawAuthenticationStatus.setCompoundDrawables(null, null, rightDrawable, null);

                        mTvBullionWithdrawAuthenticationStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BankManager.getInstance().queryMybankCards(BullionWithdrawActivity.this, mUpdateBankCardsCallback);
                            }
                        });
                        mTvBullionWithdrawAuthenticationStatus.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mTvBullionWithdrawAuthenticationStatus.setText("提金认证中，请耐心等待");
                        mTvBullionWithdrawAuthenticationStatus.setBackgroundColor(Color.parseColor("#FAEFC6"));
                        // This callback can run again on each resume, so the arrow left by an
                        // earlier state 0 must be removed.
                        mTvBullionWithdrawAuthenticationStatus.setCompoundDrawables(null, null, null, null);

                        mTvBullionWithdrawAuthenticationStatus.setVisibility(View.VISIBLE);
                        mTvBullionWithdrawAuthenticationStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showUserCertificationDoingDialog();
                            }
                        });
                        break;
                    case 2:
                        mTvBullionWithdrawAuthenticationStatus.setVisibility(View.GONE);
                        break;
                }
            }
        }

        @Override
        public void onCancelled() {

        }
    };

    /**
     * 查询银行卡回调
     */
    private final ProgressDlgUiCallback<GbResponse<BankCard[]>> mUpdateBankCardsCallback = new ProgressDlgUiCallback<GbResponse<BankCard[]>>(this) {
        @Override
        protected void processResult(GbResponse<BankCard[]> response) {
            // With at least one card the user goes to the authentication screen, with an empty
            // array to the add-card screen, and with a null array nothing happens.
            if (response != null) {
                if (response.isSucc()) {
                    BankCard[] cards = response.getParsedResult();
                    if (cards != null) {
                        if (cards.length > 0) {
                            startActivity(new Intent(BullionWithdrawActivity.this, BullionWithdrawAuthenticationActivity.class));
                        } else {
                            startActivity(new Intent(BullionWithdrawActivity.this, AddBankCardActivity.class));
                        }
                    }
                } else {
                    ToastHelper.showToast(BullionWithdrawActivity.this, response);
                }
            } else {
                ToastHelper.showToast(BullionWithdrawActivity.this, R.string.no_network);
            }
        }

    };


    @Override
    protected void onResume() {

        super.onResume();
        // Runs on every resume, so the banner is refreshed after the user returns from the
        // authentication or add-card screens; the request is skipped when the user is logged out.
        if ("0".equals(mode)){
            if (LoginManager.getInstance().isLoggedIn(this)) {
                BullionWithdrawManager.getInstance().getUserExtractGoldStatus(this, mGetUserExtractGoldStatusUiCallback);
            }
        }else if ("1".equals(mode)){
            // In deposit mode only, the first item of the toolbar menu is made visible.
            mToolbar.getMenu().getItem(0).setVisible(true);
        }

    }

    /**
     * 金店提金交易记录adapter
     */

    static class StoreHistoryAdapter extends BaseAdapter {
        /**
         * Holds stores and region headers in one list, in the order the response gave them; header
         * rows are told apart from stores by their id.
         */
        private List<Store> mStoreHistoryList;
        private Context mContext;

        public StoreHistoryAdapter(Context context) {
            mContext = context;
            mStoreHistoryList = new ArrayList<Store>();
        }

        public void clear() {
            if (mStoreHistoryList == null || mStoreHistoryList.isEmpty()) {
                return;
            }
            mStoreHistoryList.clear();
            notifyDataSetChanged();
        }

        /**
         * Appends rather than replaces, so callers clear first; the array must not be null, and
         * the store-list callback checks this before calling.
         */
        public void addHistories(Store[] history) {
            mStoreHistoryList.addAll(Arrays.asList(history));
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mStoreHistoryList.size();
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
            // Example: a Store with an empty id and store name N becomes a group header showing N
            // as its region; a Store with an id becomes a store row.
            Store s = mStoreHistoryList.get(position);
            View view;
            // 有id的是门店，没有id的是地区分组标题
            if (!TextUtils.isEmpty(s.getId())) {
                // A new item view is built for each call and convertView is not used.
                view = new StoreListItem(mContext);
                ((StoreListItem) view).setDate(s);
            } else {
                view = new StoreListGroupItem(mContext);
                ((StoreListGroupItem) view).setDate(null);
                ((StoreListGroupItem) view).setRegion(s.getStoreName());
            }

            return view;
        }
    }

    private void showUserCertificationDoingDialog() {
        // The dialog cannot be dismissed by Back or by tapping outside it. The positive button
        // opens the dialer with the service number from PromptInfoHelper; the negative listener
        // has an empty body.
        new IOSAlertDialog(BullionWithdrawActivity.this).builder()
                .setCancelable(false)
                .setMessage(
                        "认证完成才可提金哦，我们会在1工作日内短信反馈结果，请注意查收，如有问题请致电："
                                + PromptInfoHelper.getServiceNumberPrompt(BullionWithdrawActivity.this))
                .setPositiveButton(R.string.about_us_app_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent call = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + PromptInfoHelper.getServiceNumberPrompt(BullionWithdrawActivity.this)));
                        startActivity(call);


                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1281:
                // On an OK result for request code 1281 the authentication screen is opened; any
                // other request code or result does nothing here.
                if (resultCode == RESULT_OK) {
                    startActivity(new Intent(BullionWithdrawActivity.this,
                            BullionWithdrawAuthenticationActivity.class));
                }
                break;
        }
    }

    private void cancelJobs() {
        // Each cancel is wrapped on its own, so a failure in the first still lets the second run;
        // a field is nulled only if its cancel succeeded.
        if (mGetStoreListJob != null) {
            try {
                mGetStoreListJob.cancelJob();
                mGetStoreListJob = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mListBullionWithCacheJob != null) {
            try {
                mListBullionWithCacheJob.cancelJob();
                mListBullionWithCacheJob = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Jobs are cancelled in onDestroy, not onStop, so a list still loading when the screen is
        // hidden is shown on return. The store list is reloaded only by initData or a filter
        // pick, not by resuming.
        cancelJobs();
        super.onDestroy();
    }
}
