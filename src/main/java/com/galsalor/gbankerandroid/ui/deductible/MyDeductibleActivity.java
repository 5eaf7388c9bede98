/*
 * Lists the user's coupons in one of two modes chosen by the launching intent: a browsing mode
 * (paged list with pull-for-more and redemption by code) or a selection mode that returns a chosen
 * coupon to the caller as an activity result. getBundleData stores the mode and selection
 * arguments in fields, and initView then configures the list, builds the matching adapter and
 * starts the first query. Both queries report to one shared callback that feeds items into the
 * current adapter. Each adapter sorts incoming items into status groups and rebuilds a flat list
 * of coupons interleaved with String group headers, which setData later tells apart by type.
 */
package com.galsalor.gbankerandroid.ui.deductible;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.deductible.DeductibleManager;
import com.galsalor.gbankerandroid.model.deductible.DeductibleInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.deductible.ListDeductibleQuery;
import com.galsalor.gbankerandroid.ui.about.FAQActivity;
import com.galsalor.gbankerandroid.ui.view.DropDownListView;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.deductible.ClearableEditText;
import com.galsalor.gbankerandroid.ui.view.deductible.list.MyDeductibleListItem;
import com.galsalor.gbankerandroid.ui.view.deductible.list.MyDeductibleTitleBar;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class MyDeductibleActivity extends BaseActivity {

    @InjectView(R.id.my_deductible_listview)
    DropDownListView mListViewMyDeductibles;
    @InjectView(R.id.my_deductible_empty)
    TextView mIvEmpty;
    @InjectView(R.id.not_use_deductible)
    TextView mNotUseDeductible;
    @InjectView(R.id.my_deductible_more)
    TextView mMoreDeductible;
    @InjectView(R.id.coupon_code)
    ClearableEditText mEtCouponCode;
    @InjectView(R.id.ll_coupon_code)
    LinearLayout mLlCouponCode;

    @InjectView(R.id.tv_convert)
    Button mTvConvert;

    /**
     * Order number passed to the usable-coupon query; it is only read from the intent in selection
     * mode and stays null otherwise.
     */
    private String mOrderNO;

    /**
     * Either MyDeductiblesAdapter or listCanUseDeductibleAdapter, picked in initView from
     * launchDeductibleType; every later load, clear and paging offset goes through this one
     * reference.
     */
    private BaseDeductibleAdapter mListAdapter;

    public static final String BUNDLE_KEY_ARG_LAUNCH_DEDUCTIBLE_TYPE = "launch_deductible_type";
    public static final String BUNDLE_KEY_ARG_DEDUCTIBLEINFO = "bundle_key_arg_deductibleinfo";
    public static final String BUNDLE_KEY_ARG_ORDER_NO = "bundle_key_arg_order_no";
    public static final String BUNDLE_KEY_ARG_PAY_ACCOUNT_WEIGHT = "bundle_key_arg_pay_account_weight";
    public static final String BUNDLE_KEY_ARG_DEDUCTIBLE_TYPE = "deductible_type";

    /**
     * Defaults to browsing mode, so a launch with no extras behaves like startActivity(Activity).
     */
    private int launchDeductibleType = LAUNCH_DEDUCTIBLE_TYPE_MY_DEDUCTIBLE;
    private int deductibleType = 0;
    /**
     * Stays 0 unless supplied, and with 0 every coupon whose start weight is above 0 lands in the
     * unusable group of the selection adapter.
     */
    private long mPayAccountWeight;

    /**
     * Set true only after a successful code redemption in browsing mode, so the next list response
     * replaces the accumulated groups instead of appending a page to them; the callback resets it.
     */
    private boolean mFirstLoadData = false;

    // 我的优惠券
    public static final int LAUNCH_DEDUCTIBLE_TYPE_MY_DEDUCTIBLE = 11;
    // 选择优惠券
    public static final int LAUNCH_DEDUCTIBLE_TYPE_SELECT_DEDUCTIBLE = 12;
    // 优惠券类型
    // 买入黄金使用的优惠券
    public static final int DEDUCTIBLE_TYPE_SELECT_BUY_GOLD_DEDUCTIBLE = 21;
    // 提取黄金使用的优惠券
    public static final int DEDUCTIBLE_TYPE_SELECT_EXTRACTION_GOLD_DEDUCTIBLE = 22;

    private ConcurrentManager.IJob mJob;
    /**
     * Request code callers can match in onActivityResult for the selection launch.
     */
    public static final int REQUEST_CODE_DEDUCTIBLE = 6;
    /**
     * Result code used when the user picks no coupon or an unusable one, distinct from RESULT_OK,
     * which carries a coupon.
     */
    public static final int RESULT_UNUSED = 1111;

    /**
     * Browsing launch: only the mode extra is set, so no order number or weight is available on
     * that screen.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MyDeductibleActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_LAUNCH_DEDUCTIBLE_TYPE, LAUNCH_DEDUCTIBLE_TYPE_MY_DEDUCTIBLE);
        activity.startActivity(intent);
    }

    /**
     * Selection launch: the result comes back to activity with REQUEST_CODE_DEDUCTIBLE, and
     * payAccountWeight is compared with each coupon's start weight to decide whether it can be
     * chosen.
     */
    public static void startActivityForResult(Activity activity, int deductibleType, String orderNo,
                                              long payAccountWeight) {
        Intent intent = new Intent(activity, MyDeductibleActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_LAUNCH_DEDUCTIBLE_TYPE, LAUNCH_DEDUCTIBLE_TYPE_SELECT_DEDUCTIBLE);
        intent.putExtra(BUNDLE_KEY_ARG_DEDUCTIBLE_TYPE, deductibleType);
        intent.putExtra(BUNDLE_KEY_ARG_ORDER_NO, orderNo);
        intent.putExtra(BUNDLE_KEY_ARG_PAY_ACCOUNT_WEIGHT, payAccountWeight);
        activity.startActivityForResult(intent, REQUEST_CODE_DEDUCTIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_deductible;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            // The type, order number and weight are read only in selection mode; in browsing mode
            // those fields keep their defaults.
            launchDeductibleType = bundle.getInt(BUNDLE_KEY_ARG_LAUNCH_DEDUCTIBLE_TYPE,
                    LAUNCH_DEDUCTIBLE_TYPE_MY_DEDUCTIBLE);
            if (launchDeductibleType == LAUNCH_DEDUCTIBLE_TYPE_SELECT_DEDUCTIBLE) {
                deductibleType = bundle.getInt(BUNDLE_KEY_ARG_DEDUCTIBLE_TYPE,
                        DEDUCTIBLE_TYPE_SELECT_BUY_GOLD_DEDUCTIBLE);
                mOrderNO = bundle.getString(BUNDLE_KEY_ARG_ORDER_NO);
                mPayAccountWeight = bundle.getLong(BUNDLE_KEY_ARG_PAY_ACCOUNT_WEIGHT, 0);
            }
        }
    }

    @Override
    public void initView() {
        mTvConvert.setOnClickListener(mOnTvConvertListener);
        mMoreDeductible.setOnClickListener(mOnTvMoreListener);
        mListViewMyDeductibles.setShowFooterWhenNoMore(true);
        switch (launchDeductibleType) {
            case LAUNCH_DEDUCTIBLE_TYPE_MY_DEDUCTIBLE:
                setToolbarTitle("我的优惠券");
                mListViewMyDeductibles.setAutoLoadOnBottom(true);
                mListViewMyDeductibles.setOnBottomStyle(true);
                mListViewMyDeductibles.setOnBottomListener(mOnBottomListener);
                mListAdapter = new MyDeductiblesAdapter(this);
                mListViewMyDeductibles.setAdapter(mListAdapter);
                mNotUseDeductible.setVisibility(View.GONE);
                mMoreDeductible.setVisibility(View.VISIBLE);
                // Requests the first page: offset 0, page size 15, which matches the size test in
                // mUpdateMyDeductiblesCallback that decides whether more pages exist.
                mJob = DeductibleManager.getInstance()
                        .queryListDeductible(MyDeductibleActivity.this, 0, 15,
                                ListDeductibleQuery.USED_STATUS,
                                mUpdateMyDeductiblesCallback);
                mNotUseDeductible.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                break;
            case LAUNCH_DEDUCTIBLE_TYPE_SELECT_DEDUCTIBLE:
                setToolbarTitle("选择优惠券");
                // The redemption box is hidden in selection mode, although
                // mInsertDeductibleCallback still handles that mode by reloading the usable list.
                mLlCouponCode.setVisibility(View.GONE);
                mListViewMyDeductibles.setDropDownStyle(false);
                mListViewMyDeductibles.setOnBottomStyle(false);
                mListAdapter = new listCanUseDeductibleAdapter(this);
                mListViewMyDeductibles.setAdapter(mListAdapter);
                // Selection mode loads a single list for the order, with no paging listener
                // attached.
                mJob = DeductibleManager.getInstance()
                        .queryListCanUseDeductibleQueryer(
                                MyDeductibleActivity.this, mOrderNO,
                                mUpdateMyDeductiblesCallback);
                mNotUseDeductible.setVisibility(View.VISIBLE);
                mMoreDeductible.setVisibility(View.GONE);
                mNotUseDeductible.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing null makes handleSelectDeductibleResult finish with
                        // RESULT_UNUSED.
                        handleSelectDeductibleResult(null);
                    }
                });
                break;
        }
        // Group header rows are Strings, so the instanceof checks below make taps on headers do
        // nothing.
        mListViewMyDeductibles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (launchDeductibleType) {
                    case LAUNCH_DEDUCTIBLE_TYPE_MY_DEDUCTIBLE:
                        Object object = parent.getItemAtPosition(position);
                        if (object instanceof DeductibleInfo) {
                            DeductibleInfo deductibleInfo = (DeductibleInfo) object;
                            // Milliseconds until the coupon's start time; for a start one hour
                            // ahead this is about 3,600,000, which is above 0, so the dialog with
                            // the start~end range is shown instead of opening a page.
                            long abs = DateHelper
                                    .transferStringDateToLong("yyyy-MM-dd HH:mm:ss",
                                            deductibleInfo.getStartTime())
                                    - System.currentTimeMillis();
                            if (abs > 0) {
                                String useTime = DateHelper.formatSimpleNew(
                                        deductibleInfo.getStartTime()) + "~"
                                        + DateHelper.formatSimpleNew(
                                        deductibleInfo.getEndTime());
                                new IOSAlertDialog(MyDeductibleActivity.this).builder()
                                        .setMessage(
                                                "本张加息券当前不可用，使用期限：\r\n " + useTime)
                                        .show();
                            } else {
                                // Coupons already in their period open another screen of the app
                                // through a VIEW intent with a custom-scheme URI; NEW_TASK and the
                                // BROWSABLE/DEFAULT categories are set before dispatch.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("galsalor://page_financing"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                startActivity(intent);
                            }
                        }

                        break;
                    case LAUNCH_DEDUCTIBLE_TYPE_SELECT_DEDUCTIBLE:
                        Object o = parent.getItemAtPosition(position);
                        if (o instanceof DeductibleInfo) {
                            DeductibleInfo deductibleInfo = (DeductibleInfo) o;
                            handleSelectDeductibleResult(deductibleInfo);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected String getPageName() {
        return "page_coupon";
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_my_deductible;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_use_help:
                UmsAgent.onEvent(MyDeductibleActivity.this, getPageName(), "clk_info");
                FAQActivity.startActivity(MyDeductibleActivity.this,
                        "https://static02.app.example/static/html/app/faq/rc.html");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A coupon is returned with RESULT_OK only when its can-use flag equals "1"; null or any other
     * flag (including the "2" forced by listCanUseDeductibleAdapter) falls through to
     * RESULT_UNUSED with an empty intent. The coupon is wrapped with Parcels so the caller can
     * unwrap it from BUNDLE_KEY_ARG_DEDUCTIBLEINFO.
     */
    private void handleSelectDeductibleResult(DeductibleInfo deductibleInfo) {
        if (deductibleInfo != null) {
            if ("1".equals(deductibleInfo.getIsCanUsed())) {
                Intent data = new Intent();
                Parcelable parcelable = Parcels.wrap(deductibleInfo);
                data.putExtra(BUNDLE_KEY_ARG_DEDUCTIBLEINFO, parcelable);
                setResult(RESULT_OK, data);
                finish();
                return;
            }
        }
        Intent data = new Intent();
        setResult(RESULT_UNUSED, data);
        finish();
    }

    /**
     * Loads the next page in browsing mode, using the adapter's getRealCount() as the offset so
     * pages follow each other; the flag checked here is set by the callback from the size of the
     * last page.
     */
    private View.OnClickListener mOnBottomListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (launchDeductibleType) {
                case LAUNCH_DEDUCTIBLE_TYPE_MY_DEDUCTIBLE:
                    if (mListViewMyDeductibles.isHasMore()) {
                        DeductibleManager.getInstance().queryListDeductible(
                                MyDeductibleActivity.this,
                                mListAdapter.getRealCount(), 15,
                                ListDeductibleQuery.USED_STATUS, mUpdateMyDeductiblesCallback);
                    } else {
                        ToastHelper.showToast(MyDeductibleActivity.this, "已经到底了");
                    }
                    break;
                default:

                    break;
            }
        }
    };

    private View.OnClickListener mOnTvConvertListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String code = mEtCouponCode.getText().toString();
            // An empty code is rejected on the field itself and no request is sent.
            if (TextUtils.isEmpty(code)) {
                mEtCouponCode.setError("兑换码不能为空");
                return;
            } else {
                UmsAgent.onEvent(MyDeductibleActivity.this, getPageName(), "clk_use");
                DeductibleManager.getInstance().queryInsertDeductible(MyDeductibleActivity.this,
                        code, mInsertDeductibleCallback);
            }
        }
    };

    private View.OnClickListener mOnTvMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MoreDeductibleActivity.startActivity(MyDeductibleActivity.this);
        }
    };

    /**
     * After a successful redemption the list is reloaded from the start so the new coupon appears
     * in its group: browsing mode defers the clear to the list callback through mFirstLoadData,
     * while selection mode clears the adapter at once. A null result is treated as a network
     * failure.
     */
    private final ProgressDlgUiCallback<GbResponse<Object>> mInsertDeductibleCallback =
            new ProgressDlgUiCallback<GbResponse<Object>>(
                    MyDeductibleActivity.this) {
                @Override
                protected void processResult(GbResponse<Object> result) {
                    if (result != null) {
                        if (result.isSucc()) {
                            mEtCouponCode.setText("");

                            switch (launchDeductibleType) {
                                case LAUNCH_DEDUCTIBLE_TYPE_MY_DEDUCTIBLE:
                                    mFirstLoadData = true;
                                    mJob = DeductibleManager.getInstance().queryListDeductible(
                                            MyDeductibleActivity.this, 0, 15,
                                            ListDeductibleQuery.USED_STATUS,
                                            mUpdateMyDeductiblesCallback);
                                    break;
                                case LAUNCH_DEDUCTIBLE_TYPE_SELECT_DEDUCTIBLE:
                                    mListAdapter.clear();
                                    mJob = DeductibleManager.getInstance()
                                            .queryListCanUseDeductibleQueryer(
                                                    MyDeductibleActivity.this, mOrderNO,
                                                    mUpdateMyDeductiblesCallback);
                                    break;
                            }
                            ToastHelper.showToast(MyDeductibleActivity.this, result);
                        } else {
                            ToastHelper.showToast(MyDeductibleActivity.this, result);
                        }
                    } else {
                        ToastHelper.showToast(
                                MyDeductibleActivity.this, R.string.no_network);
                    }
                }
            };

    /**
     * Shared by the first load, every next page and every reload after redemption, so each
     * response is added to whatever the adapter already holds unless a clear came first.
     */
    private final ProgressDlgUiCallback<GbResponse<List<DeductibleInfo>>> mUpdateMyDeductiblesCallback = new ProgressDlgUiCallback<GbResponse<List<DeductibleInfo>>>(
            MyDeductibleActivity.this) {

        @Override
        protected void processResult(GbResponse<List<DeductibleInfo>> result) {
            // Set on every response so the empty view applies only once a load has finished.
            mListViewMyDeductibles.setEmptyView(mIvEmpty);
            if (result != null) {
                if (result.isSucc()) {
                    if (mFirstLoadData) {
                        mListAdapter.clear();
                        mFirstLoadData = false;
                    }
                    mListAdapter.addDeductibles(result.getParsedResult());
                    if (result.getParsedResult() != null) {
                        // A page shorter than 15 ends paging: 15 items sets hasMore true, 9 items
                        // sets it false; a null parsed list leaves the flag unchanged.
                        if (result.getParsedResult().size() < 15) {
                            mListViewMyDeductibles.setHasMore(false);
                        } else {
                            mListViewMyDeductibles.setHasMore(true);
                        }
                    }
                } else {
                    ToastHelper.showToast(MyDeductibleActivity.this, result);
                }
            } else {
                ToastHelper.showToast(MyDeductibleActivity.this, R.string.no_network);
            }
            // Runs on success, failure and null alike, so the list's bottom loading state always
            // ends.
            mListViewMyDeductibles.onBottomComplete();
        }
    };

    /**
     * Selection-mode adapter that keeps two accumulating groups, usable and unusable, and rebuilds
     * the flat list from them after each batch.
     */
    class listCanUseDeductibleAdapter extends BaseDeductibleAdapter {

        protected List mCanUsedDeductibleList = new ArrayList<>();
        protected List mUnUsedDeductibleList = new ArrayList<>();

        public listCanUseDeductibleAdapter(Context context) {
            super(context);
        }

        @Override
        protected void addNewDeductibles(List items) {
            for (Object o : items) {
                if (o instanceof DeductibleInfo) {
                    DeductibleInfo info = (DeductibleInfo) o;
                    String status = info.getIsCanUsed();
                    long startWeight = info.getStartWeight();
                    // Usable requires both the flag "1" and enough weight: with mPayAccountWeight
                    // 500 and a start weight of 1000 the coupon is moved to the unusable group.
                    // Moved coupons get flag "2" and a new label, which also makes
                    // handleSelectDeductibleResult refuse them.
                    if ("1".equals(status) && mPayAccountWeight >= startWeight) {
                        mCanUsedDeductibleList.add(info);
                    } else {
                        info.setIsCanUsed("2");
                        info.setIsCanUsedStr("不可用");
                        mUnUsedDeductibleList.add(info);
                    }
                }
            }

            // The flat list is rebuilt from the full groups each time, so earlier batches stay but
            // are not duplicated in it.
            mDeductibleList.clear();

            // Usable coupons come first without a header; the unusable group gets a String header
            // row only when it has items.
            for (int i = 0; i < 2; i++) {
                switch (i) {
                    case -0:
                        if (mCanUsedDeductibleList.size() > 0) {
                            mDeductibleList.addAll(mCanUsedDeductibleList);
                        }
                        break;
                    case 1:
                        if (mUnUsedDeductibleList.size() > 0) {
                            mDeductibleList.add("不可使用");
                            mDeductibleList.addAll(mUnUsedDeductibleList);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * The group lists must be emptied too, or the next batch would rebuild the flat list with
         * the old coupons still in it.
         */
        @Override
        public void clear() {
            super.clear();

            mDeductibleList.clear();
            mCanUsedDeductibleList.clear();
            mUnUsedDeductibleList.clear();
        }

        @Override
        protected MyDeductibleListItem newDeductibleItemView(Context context) {
            return new MyDeductibleListItem(context);
        }

        @Override
        protected MyDeductibleTitleBar newDeductibleGroupItemView(Context context) {
            return new MyDeductibleTitleBar(context);
        }

        /**
         * Rows are told apart by type: DeductibleInfo uses the item view, anything else is cast to
         * String as a group header.
         */
        @Override
        protected void setData(View deductibleItemView, Object deductibleItem) {
            if (deductibleItem instanceof DeductibleInfo) {
                ((MyDeductibleListItem) deductibleItemView).setDeductible((DeductibleInfo) deductibleItem);
            } else {
                ((MyDeductibleTitleBar) deductibleItemView).setDeductibleGroupTitle((String) deductibleItem);
            }
        }
    }

    /**
     * Browsing-mode adapter with three accumulating groups keyed by the status field, so paged
     * results stay grouped across pages.
     */
    class MyDeductiblesAdapter extends BaseDeductibleAdapter {

        protected List mEnableDeductibleList = new ArrayList<>();
        protected List mDisableDeductibleList = new ArrayList<>();
        protected List mOverdueDeductibleList = new ArrayList<>();

        public MyDeductiblesAdapter(Context context) {
            super(context);
        }

        @Override
        protected void addNewDeductibles(List items) {
            for (Object o : items) {
                if (o instanceof DeductibleInfo) {
                    DeductibleInfo info = (DeductibleInfo) o;
                    String status = info.getStatus();
                    // Status "1", "2" and "3" map to the first, second and third groups; items
                    // with any other status are not shown.
                    if ("1".equals(status)) {
                        mEnableDeductibleList.add(o);
                    } else if ("2".equals(status)) {
                        mDisableDeductibleList.add(o);
                    } else if ("3".equals(status)) {
                        mOverdueDeductibleList.add(o);
                    }
                }
            }

            mDeductibleList.clear();

            // The first group has no header; the second and third each get a String header row
            // only when they have items.
            for (int i = 0; i < 3; i++) {
                switch (i) {
                    case -0:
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
                    default:
                        break;
                }
            }
        }

        /**
         * Used when a redemption forces a reload, so the three groups start empty before the first
         * page arrives again.
         */
        @Override
        public void clear() {
            super.clear();
            mEnableDeductibleList.clear();
            mDisableDeductibleList.clear();
            mOverdueDeductibleList.clear();
        }

        @Override
        protected MyDeductibleListItem newDeductibleItemView(Context context) {
            return new MyDeductibleListItem(context);
        }

        @Override
        protected MyDeductibleTitleBar newDeductibleGroupItemView(Context context) {
            return new MyDeductibleTitleBar(context);
        }

        @Override
        protected void setData(View deductibleItemView, Object deductibleItem) {
            if (deductibleItem instanceof DeductibleInfo) {
                ((MyDeductibleListItem) deductibleItemView).setDeductible((DeductibleInfo) deductibleItem);
            } else {
                ((MyDeductibleTitleBar) deductibleItemView).setDeductibleGroupTitle((String) deductibleItem);
            }
        }
    }
}
