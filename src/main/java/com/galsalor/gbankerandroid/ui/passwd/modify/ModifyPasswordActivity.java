/*
 * Shows two setting rows that lead to the pages for changing the login password and the payment
 * password. onCreate sets the layout, has ButterKnife fill both row fields, and attaches one
 * shared click listener to the two rows. That listener is a LoginStateAwareOnClickListener whose
 * clickLogic picks the page to open from the clicked view's id.
 */
package com.galsalor.gbankerandroid.ui.passwd.modify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.ctrl.LoginStateAwareOnClickListener;
import com.galsalor.gbankerandroid.ui.BaseActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.login.ModifyLoginPasswordActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.payment.ModifyPaymentPasswordActivity;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;

/**
 * 该Acitivity用于暴露一个入口, 到更改登录/交易密码的页面.
 */
public class ModifyPasswordActivity extends BaseActivity {

    @InjectView(R.id.modify_passwd_login)
    SettingRowView mModifyLoginPasswd;

    @InjectView(R.id.modify_passwd_pay)
    SettingRowView mModifyPayPasswd;

    /**
     * A single instance serves both rows; an id that matches neither row falls through the switch
     * and opens nothing.
     */
    private final LoginStateAwareOnClickListener mLoginStatusAwaredOnClick = new LoginStateAwareOnClickListener() {

        @Override
        protected void clickLogic(View view) {
            final int id = view.getId();   //获取选中的控件的id
            switch (id) {
                case R.id.modify_passwd_login: //点击第一个控件, 跳转到修改登录密码页面
                    ModifyPasswordActivity.this.startActivity(new Intent(ModifyPasswordActivity.this, ModifyLoginPasswordActivity.class));
                    break;
                case R.id.modify_passwd_pay:     //点击第二个控件, 跳转到修改支付密码页面
                    ModifyPasswordActivity.this.startActivity(new Intent(ModifyPasswordActivity.this, ModifyPaymentPasswordActivity.class));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_passwd);
        // Must follow setContentView, because the rows are looked up in the inflated layout; until
        // this runs, both fields are null.
        ButterKnife.inject(this);
        mModifyLoginPasswd.setOnClickListener(mLoginStatusAwaredOnClick);
        mModifyPayPasswd.setOnClickListener(mLoginStatusAwaredOnClick);
    }
}
