/*
 * Builds a bottom share sheet: the constructor inflates the layout once, sends taps on the six
 * target rows to onClick and taps on both cancel views to dismiss, and onCreate then stretches the
 * window across the bottom of the screen. A target tap passes on only its view id. The inflated
 * view stays in a field, so setLinkIconGone works at any time after construction.
 */
package com.galsalor.gbankerandroid.ui.view.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galsalor.gbankerandroid.R;

/**
 * Bottom sheet of share targets: WeChat, WeChat moments, QQ, Qzone, copy link and more. It only
 * reports the view id of the target tapped and leaves the sharing to the listener, which also
 * closes the sheet.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept after construction so setLinkIconGone can still reach the copy-link row.
     */
    private View view;
    private OnSharePlatformClick mListener;

    public interface OnSharePlatformClick {
        void onPlatformClick(int id);
    }

    public ShareDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        view.findViewById(R.id.ly_share_weichat).setOnClickListener(this);
        view.findViewById(R.id.ly_share_weichat_circle).setOnClickListener(this);
        view.findViewById(R.id.ly_share_qq).setOnClickListener(this);
        view.findViewById(R.id.ly_share_qqzone).setOnClickListener(this);
        view.findViewById(R.id.ly_share_copy_link).setOnClickListener(this);
        view.findViewById(R.id.ly_share_more_option).setOnClickListener(this);
        // Shared by the button and its container, so a tap anywhere on the cancel strip closes the
        // sheet.
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        view.findViewById(R.id.btn_cancel).setOnClickListener(cancel);
        view.findViewById(R.id.btn_cancel_container).setOnClickListener(cancel);
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度为屏幕宽度
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应内容
        p.dimAmount = 0.5f;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
        dialogWindow.setWindowAnimations(R.style.galsalor_dialog_anim_from_bottom_to_top);
        // Applied last so the width, height and dim set on p take effect.
        dialogWindow.setAttributes(p);
    }

    /**
     * For shares with nothing to copy, such as a picture.
     */
    public void setLinkIconGone() {
        view.findViewById(R.id.ly_share_copy_link).setVisibility(View.GONE);
    }

    public void setOnPlatformClickListener(OnSharePlatformClick lis) {
        mListener = lis;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap on a target does nothing and the sheet stays open.
        if (mListener != null) {
            mListener.onPlatformClick(v.getId());
        }
    }
}
