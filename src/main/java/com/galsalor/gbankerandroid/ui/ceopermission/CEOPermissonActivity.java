/*
 * Shows a single toggle button whose taps flip a local open/closed flag. After each flip it
 * switches the button's label and background and shows or hides the close-time row. The state
 * lives only in isPermissionOpen and nothing is loaded or sent. initView attaches the listener, so
 * the injected fields must already be bound when it runs.
 */
package com.galsalor.gbankerandroid.ui.ceopermission;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class CEOPermissonActivity extends BaseActivity {
    /**
     * Starts false, so the first tap opens: the close-time row appears and the button switches to
     * the manual-close label and icon.
     */
    private boolean isPermissionOpen;
    @InjectView(R.id.open_permission_btn)
    Button mOpenPermission;
    @InjectView(R.id.close_time_tv)
    TextView mCloseTime;
    @InjectView(R.id.close_time_ll)
    LinearLayout mCloseContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ceopermission;
    }

    @Override
    public void initView() {
        mOpenPermission.setOnClickListener(openPermissionClickListener);
    }

    @Override
    public void initData() {

    }

    private View.OnClickListener openPermissionClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The flag is flipped before the branch, so the branch draws the new state rather than
            // the one the user tapped away from.
            isPermissionOpen = !isPermissionOpen;
            if (isPermissionOpen) {
                mCloseContainer.setVisibility(View.VISIBLE);
                mOpenPermission.setText("手动关闭");
                mOpenPermission.setBackgroundResource(R.drawable.close_permission_icon);
            } else {
                mCloseContainer.setVisibility(View.GONE);
                mOpenPermission.setText("开启");
                mOpenPermission.setBackgroundResource(R.drawable.open_permission_icon);
            }
        }
    };

    @Override
    protected String getPageName() {
        return "ceo_permission";
    }
}
