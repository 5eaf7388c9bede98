/*
 * Shows the user's deductible coupons in three swipeable tabs and lets the user redeem a coupon
 * code. initView builds a ViewPageFragmentAdapter over the injected tab strip and pager, keeps the
 * pages off-screen, adds one MyDeductibleFragment per tab with its own argument bundle, and wires
 * the redeem button. A click checks the code field, then hands the code to DeductibleManager with
 * a callback that reports the outcome in a toast. initView reads all four injected fields, so they
 * must be bound before it runs.
 */
package com.galsalor.gbankerandroid.ui.deductible;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.deductible.DeductibleManager;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.main.ViewPageFragmentAdapter;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;
import com.galsalor.gbankerandroid.ui.view.deductible.ClearableEditText;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MyDeductibleActivityNew extends BaseActivity {
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabStrip;
    @InjectView(R.id.pager)
    ViewPager mViewPager;
    @InjectView(R.id.coupon_code)
    ClearableEditText mEtCouponCode;
    @InjectView(R.id.tv_convert)
    Button mTvConvert;

    protected ViewPageFragmentAdapter mTabsAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_deductible_new;
    }

    @Override
    public void initView() {
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mTabStrip, mViewPager);
        mTabsAdapter.setTabItemLayout(R.layout.view_my_deductible_viewpage_fragment_tab_item);
        // A limit of three pages on each side of the current one covers all three tabs, so
        // switching tabs does not recreate their fragments.
        setScreenPageLimit();
        onSetupTabAdapter(mTabsAdapter);
        mTvConvert.setOnClickListener(mOnTvConvertListener);
    }

    @Override
    public void initData() {

    }

    /**
     * Wraps a tab number under the key "state"; each tab gets its own new bundle.
     */
    private Bundle getBundle(int state) {
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        return bundle;
    }

    protected void setScreenPageLimit() {
        mViewPager.setOffscreenPageLimit(3);
    }

    /**
     * The order of addTab calls fixes the page order: the unused, used and expired tabs get
     * arguments 1, 2 and 3. Each tab is a separate MyDeductibleFragment instance under its own
     * tag.
     */
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        adapter.addTab("未使用", "MyDeductibleStatus1", MyDeductibleFragment.class, getBundle(1));
        adapter.addTab("已使用", "MyDeductibleStatus2", MyDeductibleFragment.class, getBundle(2));
        adapter.addTab("已过期", "MyDeductibleStatus3", MyDeductibleFragment.class, getBundle(3));
    }

    private View.OnClickListener mOnTvConvertListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            final String couponCode = mEtCouponCode.getText().toString();
            // An empty field shows an inline error and sends no request. Any non-empty text,
            // including text of only spaces, is sent exactly as typed.
            if (TextUtils.isEmpty(couponCode)) {
                mEtCouponCode.setError("兑换码不能为空");
            } else {
                DeductibleManager.getInstance().queryInsertDeductible(MyDeductibleActivityNew.this, couponCode, mInsertDeductibleCallback);
            }
        }
    };

    /**
     * On success the code field is cleared, so the redeemed code is not left in place for a second
     * submit. Success and failure both toast the response itself, and a null response is reported
     * as no network.
     */
    private final ProgressDlgUiCallback<GbResponse<Object>> mInsertDeductibleCallback = new ProgressDlgUiCallback<GbResponse<Object>>(this) {
        @Override
        protected void processResult(GbResponse<Object> result) {
            if (result != null) {
                if (result.isSucc()) {
                    mEtCouponCode.setText("");
                    ToastHelper.showToast(MyDeductibleActivityNew.this, result);
                } else {
                    ToastHelper.showToast(MyDeductibleActivityNew.this, result);
                }
            } else {
                ToastHelper.showToast(MyDeductibleActivityNew.this, R.string.no_network);
            }
        }
    };
}
