package com.galsalor.gbankerandroid.ui.main.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.main.fragment.BullionWithdrawFragment;

/**
 * 黄金提取首页: hosts BullionWithdrawFragment (the real-gold products and the entry to the
 * offline stores) as a screen of its own.
 */
public class BullionWithdrawIndexActivity extends BaseActivity {

    private static final String BUNDLE_KEY_ARG_IS_FROM_TAB = "is_from_tab";

    /**
     * @param isFromTab true when the screen stands in for a main tab and so shows no back button;
     *                  the "mine" entries pass false.
     */
    public static void startActivity(Context context, boolean isFromTab) {
        Intent intent = new Intent(context, BullionWithdrawIndexActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_IS_FROM_TAB, isFromTab);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bullion_withdraw_index;
    }

    @Override
    protected boolean hasBackButton() {
        // Read from the intent directly, since the toolbar is set up before getBundleData runs.
        return !getIntent().getBooleanExtra(BUNDLE_KEY_ARG_IS_FROM_TAB, false);
    }

    @Override
    protected String getToolbarTitle() {
        return "黄金提取";
    }

    @Override
    public void initView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.bullion_withdraw_index_container, new BullionWithdrawFragment());
        transaction.commit();
    }

    @Override
    public void initData() {

    }
}
