/*
 * Shows an ad image in a dialog that spans the full width of the screen and opens the ad's link
 * when the image is tapped. The caller sets the image URL with setAdImg and the target with
 * setAdLink. Tapping the image wraps the stored link in an OpenUrlBean, passes it to openUrl and
 * dismisses the dialog. The cancel image only dismisses. openUrl sends URLs with the custom scheme
 * prefix to a VIEW intent and opens every other URL in GalsalorWapActivity.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.jsbridge.OpenUrlBean;
import com.galsalor.gbankerandroid.model.jsbridge.Order;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.galsalor.gbankerandroid.util.LogUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ADDialog extends AppCompatDialog {

    /**
     * Stays null until setAdLink is called, and is read only when the image is tapped.
     */
    private String imgLink;

    @InjectView(R.id.iv_ad_content)
    ImageView ivAdContent;
    @InjectView(R.id.iv_gift_cancel)
    ImageView ivGiftCancel;

    private Context mContext;

    public ADDialog(Context context) {
        super(context, R.style.gift_full_screen_dialog);

        // Views are bound in the constructor rather than in onCreate, so setAdImg works before
        // show() is called.
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The content must be set before ButterKnife.inject, because inject looks the required
        // views up in it.
        setContentView(R.layout.view_ad_dlg);
        ButterKnife.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window is adjusted after super.onCreate: full width, height that wraps the content,
        // centred, and half-dimmed behind.
        Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        // Clears the decor view's default padding, so the content reaches both edges of the
        // screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.galsalor_dialog_anim_from_bottom_to_top);
        // Pushing the edited params back makes the window apply the new size and dim.
        window.setAttributes(params);
    }

    public void setAdImg(String adImgUrl) {
        LogUtil.d(adImgUrl);
        // ImageLoader loads asynchronously, so the image may appear after the dialog is already
        // visible.
        ImageLoader.getInstance().displayImage(adImgUrl, ivAdContent, ImageUtils.getDisplayADImageOptions());
    }

    public void setAdLink(String adImgLink) {
        this.imgLink = adImgLink;
    }

    @OnClick({R.id.iv_ad_content, R.id.iv_gift_cancel})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_ad_content:
                // A new bean is built on every tap and only its URL is set here.
                OpenUrlBean openUrlBean = new OpenUrlBean();
                openUrlBean.setUrl(imgLink);
                openUrl(openUrlBean);
                // Dismisses after openUrl returns, whether or not an activity was started.
                dismiss();
                break;
            case R.id.iv_gift_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Decides by the URL's scheme prefix: custom-scheme links become an ACTION_VIEW intent, and
     * every other URL opens in the in-app web activity.
     */
    public void openUrl(OpenUrlBean openUrlBean) {
        try {
            if (openUrlBean.getUrl().startsWith("galsalor://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrlBean.getUrl()));
                // NEW_TASK is needed because mContext is whatever context built the dialog, and it
                // may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // BROWSABLE and DEFAULT let the intent match activities that declare both
                // categories for the scheme.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // An order number is attached only when params is non-empty and parses to an Order
                // with a non-empty order ID; it is passed as the "orderNo" extra.
                if (!TextUtils.isEmpty(openUrlBean.getParams())) {
                    Order order = JSON.parseObject(openUrlBean.getParams(), Order.class);
                    if (!TextUtils.isEmpty(order.getOrderID())) {
                        intent.putExtra("orderNo", order.getOrderID());
                    }
                }
                mContext.startActivity(intent);
            } else {
                //打开网页
                GalsalorWapActivity.startActivity(mContext, openUrlBean.getUrl());
            }
        } catch (Exception e) {

        }
    }
}
