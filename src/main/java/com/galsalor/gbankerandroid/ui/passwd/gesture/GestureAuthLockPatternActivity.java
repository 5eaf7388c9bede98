/*
 * Checks the user's existing gesture pattern before a protected change. A caller starts this
 * screen through startActivityForResult with a request code, which is stored in the intent and
 * read back in initView. The wrapper view calls back once the drawn pattern verifies, and the
 * stored code picks the action. For CLOSE it clears the saved pattern and its error count and
 * reports RESULT_OK; for MODIFY it opens the new-pattern screen. In both cases this screen
 * finishes after the callback.
 */
package com.galsalor.gbankerandroid.ui.passwd.gesture;

import android.app.Activity;
import android.content.Intent;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.login.LoginStorage;
import com.galsalor.gbankerandroid.ui.view.lock.AuthLockPatternWrapperForActivity;

public class GestureAuthLockPatternActivity extends BaseActivity {

    private static final String KEY_CODE = "key_code";
    public static final int AUTH_LOCK_REQUEST_CODE_CLOSE = 100;

    public static final int AUTH_LOCK_REQUEST_CODE_MODIFY = 101;

    @InjectView(R.id.auth_lock_pattern_wrapper)
    AuthLockPatternWrapperForActivity mAuthLockPatternWrapper;

    private int mRequestCode;


    /**
     * The same code is sent twice: as the extra that checkActivityCode reads, and as the request
     * code, so the caller's onActivityResult can match on it too.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, GestureAuthLockPatternActivity.class);
        intent.putExtra(KEY_CODE, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_auth_lock_pattern;
    }

    @Override
    public void initView() {
        checkActivityCode();
        mAuthLockPatternWrapper.setOnPatternVerified(new AuthLockPatternWrapperForActivity.OnPatternVerified() {
            @Override
            public void onPatternVerified() {
                switch (mRequestCode) {
                    case AUTH_LOCK_REQUEST_CODE_CLOSE:
                        LoginManager.getInstance().setLockPattern(GestureAuthLockPatternActivity.this, null);

                        LoginStorage.setLockPatternErrorCount(GestureAuthLockPatternActivity.this, 0);
                        setResult(RESULT_OK);
                        break;
                    // No result is set in this branch, and the new-pattern screen is started from
                    // this activity just before it finishes.
                    case AUTH_LOCK_REQUEST_CODE_MODIFY:
                        GestureNewLockPatternActivity.startActivityForResult(GestureAuthLockPatternActivity.this);
                        break;
                }
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    private void checkActivityCode() {
        // If the extra is missing, the screen falls back to the close flow.
        mRequestCode = getIntent().getIntExtra(KEY_CODE, AUTH_LOCK_REQUEST_CODE_CLOSE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

}
