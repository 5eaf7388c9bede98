/*
 * Shows a full-width, bottom-anchored dialog with two share targets, a title and two cancel
 * controls. The content view is built and wired in the constructor. onCreate then sizes, dims and
 * animates the window. A tap on either share row reaches onClick, which forwards the tapped view's
 * id to the OnSharePlatformClick listener, so the caller tells the platforms apart by comparing
 * resource ids.
 */
package com.galsalor.gbankerandroid.ui.view.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;

public class ShareGiftDialog extends Dialog implements View.OnClickListener {
    private View view;
    private Context mContext;
    /**
     * Set through setOnPlatformClickListener; while it is null, taps on the share rows have no
     * effect.
     */
    private OnSharePlatformClick mListener;
    private TextView mShareGiftTitle;

    /**
     * Receives the resource id of the tapped row, for example R.id.ly_share_gift_weichat or
     * R.id.ly_share_gift_weichat_circle.
     */
    public interface OnSharePlatformClick {
        void onPlatformClick(int id);
    }

    public ShareGiftDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        mContext = context;
        // The layout is inflated without a parent because setContentView below attaches it to the
        // dialog's window.
        view = getLayoutInflater().inflate(R.layout.dialog_gift_share, null);
        // Kept as a field so setShareGiftTitle can change the text at any time after construction,
        // including before the dialog is shown.
        mShareGiftTitle = (TextView)view.findViewById(R.id.share_gift_title);
        // Both share rows route to this dialog's own onClick, so one handler serves them and
        // reports which one was tapped by its id.
        view.findViewById(R.id.ly_share_gift_weichat).setOnClickListener(this);
        view.findViewById(R.id.ly_share_gift_weichat_circle).setOnClickListener(this);
        // The cancel button and its surrounding container both only dismiss, so a tap anywhere in
        // the cancel area closes the dialog without calling the listener.
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window attributes are changed here rather than in the constructor. The result is a
        // window as wide as its parent, as tall as its content and pinned to the bottom edge, with
        // the activity behind it dimmed to half strength.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度为屏幕宽度
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应内容
        p.dimAmount = 0.5f;
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Without clearing the decor view's padding, the default dialog inset would keep the
        // MATCH_PARENT width from reaching the screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
        dialogWindow.setWindowAnimations(R.style.galsalor_dialog_anim_from_bottom_to_top);
        // The modified attributes take effect only when they are written back to the window.
        dialogWindow.setAttributes(p);
    }

    public void setShareGiftTitle(String shareGiftTitle){
            mShareGiftTitle.setText(shareGiftTitle);
    }

    public void setOnPlatformClickListener(OnSharePlatformClick lis){
        mListener= lis;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The id comes from the tapped view itself, so a new share row only needs this dialog
        // registered as its click listener to be reported.
        if(mListener!=null)
            mListener.onPlatformClick(id);
    }
}
