/*
 * Introduces the financing options. Two image buttons open MyBorrowMoneyActivity and
 * MyBorrowGoldActivity, and a menu entry opens the loan FAQ page in GalsalorWapActivity. Views are
 * bound through the injector, and getLayoutId and getMenuId return the layout and menu ids for the
 * screen. initView and initData are empty, so nothing is loaded on start.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 融资介绍页面
 */
public class BorrowMoneyIntroduceActivity extends BaseActivity {
    @InjectView(R.id.goto_borrow_money_iv)
    ImageView mGotoBorrowMoney;
    @InjectView(R.id.goto_borrow_gold_iv)
    ImageView mGotoBorrowGold;

    /**
     * The context is used without a null check, so callers must pass a non-null one.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BorrowMoneyIntroduceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_money_introduce;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_view_rules;
    }

    /**
     * Every item, the rules entry included, is still passed to super, and its result is reported
     * to VdsAgent before being returned.
     */
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_check_rules:
                GalsalorWapActivity.startActivity(this,"https://static.app-host.example/static/html/app/faq/loan.html");
                break;
            default:
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @OnClick({R.id.goto_borrow_money_iv, R.id.goto_borrow_gold_iv})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Ids other than the two image buttons fall through and do nothing.
        switch (v.getId()) {
            case R.id.goto_borrow_money_iv:
                 MyBorrowMoneyActivity.startActivity(this);
                break;
            case R.id.goto_borrow_gold_iv:
                 MyBorrowGoldActivity.startActivity(this);
                break;
        }
    }
}
