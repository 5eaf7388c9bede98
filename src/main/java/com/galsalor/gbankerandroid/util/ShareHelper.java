/*
 * Builds and sends share requests for either a link (title, description, target URL and icon) or a
 * local image file, to WeChat chat, WeChat timeline, QQ, Qzone, the clipboard or the Android share
 * chooser. The constructors fix the mode through isImage and set up the QQ and WeChat SDK handles.
 * show() and the gift-dialog methods open a ShareDialog or ShareGiftDialog whose clicks land in
 * onShareClick or onShareGiftClick, while show(int) dispatches directly without a dialog. Each
 * dialog-opening method first re-reads context from AppManager's current activity, and later SDK
 * calls and toasts use that activity. WeChat link shares load the icon asynchronously and send
 * only from the loader callback, showing a progress dialog meanwhile.
 */
package com.galsalor.gbankerandroid.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.ui.view.FloatingView;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.ui.view.share.ShareDialog;
import com.galsalor.gbankerandroid.ui.view.share.ShareGiftDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    /**
     * Edge length for the first downscale in sharePicToFriendCircleUseSdk; bmpToByteArray then
     * scales the result again to 120 by 120.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Receives 1 for WeChat chat, 2 for WeChat timeline, 3 for QQ and 4 for Qzone, the same codes
     * show(int) accepts.
     */
    public interface OnSharePlatformClickListener {
        void onPlatformClick(int platform);
    }

    /**
     * Overwritten with AppManager's current activity by every dialog-opening method, so after a
     * dialog is shown it may differ from the Activity given to the constructor.
     */
    Activity context;
    private Tencent mTencent;
    private IWXAPI wxApi;
    private String shareTitle;
    private String shareDesc = "";
    private String url;
    /**
     * Default thumbnail for link shares, and also the fallback that wechatShare retries with when
     * a custom icon fails to load.
     */
    private String imgIcon = "http://static.app.example/static/img/weixin/giftThumb2.png";
    private FloatingView mFloatingView;
    private ShareDialog shareDialog;
    private ShareGiftDialog mShareGiftDialog;
    /**
     * Cleared in image mode; only show() reads it, to hide the copy-link entry.
     */
    private boolean showLink = true;
    private OnSharePlatformClickListener mOnSharePlatformClickListener;
    /**
     * Set only by the constructors; selects the link or image branch in show(int) and
     * onShareClick.
     */
    private boolean isImage = false;
    /**
     * Treated as a local file path: the WeChat and system-chooser image shares open it as a File,
     * and the QQ image shares pass it as imageLocalUrl.
     */
    private String imageUrl;

    /**
     * Link mode with the default icon.
     */
    public ShareHelper(Activity context, String shareTitle, String shareDesc, String url) {
        this.context = context;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.url = url;
        this.isImage = false;
        // The QQ handle is created from the application context; the WeChat API is registered here
        // so it is ready before any sendReq.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Link mode with a custom icon; a null or empty imgIcon keeps the default URL.
     */
    public ShareHelper(Activity context, String shareTitle, String shareDesc, String url, String imgIcon) {
        this.context = context;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.url = url;
        this.isImage = false;
        if (!TextUtils.isEmpty(imgIcon)) {
            this.imgIcon = imgIcon;
        }
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Image mode; title, description and url are left unset, so url is null and copy-link finds
     * nothing to copy.
     */
    public ShareHelper(Activity context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.isImage = true;
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        showLink = false;
    }

    /**
     * Clicks are routed to onShareClick, which dispatches and then dismisses this dialog.
     */
    public void show() {
        context = AppManager.getAppManager().currentActivity();
        shareDialog = new ShareDialog(context);
        shareDialog.setOnPlatformClickListener(onShareClick);
        shareDialog.setCanceledOnTouchOutside(true);
        if (!showLink) shareDialog.setLinkIconGone();
        shareDialog.show();
    }

    /**
     * Same as show() but records the listener for platform callbacks; the link entry stays visible
     * whatever showLink holds.
     */
    public void show(OnSharePlatformClickListener listener) {
        this.mOnSharePlatformClickListener = listener;
        context = AppManager.getAppManager().currentActivity();
        shareDialog = new ShareDialog(context);
        shareDialog.setOnPlatformClickListener(onShareClick);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

    /**
     * Dispatches without a dialog and never calls the listener; any code other than 1 to 6, for
     * example 0, falls back to opening the dialog.
     */
    public void show(int platform) {
        switch (platform) {
            case 1:
                if (isImage) sharePicToFriendCircleUseSdk(SendMessageToWX.Req.WXSceneSession, imageUrl);
                else shareToWeiChat(url);
                break;
            case 2:
                if (isImage) sharePicToFriendCircleUseSdk(SendMessageToWX.Req.WXSceneTimeline, imageUrl);
                else shareToWeiChatCircle(url);
                break;
            case 3:
                if (isImage) shareToQQImage(imageUrl);
                else shareToQQ(url);
                break;
            case 4:
                if (isImage) shareToQzoneImage(imageUrl);
                else shareToQzone(url);
                break;
            case 5:
                if (isImage) copyTextToBoard(url);
                else copyTextToBoard(url);
                break;
            case 6:
                // Image mode sends a fixed caption with the image path; link mode puts the tag
                // before the description and appends the download note after the URL.
                if (isImage) showSystemShareOptionImage(context, "#示例钱包#(分享自@示例钱包)App下载地址:https://www.app.example/about", imageUrl);
                else showSystemShareOption(context, "#示例钱包#" + this.shareDesc, this.url + " (分享自@示例钱包)App下载地址:https://www.app.example/about");
                break;
            default:
                show();
                break;
        }
    }


    /**
     * req_type 1 carries title, summary, target URL and a remote icon, unlike the image variants
     * below, which use 5 and a local path only.
     */
    private void shareToQQ(String url) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDesc);
        params.putString("targetUrl", url);
        params.putString("imageUrl", imgIcon);
        params.putString("appName", "示例钱包");
        // BaseUiListener ignores every outcome, so success, error and cancel all look the same to
        // this class.
        mTencent.shareToQQ(context, params, new BaseUiListener());
    }

    /**
     * Qzone takes the icon as a one-element list under "imageUrl" rather than a single string.
     */
    private void shareToQzone(String url) {
        Bundle params = new Bundle();
        QzoneShare mQzoneShare = new QzoneShare(context, mTencent.getQQToken());
        //分享类型
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDesc);
        params.putString("targetUrl", url);
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(imgIcon);
        params.putStringArrayList("imageUrl", imageUrls);
        mQzoneShare.shareToQzone(context, params, new BaseUiListener());
    }

    /**
     * flag picks the WeChat scene, imgUrl the thumbnail and url the page; the request goes out
     * only from onLoadingComplete, and anything loadImage throws synchronously is printed and
     * dropped.
     */
    private void wechatShare(final int flag, final String imgUrl, final String url) {
        try {
            ImageLoader.getInstance().loadImage(imgUrl, ImageUtils.getDisplayWeiXinImageOptions(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                    // The progress dialog stays up while loading; each completion, failure and
                    // cancel callback closes it.
                    newProgressDlg();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    // Both scenes currently get the same title; the switch only leaves room to
                    // differ.
                    switch (flag) {
                        case SendMessageToWX.Req.WXSceneSession:
                            msg.title = shareTitle;
                            break;
                        case SendMessageToWX.Req.WXSceneTimeline:
                            msg.title = shareTitle;
                            break;
                    }
                    msg.description = shareDesc;
                    // Passing true recycles loadedImage after it is scaled, so it must not be used
                    // after this line.
                    msg.thumbData = bmpToByteArray(loadedImage, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // Any flag other than the chat scene is sent to the timeline.
                    req.scene = flag == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    wxApi.sendReq(req);
                    ensureProgressDlgClosed();
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    // 图标加载失败时改用默认图标重试一次
                    if (!"http://static.app.example/static/img/weixin/giftThumb2.png".equals(imgUrl)) {
                        wechatShare(flag, "http://static.app.example/static/img/weixin/giftThumb2.png", url);
                    }
                    ensureProgressDlgClosed();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    super.onLoadingCancelled(imageUri, view);
                    ensureProgressDlgClosed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareToWeiChatCircle(String url) {
        // Timeline scene with the current icon.
        wechatShare(SendMessageToWX.Req.WXSceneTimeline, imgIcon, url);
    }

    private void shareToWeiChat(String url) {
        // Chat scene with the current icon.
        wechatShare(SendMessageToWX.Req.WXSceneSession, imgIcon, url);
    }

    private void copyTextToBoard(String string) {
        // Null or empty text copies nothing and shows no toast.
        if (!TextUtils.isEmpty(string)) {
            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(string);
            ToastHelper.showToast(context, "复制成功");
        }
    }

    /**
     * Static so it can be used without an instance; the subject gets a prefix and the body joins
     * title and url with a space.
     */
    public static void showSystemShareOption(Activity context, String title, String url) {
        try {
            // The launcher icon is written to this path only when the file is missing, so later
            // calls reuse the saved copy.
            String imgPath = AppConsts.Env.ROOT_CAMERA + File.separator + "ic_launcher.png";
            File f = new File(imgPath);
            if (!f.exists()) {
                Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_icon);
                ImageUtils.saveImageToSD(context, imgPath, thumb, 100);
                // Recycled after saving because only the file is used from here on.
                thumb.recycle();
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPath)));
            intent.putExtra(Intent.EXTRA_SUBJECT, "分享：" + title);
            intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
            // Any failure, including no app able to handle the intent, is printed and swallowed.
            context.startActivity(Intent.createChooser(intent, "选择分享"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses imageUrl as the file to share; if nothing exists there, the launcher icon is written to
     * that path first so the share still carries an image, and the body is the title plus a space.
     */
    public static void showSystemShareOptionImage(Activity context, String title, String imageUrl) {
        try {
            String imgPath = imageUrl;
            File f = new File(imgPath);
            if (!f.exists()) {
                Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_icon);
                ImageUtils.saveImageToSD(context, imgPath, thumb, 100);
                thumb.recycle();
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPath)));
            intent.putExtra(Intent.EXTRA_SUBJECT, "分享：" + title);
            intent.putExtra(Intent.EXTRA_TEXT, title + " ");
            context.startActivity(Intent.createChooser(intent, "选择分享"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three callbacks are empty; share results are not reported back.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Scales to a fixed 120 by 120 without keeping aspect ratio, so a 1080 by 720 bitmap becomes a
     * square 120 by 120 PNG; PNG is lossless, so the quality argument has no effect.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        Bitmap thunpBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thunpBmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Both bitmaps are recycled only after compress has written the pixels into the stream.
        if (needRecycle) {
            bmp.recycle();
            thunpBmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Handler for ShareDialog; the ids are the layout ids of its platform entries.
     */
    private ShareDialog.OnSharePlatformClick onShareClick = new ShareDialog.OnSharePlatformClick() {
        @Override
        public void onPlatformClick(int id) {
            // In link mode the listener hears only the four platform shares; copy-link and
            // more-options report nothing.
            if (!isImage) {
                //分享标题或链接
                switch (id) {
                    case R.id.ly_share_weichat:
                        shareToWeiChat(url);
                        if (mOnSharePlatformClickListener != null) {
                            mOnSharePlatformClickListener.onPlatformClick(1);
                        }
                        break;
                    case R.id.ly_share_weichat_circle:
                        shareToWeiChatCircle(url);
                        if (mOnSharePlatformClickListener != null) {
                            mOnSharePlatformClickListener.onPlatformClick(2);
                        }
                        break;
                    case R.id.ly_share_qq:
                        shareToQQ(url);
                        if (mOnSharePlatformClickListener != null) {
                            mOnSharePlatformClickListener.onPlatformClick(3);
                        }
                        break;
                    case R.id.ly_share_qqzone:
                        shareToQzone(url);
                        if (mOnSharePlatformClickListener != null) {
                            mOnSharePlatformClickListener.onPlatformClick(4);
                        }
                        break;
                    case R.id.ly_share_copy_link:
                        copyTextToBoard(url);
                        break;
                    case R.id.ly_share_more_option:
                        showSystemShareOption(context, "#示例钱包#" + shareDesc, url + " (分享自@示例钱包)App下载地址:https://www.app.example/about");
                        break;
                    default:
                        break;
                }
            } else {
                //分享图片
                switch (id) {
                    case R.id.ly_share_weichat:
                        sharePicToFriendCircleUseSdk(SendMessageToWX.Req.WXSceneSession, imageUrl);
                        break;
                    case R.id.ly_share_weichat_circle:
                        sharePicToFriendCircleUseSdk(SendMessageToWX.Req.WXSceneTimeline, imageUrl);
                        break;
                    case R.id.ly_share_qq:
                        shareToQQImage(imageUrl);
                        break;

                    case R.id.ly_share_qqzone:
                        shareToQzoneImage(imageUrl);
                        break;
                    case R.id.ly_share_copy_link:
                        copyTextToBoard(url);
                        break;
                    case R.id.ly_share_more_option:
                        showSystemShareOptionImage(context, "#示例钱包#(分享自@示例钱包)App下载地址:https://www.app.example/about", imageUrl);
                        break;
                    default:
                        break;
                }
            }
            // Runs for every id, including unknown ones, so any click closes the dialog.
            shareDialog.dismiss();
        }

    };

    /**
     * req_type 5 sends only the local image path and app name, with no title or target URL.
     */
    private void shareToQQImage(String imageUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imageUrl);
        params.putString("appName", "示例钱包");
        mTencent.shareToQQ(context, params, new BaseUiListener());
    }

    /**
     * Differs from shareToQQImage only by the cflag extra of 1, and goes through the same
     * shareToQQ call.
     */
    private void shareToQzoneImage(String imageUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imageUrl);
        params.putString("appName", "示例钱包");
        params.putInt("cflag", 1);
        mTencent.shareToQQ(context, params, new BaseUiListener());
    }

    /**
     * Bypasses the SDK by starting a WeChat activity directly; checks installation first, then
     * toasts if the file is missing.
     */
    public void sharePicToFriendNoSDK(String path) {
        if (!isInstallWeChart(context)) {
            ToastHelper.showToast(context, "您没有安装微信");
            return;
        }
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        File f = new File(path);
        if (f.exists()) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            context.startActivity(intent);
        } else {
            ToastHelper.showToast(context, "文件不存在");
        }
    }

    /**
     * Wraps a single path into the multi-image timeline share.
     */
    public void sharePicToFriendCircle(String Kdescription, String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        share9PicsToWXCircle(context, Kdescription, paths);
    }

    /**
     * Fails fast with a toast when the file is missing; otherwise the full image goes by path and
     * only a thumbnail is embedded.
     */
    public void sharePicToFriendCircleUseSdk(int flag, String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastHelper.showToast(context, "图片不存在");
            return;
        }
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(path);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The image is decoded at full size and then squeezed twice, for example 3000 by 2000 to
        // 150 by 150 here and then to 120 by 120 in bmpToByteArray.
        Bitmap bmp = BitmapFactory.decodeFile(path);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives a transaction like "img" followed by the current milliseconds.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = flag == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Static; paths whose files do not exist are skipped, so three paths with one missing send two
     * images, and if none exist it toasts and returns.
     */
    public static void share9PicsToWXCircle(Context context, String Kdescription, List<String> paths) {
        if (!isInstallWeChart(context)) {
            ToastHelper.showToast(context, "您没有安装微信");
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        ArrayList<Uri> imageList = new ArrayList<Uri>();
        for (String picPath : paths) {
            File f = new File(picPath);
            if (f.exists()) {
                imageList.add(Uri.fromFile(f));
            }
        }
        if (imageList.size() == 0) {
            ToastHelper.showToast(context, "图片不存在");
            return;
        }
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageList);
        // The caption travels in the "Kdescription" extra read by the target activity.
        intent.putExtra("Kdescription", Kdescription);
        context.startActivity(intent);
    }

    /**
     * getPackageInfo throws when the package is not installed; the catch leaves packageInfo null,
     * which yields false.
     */
    public static boolean isInstallWeChart(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else
            return true;
    }

    /**
     * A null type gives just the milliseconds; otherwise the type is prefixed, so two calls in the
     * same millisecond return equal strings.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Leaves mOnSharePlatformClickListener as it was, so a listener set by an earlier call still
     * receives callbacks.
     */
    public void showShareGiftDialog(String shareGiftTitle) {
        context = AppManager.getAppManager().currentActivity();
        mShareGiftDialog = new ShareGiftDialog(context);
        mShareGiftDialog.setShareGiftTitle(shareGiftTitle);
        mShareGiftDialog.setOnPlatformClickListener(onShareGiftClick);
        mShareGiftDialog.setCanceledOnTouchOutside(true);
        mShareGiftDialog.show();
    }

    /**
     * Handles only the two WeChat entries; any other id just closes the dialog.
     */
    private ShareGiftDialog.OnSharePlatformClick onShareGiftClick = new ShareGiftDialog.OnSharePlatformClick() {
        @Override
        public void onPlatformClick(int id) {
            switch (id) {
                case R.id.ly_share_gift_weichat:
                    shareToWeiChat(url);
                    if (mOnSharePlatformClickListener != null) {
                        mOnSharePlatformClickListener.onPlatformClick(1);
                    }
                    break;
                case R.id.ly_share_gift_weichat_circle:
                    shareToWeiChatCircle(url);
                    if (mOnSharePlatformClickListener != null) {
                        mOnSharePlatformClickListener.onPlatformClick(2);
                    }
                    break;
            }
            // Dismissed rather than discarded, so the floating button can show the same instance
            // again.
            mShareGiftDialog.dismiss();
        }
    };

    /**
     * 显示分享礼品对话框，并添加可重新打开该对话框的悬浮按钮
     *
     * @param shareGiftTitle     分享的标题
     * @param listener           分享平台点击回调
     * @param isShowFloatingView 是否立即显示分享对话框
     */
    public void showShareGiftDialog(String shareGiftTitle, OnSharePlatformClickListener listener, boolean isShowFloatingView) {
        // The floating button is always shown; the dialog opens at once only when
        // isShowFloatingView is true, otherwise the user opens it from the button.
        mOnSharePlatformClickListener = listener;
        context = AppManager.getAppManager().currentActivity();
        mShareGiftDialog = new ShareGiftDialog(context);
        mShareGiftDialog.setShareGiftTitle(shareGiftTitle);
        mShareGiftDialog.setOnPlatformClickListener(onShareGiftClick);
        mShareGiftDialog.setCanceledOnTouchOutside(true);

        mFloatingView = new FloatingView(context);
        mFloatingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareGiftDialog.show();
            }
        });
        mFloatingView.show();
        if (isShowFloatingView) mShareGiftDialog.show();
    }

    /**
     * 显示分享礼品对话框，并在居中位置添加可重新打开该对话框的悬浮按钮
     *
     * @param shareGiftTitle     分享的标题
     * @param listener           分享平台点击回调
     * @param isShowFloatingView 是否立即显示分享对话框
     */
    public void showShareGiftDialogCenter(String shareGiftTitle, OnSharePlatformClickListener listener, boolean isShowFloatingView) {
        // Same flow as showShareGiftDialog with the floating button placed by showCenter.
        mOnSharePlatformClickListener = listener;
        context = AppManager.getAppManager().currentActivity();
        mShareGiftDialog = new ShareGiftDialog(context);
        mShareGiftDialog.setShareGiftTitle(shareGiftTitle);
        mShareGiftDialog.setOnPlatformClickListener(onShareGiftClick);
        mShareGiftDialog.setCanceledOnTouchOutside(true);

        mFloatingView = new FloatingView(context);
        mFloatingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareGiftDialog.show();
            }
        });
        mFloatingView.showCenter();
        if (isShowFloatingView) mShareGiftDialog.show();
    }

    /**
     * 显示红包分享对话框
     *
     * @param shareGiftTitle 分享的标题
     * @param listener       分享平台点击回调
     */
    public void showHongbaoGiftDialog(String shareGiftTitle, OnSharePlatformClickListener listener) {
        // Same dialog setup without a floating button, shown immediately.
        mOnSharePlatformClickListener = listener;
        context = AppManager.getAppManager().currentActivity();
        mShareGiftDialog = new ShareGiftDialog(context);
        mShareGiftDialog.setShareGiftTitle(shareGiftTitle);
        mShareGiftDialog.setOnPlatformClickListener(onShareGiftClick);
        mShareGiftDialog.setCanceledOnTouchOutside(true);

        mShareGiftDialog.show();
    }

    /**
     * Nulling the gift dialog makes a second dismiss a no-op for it, while clearing the listener
     * stops later shares from reporting platform codes.
     */
    public void dismiss() {
        if (mShareGiftDialog != null) {
            mShareGiftDialog.dismiss();
            mShareGiftDialog = null;
        }
        if (mFloatingView != null) {
            mFloatingView.dismiss();
        }
        if (mOnSharePlatformClickListener != null) {
            mOnSharePlatformClickListener = null;
        }
    }

    /**
     * Closes any existing dialog first so a retried load does not stack dialogs; nothing is shown
     * when context is null.
     */
    private void newProgressDlg() {
        ensureProgressDlgClosed();
        if (context != null) {
            mProgressDlg = new ProgressDlgView(context);
            mProgressDlg.show();
        }
    }

    private void ensureProgressDlgClosed() {
        if (mProgressDlg != null) {
            mProgressDlg.close();
            mProgressDlg = null;
        }
    }

    /**
     * Shared by newProgressDlg and ensureProgressDlgClosed; non-null only while an icon load is in
     * progress.
     */
    protected ProgressDlgView mProgressDlg;
}
