/*
 * Collects a new gesture pattern and reports success to the caller. The wrapper view reports to
 * the activity through two callbacks: onCreated reveals the reset action, and onNewPatternCreated
 * sets RESULT_OK and finishes. The reset action clears the wrapper's pattern and hides itself
 * until the next onCreated.
 */
package com.galsalor.gbankerandroid.ui.passwd.gesture;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.view.lock.NewLockPatternWrapper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class GestureNewLockPatternActivity extends BaseActivity {

    /**
     * Callers receive this code in onActivityResult. It differs from 100 and 101, so the manager
     * screen can tell this flow apart from verification.
     */
    public static final int NEW_LOCK_REQUEST_CODE = 103;
    @InjectView(R.id.new_lock_pattern_wrapper)
    NewLockPatternWrapper mNewLockPatternWrapper;

    @InjectView(R.id.reset_action)
    TextView mTvResetAction;


    /**
     * No extra is sent, so the request code is always NEW_LOCK_REQUEST_CODE.
     */
    public static void startActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, GestureNewLockPatternActivity.class);
        activity.startActivityForResult(intent, NEW_LOCK_REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_new_lock_pattern;
    }

    @Override
    public void initView() {


        mTvResetAction.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mNewLockPatternWrapper.resetLockPattern();
                mTvResetAction.setVisibility(View.INVISIBLE);
            }
        });
        mNewLockPatternWrapper.setOnNewPatternCreated(new NewLockPatternWrapper.OnNewPatternCreated() {
            @Override
            public void onNewPatternCreated() {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCreated() {
                // The callback's own onCreated runs first, and then the reset action is shown.
                super.onCreated();
                mTvResetAction.setVisibility(View.VISIBLE);
            }


        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }


}
