/*
 * Full-width dialog telling the user how many gifts are unclaimed, with controls to open the gift
 * list, close, or stop future prompts. The constructor inflates the layout and binds views through
 * ButterKnife, so setGiftTitle works before show(); onCreate then sizes, positions and animates
 * the window; every click arrives at onClick and is dispatched by view id.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.mygift.MyGiftActivity;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class GiftDialog extends AppCompatDialog {


    @InjectView(R.id.tv_gift_title)
    TextView tvGiftTitle;

    @InjectView(R.id.iv_gift_cancel)
    ImageView ivGiftCancel;

    @InjectView(R.id.btn_cancel_container)
    LinearLayout btnCancelContainer;

    @InjectView(R.id.iv_gift_ok)
    ImageView ivGiftOk;
    @InjectView(R.id.iv_gift_no_alert)
    TextView ivGiftNoAlert;

    private Context mContext;

    public GiftDialog(Context context) {
        super(context, R.style.gift_full_screen_dialog);
        init(context);
    }

    private void init(Context context) {
        // Kept for starting MyGiftActivity and writing the preference from onClick.
        mContext = context;
        setContentView(R.layout.view_gift_dlg);
        ButterKnife.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window setup runs in onCreate: full screen width, height wrapped to content, background
        // dimmed to half, centred, decor padding removed so content reaches the edges, and a
        // bottom-to-top window animation.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.dimAmount = 0.5f;

        dialogWindow.setGravity(Gravity.CENTER);
        // 去除padding
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 设置窗口动画
        dialogWindow.setWindowAnimations(R.style.galsalor_dialog_anim_from_bottom_to_top);

        // Changes made to p take effect only once written back here.
        dialogWindow.setAttributes(p);
    }

    @OnClick({R.id.btn_cancel_container, R.id.iv_gift_cancel, R.id.iv_gift_ok
            , R.id.tv_gift_title, R.id.iv_gift_no_alert})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {

            case R.id.iv_gift_ok:

                // Opens the gift list, then closes the dialog.
                mContext.startActivity(new Intent(mContext, MyGiftActivity.class));
                dismiss();

                break;
            case R.id.btn_cancel_container:
                dismiss();
                break;
            case R.id.iv_gift_cancel:
                dismiss();
                break;
            // A title click is bound but does nothing.
            case R.id.tv_gift_title:
                break;
            case R.id.iv_gift_no_alert:
                // Stores false under "gift_no_alert" before closing; code reading this preference
                // decides whether the dialog is shown again.
                PreferenceHelper.setUserPref(mContext, "gift_no_alert", false);
                dismiss();
                break;
        }
    }

    public void setGiftTitle(int num) {
        // Builds the message around the count, e.g. 3 gives "您有3个红包未领取!".
        tvGiftTitle.setText("您有"+num+"个红包未领取!");
    }
}
