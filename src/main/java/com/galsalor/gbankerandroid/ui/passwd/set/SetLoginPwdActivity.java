/*
 * Lets the user set a login password for a phone number, reached through startActivity with the
 * phone number and the name of the page it came from. getBundleData fills phoneNum and entryPage
 * from the extras, and initView relies on entryPage to choose between a visible skip item and a
 * back arrow. Typing enables the submit button; pressing it validates the trimmed length and calls
 * LoginManager.setLoginPw with setLoginPwdCallback. Success, back and skip all close the screen,
 * and when the entry page was registration they first finish the temporary activities through
 * AppManager.
 */
package com.galsalor.gbankerandroid.ui.passwd.set;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.base.SimpleTextWatcher;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.passwd.modify.SafeCenterActivity;
import com.galsalor.gbankerandroid.ui.register.RegisterActivity;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class SetLoginPwdActivity extends BaseActivity {
    private static final String TAG = SetLoginPwdActivity.class.getSimpleName();
    /**
     * Extra keys shared by startActivity and getBundleData; both sides must use the same strings.
     */
    private static final String KEY_PHONE_NUM = "phoneNum";
    private static final String KEY_ENTRY_PAGE = "entryPage";

    private MenuItem mActionSkip;
    @InjectView(R.id.set_login_pwd_edit)
    EditText mEdPwd;
    @InjectView(R.id.set_pwd_eye_iv)
    ImageView mIvEye;
    @InjectView(R.id.set_pwd_eye_rl)
    RelativeLayout mRlEye;
    @InjectView(R.id.set_login_pwd_btn)
    Button mBtnLogin;
    private boolean isEyeOpen;


    private String pwd;
    private String phoneNum;
    private String entryPage;


    /**
     * entryPage is compared against the simple class names of RegisterActivity and
     * SafeCenterActivity; any other value, including null, matches neither branch anywhere in this
     * class.
     */
    public static void startActivity(Context context, String phoneNum, String entryPage) {
        Intent intent = new Intent(context, SetLoginPwdActivity.class);
        intent.putExtra(KEY_PHONE_NUM, phoneNum);
        intent.putExtra(KEY_ENTRY_PAGE, entryPage);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_login_pwd;
    }

    @Override
    public void initView() {
        // Takes the first item of the inflated menu_skip menu, so the skip action must stay at
        // index 0.
        mActionSkip = mToolbar.getMenu().getItem(0);
        mEdPwd.addTextChangedListener(textWatcher);

        if (RegisterActivity.class.getSimpleName().equals(entryPage)) {
            mActionSkip.setVisible(true);
        }else if (SafeCenterActivity.class.getSimpleName().equals(entryPage)) {
            mActionSkip.setVisible(false);
            // Only the safe-center entry gets a navigation icon, since hasBackButton returns
            // false.
            setBackButton();
        }
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            phoneNum = bundle.getString(KEY_PHONE_NUM);
            entryPage = bundle.getString(KEY_ENTRY_PAGE);
        }
    }

    private void setBackButton() {
        mToolbar.setNavigationIcon(R.drawable.ic_btn_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SetLoginPwdActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_skip;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // After skip closes the screen, the item is still passed to the superclass, and its return
        // value is what gets reported and returned.
        switch (item.getItemId()) {
            case R.id.action_skip:
                AppManager.getAppManager().finishAllTempActivity();
                finish();
                break;
        }
        boolean result = super.onOptionsItemSelected(item);
        // The agent receives the handled flag as a boxed Boolean.
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    @Override
    public void initData() {

    }

    @Override
    protected String getPageName() {
        return "page_set_login_pwd";
    }

    @OnClick(value = {R.id.set_pwd_eye_rl, R.id.set_login_pwd_btn})
    @Override
    @Instrumented
   public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.set_pwd_eye_rl:
                switchEye();
                break;
            case R.id.set_login_pwd_btn:
                setLoginPwd();
                break;
            default:
                break;
        }
    }

    private void setLoginPwd() {
        if (isPwdValid()) {
            // The password checked by isPwdValid is passed for both of the last two arguments,
            // since this screen has a single entry field.
            LoginManager.getInstance().setLoginPw(this, setLoginPwdCallback, phoneNum, pwd, pwd);
        }

    }

    /**
     * A null result is shown as a network error and a failed one as a toast built from the
     * response. On success the screen closes according to entryPage: registration also finishes
     * the temporary activities, safe center only finishes itself, and any other entry page leaves
     * the screen open.
     */
    private final ProgressDlgUiCallback<GbResponse> setLoginPwdCallback = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse result) {
            if (result != null) {
                if (result.isSucc()) {
                    if(RegisterActivity.class.getSimpleName().equals(entryPage)) {
                        AppManager.getAppManager().finishAllTempActivity();
                       SetLoginPwdActivity.this.finish();
                    } else if (SafeCenterActivity.class.getSimpleName().equals(entryPage)){
                        SetLoginPwdActivity.this.finish();
                    }
                } else {
                    ToastHelper.showToast(SetLoginPwdActivity.this, result);
                }
            } else {
                ToastHelper.showToast(SetLoginPwdActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Stores the trimmed text in pwd as a side effect, and setLoginPwd sends that value. Blank
     * text fails without a toast, because the button is disabled then anyway. Lengths 6 to 32
     * inclusive pass: "  abc  " trims to 3 and gets the too-short toast, while a 32-character
     * password passes.
     */
    private boolean isPwdValid() {
        boolean isValud = false;

        pwd = mEdPwd.getText().toString().trim();

        if (TextUtils.isEmpty(pwd)) {
            isValud = false;
        } else {
            if (pwd.length() < 6) {
                ToastHelper.showToast(this, "密码长度至少6位");
            } else if (pwd.length() > 32) {
                ToastHelper.showToast(this, "密码长度最多32位");
            } else {
                    isValud = true;

            }
        }
        return isValud;
    }

    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            pwd = mEdPwd.getText().toString().trim();
            // Any non-blank text enables the button, and whitespace alone disables it, so the
            // length limits are checked only when the button is pressed.
            if (!TextUtils.isEmpty(pwd) && pwd.length() > 0) {
                mBtnLogin.setEnabled(true);
            } else {
                mBtnLogin.setEnabled(false);
            }
        }
    };

    /**
     * Each call flips isEyeOpen, and it starts false, so the first tap shows the text in plain
     * form. The typeface is set again after setInputType, and the cursor goes to the trimmed
     * length, which can never exceed the text length.
     */
    private void switchEye() {
        isEyeOpen = !isEyeOpen;
        pwd = mEdPwd.getText().toString().trim();
        if (isEyeOpen) {
            mIvEye.setImageResource(R.drawable.ic_open_eye);
            mEdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mEdPwd.setTypeface(Typeface.MONOSPACE);
            mEdPwd.setSelection(pwd.length());
        } else {
            mIvEye.setImageResource(R.drawable.ic_close_eye);
            mEdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEdPwd.setTypeface(Typeface.MONOSPACE);
            mEdPwd.setSelection(pwd.length());
        }
    }

    @Override
    public void onBackPressed() {
        // For the registration entry the temporary activities are finished first.
        // super.onBackPressed runs afterwards in every case.
        if (RegisterActivity.class.getSimpleName().equals(entryPage)) {
            AppManager.getAppManager().finishAllTempActivity();
            finish();
        } else if (SafeCenterActivity.class.getSimpleName().equals(entryPage)) {
            finish();
        }
        super.onBackPressed();
    }
}
