/*
 * Shows the user's invite link as a QR code with a logo in its centre and offers ways to share
 * that link. The link comes first from the user preference "my_user_code", so a cached code shows
 * at once. A network request then replaces it and saves the new link back to that preference. A
 * second request fills in the invite counts. initView must run before any QR code is drawn,
 * because it sets QR_WIDTH, the logo bitmap and the logo half-width that Create2DCode reads. The
 * share dialog later reads the link from the same preference, not from the loaded object.
 */
package com.galsalor.gbankerandroid.ui.myusercode;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.expe.ExpeManager;
import com.galsalor.gbankerandroid.biz.myusercode.MyUserCodeManager;
import com.galsalor.gbankerandroid.model.expe.UserGetExpeInviteInfo;
import com.galsalor.gbankerandroid.model.myusercode.MyUserCode;
import com.galsalor.gbankerandroid.model.myusercode.ShareData;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;
import com.galsalor.gbankerandroid.ui.view.share.ShareDialog;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.ShareHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.Locale;

/**
 * @brief 我的邀请码界面
 *
 */
public class MyUserCodeActivity extends BaseActivity {
    /**
     * Opaque ARGB pixel value given to each dark QR module.
     */
    private static final int MY_USER_CODE_COLOR = 0xFFEBB100;
    /**
     * Side length in pixels of the square thumbnail attached to WeChat shares.
     */
    private static final int THUMB_SIZE = 150;
    private static final String SHARE_LOGO_URL = "http://cdn.example/static/img/weixin/giftThumb.png";

    /**
     * Side length of the requested QR matrix, set in initView to half the screen width (for
     * example, 1080 px wide gives 540). It stays 0 if that step throws.
     */
    private int QR_WIDTH;
    /**
     * Half the side of the square centre area that the logo covers. The default of 30 is replaced
     * by half the logo bitmap's width once the logo loads.
     */
    private int LOGO_IMAGE_HALFWIDTH = 30;
    private final double scale = 0.5;

    @InjectView(R.id.my_user_code)
    ImageView mIvMyUserCode;

    @InjectView(R.id.expe_can_csed_times)
    TextView mTvExpeCanUsedTimes;

    @InjectView(R.id.expe_used_times)
    TextView mTvExpeUsedTimes;

    @InjectView(R.id.my_user_code_tips)
    TextView mTvTips;

    @InjectView(R.id.rootView)
    ViewGroup mVgRootView;

    @InjectView(R.id.tip_info)
    TipInfoLayout mTipInfo;

    private Tencent mTencent;
    private IWXAPI wxApi;
    private ConcurrentManager.IJob mJob;
    /**
     * Set only by a successful network load with a non-empty invite URL. The share menu does
     * nothing until then, even when a cached link is on screen.
     */
    private MyUserCode mMyUserCode;
    private Bitmap mLogoBitmap;
    private Bitmap mMyUserCodeBitmap;
    private ShareDialog shareDialog;
    private UserGetExpeInviteInfo userGetExpeInviteInfo;

    private String shareTitle,shareDesc;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_user_code;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_my_user_code;
    }

    /**
     * Share-menu handling. If the loaded code carries its own ShareData, that title, description,
     * URL and image go to ShareHelper. Otherwise the platform dialog opens, and onShareClick
     * handles the choice.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share_qrcode:
                UmsAgent.onEvent(this,getPageName(), "clk_share");
                if (mMyUserCode != null) {
                    ShareData shareData = mMyUserCode.getShareData();
                    if(shareData!=null){
                        ShareHelper shareHelper=new ShareHelper(this,shareData.getTitle(),shareData.getDescription(),shareData.getUrl(),shareData.getImageUrl());
                        shareHelper.show();
                    }else {
                        shareDialog = new ShareDialog(this);
                        shareDialog.setOnPlatformClickListener(onShareClick);
                        shareDialog.show();
                        shareDialog.setCanceledOnTouchOutside(true);
                    }
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 分享平台点击
     */
    private ShareDialog.OnSharePlatformClick onShareClick = new ShareDialog.OnSharePlatformClick() {
        @Override
        public void onPlatformClick(int id) {
            // Reads the link from the preference rather than from mMyUserCode. An empty value
            // shows a toast instead of sharing. The dialog is dismissed in every case.
            String myUserCode = PreferenceHelper.getUserPref(MyUserCodeActivity.this, "my_user_code", "");

            if (TextUtils.isEmpty(myUserCode)) {
                ToastHelper.showToast(MyUserCodeActivity.this, "无法获取您的二维码，请稍后再试");
            } else {
                switch (id) {
                    case R.id.ly_share_weichat:
                        shareToWeiChat(myUserCode);
                        break;
                    case R.id.ly_share_weichat_circle:
                        shareToWeiChatCircle(myUserCode);
                        break;
                    case R.id.ly_share_qq:
                        shareToQQ(myUserCode);
                        break;
                    case R.id.ly_share_qqzone:
                        shareToQzone(myUserCode);
                        break;
                    case R.id.ly_share_copy_link:
                        copyTextToBoard(myUserCode);
                        break;
                    case R.id.ly_share_more_option:
                        showSystemShareOption(MyUserCodeActivity.this, "邀请您注册示例应用:", myUserCode);
                        break;
                    default:
                        break;
                }
            }
            shareDialog.dismiss();
        }
    };

    @Override
    protected String getPageName() {
        return "page_invite";
    }

    @Override
    public void initView() {
        // The Tencent and WeChat handles are created here because every share path and
        // onActivityResult use them.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        mTvTips.setText(PreferenceHelper.getUserPref(this, "expeRegInvitePrompt", "邀请好友一起来体验吧！"));

        try {
            // These run inside a try block. If loading or casting the logo fails, mLogoBitmap is
            // null and Create2DCode draws a plain code with no centre logo.
            QR_WIDTH = (int) (WindowManagerHelper.getDisplayMetrics(this).widthPixels * scale);
            mLogoBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_qr_center_logo)).getBitmap();
            LOGO_IMAGE_HALFWIDTH = mLogoBitmap.getWidth() / 2;
        } catch (Exception e) {
            mLogoBitmap = null;
            e.printStackTrace();

        }
        shareTitle=PromptInfoHelper.getExpeRegInviteTitlePrompt(this);
        shareDesc=PromptInfoHelper.getExpeRegInviteDescPrompt(this);

        String myUserCode = PreferenceHelper.getUserPref(this, "my_user_code", "");
        // With no cached link, the content stays invisible until the network callback makes it
        // visible.
        if (TextUtils.isEmpty(myUserCode)) {
            mVgRootView.setVisibility(View.INVISIBLE);
        } else {
            showMyUserCode(myUserCode, false);
        }

        mTipInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkHelper.networkAvailable(MyUserCodeActivity.this)) {
                    showToastShort(R.string.no_network);
                } else {
                    mTipInfo.setLoading();
                    // The retry tap starts the same two requests as initData. Only the user-code
                    // job is kept in mJob.
                    mJob = MyUserCodeManager.getInstance().getMyUserCode(MyUserCodeActivity.this, mGetMyUserGetUserCodeUICallback);
                    ExpeManager.getInstance().listUserGetExpeInviteInfo(MyUserCodeActivity.this,mListUserGetExpeInviteInfoUICallback);
                }
            }
        });

    }

    @Override
    public void initData() {
        // Offline, the tip layout shows the error and no request starts. Its click listener then
        // allows a retry.
        if (!NetworkHelper.networkAvailable(this)) {
            mTipInfo.setLoadError(getString(R.string.no_network));
        } else {
            mJob = MyUserCodeManager.getInstance().getMyUserCode(this, mGetMyUserGetUserCodeUICallback);
            ExpeManager.getInstance().listUserGetExpeInviteInfo(this,mListUserGetExpeInviteInfoUICallback);
        }
    }



    private ProgressDlgUiCallback<GbResponse<UserGetExpeInviteInfo>> mListUserGetExpeInviteInfoUICallback =
            new ProgressDlgUiCallback<GbResponse<UserGetExpeInviteInfo>>(this,false) {
                @Override
                protected void processResult(GbResponse<UserGetExpeInviteInfo> gbResponse) {
                    // A null response is treated as a network failure. On success, both counts are
                    // formatted with Locale.CHINA and the "人" suffix, so 3 shows as "3人".
                    if (gbResponse != null) {
                        if (gbResponse.isSucc()) {
                            userGetExpeInviteInfo=gbResponse.getParsedResult();
                            if(userGetExpeInviteInfo!=null){
                                mTvExpeCanUsedTimes.setText(String.format(Locale.CHINA, "%d人",userGetExpeInviteInfo.getExpeCanUsedTimes()));
                                mTvExpeUsedTimes.setText(String.format(Locale.CHINA, "%d人",userGetExpeInviteInfo.getExpeUsedTimes()));
                            }
                        } else {
                            ToastHelper.showToast(MyUserCodeActivity.this, gbResponse);
                        }
                    } else {
                        ToastHelper.showToast(MyUserCodeActivity.this, R.string.no_network);
                    }
                }
            };

    private ConcurrentManager.IUiCallback<GbResponse<MyUserCode>> mGetMyUserGetUserCodeUICallback = new ConcurrentManager.IUiCallback<GbResponse<MyUserCode>>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onProgressUpdate(int percent) {
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onPostExecute(GbResponse<MyUserCode> response) {
            // On success, the tip layout is hidden and the content shown even when the result has
            // no invite URL. In that case the previous (cached) QR image stays. Only a non-empty
            // URL replaces the stored link and redraws the code. A null response only toasts and
            // leaves the tip layout as it was.
            if (response != null) {
                if (response.isSucc()) {
                    MyUserCode myUserCode = response.getParsedResult();
                    if(myUserCode!=null && !TextUtils.isEmpty(myUserCode.getRegInviteUrl())){
                        mMyUserCode = myUserCode;
                        PreferenceHelper.setUserPref(MyUserCodeActivity.this, "my_user_code", myUserCode.getRegInviteUrl());
                        showMyUserCode(myUserCode.getRegInviteUrl(), false);
                    }
                    mTipInfo.setHiden();
                    mVgRootView.setVisibility(View.VISIBLE);
                } else {
                    mTipInfo.setLoadError(response.getMsg());
                }
            } else {
                ToastHelper.showToast(MyUserCodeActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Sends a QQ share built from the prompt title and description, the invite link as target and
     * a fixed logo image URL. Results go to a no-op BaseUiListener.
     */
    private void shareToQQ(String url){
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDesc);
        params.putString("targetUrl", url);
        params.putString("imageUrl", SHARE_LOGO_URL);
        params.putString("appName", "示例应用");
        mTencent.shareToQQ(this, params, new BaseUiListener());
    }

    private void shareToQzone(String url){
        Bundle params = new Bundle();
        // QzoneShare is built from the current QQ token, and Qzone takes its image as a list,
        // unlike shareToQQ's single string.
        QzoneShare mQzoneShare = new QzoneShare(this, mTencent.getQQToken());
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDesc);
        params.putString("targetUrl", url);
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(SHARE_LOGO_URL);
        params.putStringArrayList("imageUrl", imageUrls);
        mQzoneShare.shareToQzone(this, params, new BaseUiListener());
    }

    /**
     * Builds a WeChat webpage message for the link with a scaled app-icon thumbnail. A flag of 0
     * sends to a chat session, and any other value posts to the timeline.
     */
    private void wechatShare(int flag,String url){
        WXWebpageObject webpage =new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg=new WXMediaMessage(webpage);
        msg.title=shareTitle;
        msg.description=shareDesc;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_icon);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        // The full-size icon is recycled once the scaled copy exists, so only thumbBmp is used
        // after this point.
        thumb.recycle();
        msg.setThumbImage(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction identifier.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message= msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    private void shareToWeiChatCircle(String url){
        wechatShare(1,url);
    }

    private void shareToWeiChat(String url){
        wechatShare(0,url);
    }


    /**
     * 复制到剪切板
     *
     * @param string
     */
    private void copyTextToBoard(String string) {
        // An empty string copies nothing and shows no toast.
        if (!TextUtils.isEmpty(string)) {
            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(string);
            ToastHelper.showToast(this, "复制成功");
        }

    }

    /**
     * 系统分享选项
     *
     */

    public static void showSystemShareOption(Activity context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享：" + title);
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        context.startActivity(Intent.createChooser(intent, "选择分享"));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Tencent SDK so that a QQ or Qzone share can finish and reach
        // its listener.
        mTencent.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Draws the QR code for the URL and, on success, makes the content visible. Both callers pass
     * showError false, so a failure only prints a stack trace.
     */
    private void showMyUserCode(String myUserCodeUrl, boolean showError) {
        try {
            mMyUserCodeBitmap = Create2DCode(myUserCodeUrl);
            if (mMyUserCodeBitmap != null) {
                mIvMyUserCode.setImageBitmap(mMyUserCodeBitmap);
                mVgRootView.setVisibility(View.VISIBLE);
            } else {
                if (showError) {
                    ToastHelper.showToast(this, R.string.my_user_code_error);
                }
            }
        } catch (Exception e) {
            if (showError) {
                ToastHelper.showToast(this, R.string.my_user_code_error);
            }
            e.printStackTrace();
        }
    }


    /**
     * Encodes the string at QR_WIDTH square and builds an ARGB_8888 bitmap row by row, with index
     * y * width + x. With a logo, pixels strictly inside the centre square take the logo's pixels.
     * All others take the module colour or a fixed light value. Without a logo, only dark modules
     * are written, and the rest stay 0, fully transparent.
     */
    public Bitmap Create2DCode(String str) throws WriterException {
        //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, QR_WIDTH, QR_WIDTH);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        //二维矩阵转为一维像素数组,也就是一直横着排了
        int halfW = width / 2;
        int halfH = height / 2;
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (mLogoBitmap != null) {
                    // Bounds are exclusive. With width 540 and a half-width of 30, x runs from 241
                    // to 299. That maps to logo x from 1 to 59, so the logo needs at least 2 *
                    // LOGO_IMAGE_HALFWIDTH rows as well as columns for getPixel to stay in range.
                    if (x > halfW - LOGO_IMAGE_HALFWIDTH && x < halfW + LOGO_IMAGE_HALFWIDTH
                            && y > halfH - LOGO_IMAGE_HALFWIDTH && y < halfH + LOGO_IMAGE_HALFWIDTH) {
                        pixels[y * width + x] = mLogoBitmap.getPixel(x - halfW + LOGO_IMAGE_HALFWIDTH, y - halfH + LOGO_IMAGE_HALFWIDTH);
                    } else {
                        if (matrix.get(x, y)) {
                            pixels[y * width + x] = MY_USER_CODE_COLOR;
                        } else {
                            pixels[y * width + x] = 0x0fffffff;
                        }
                    }
                } else {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = MY_USER_CODE_COLOR;
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Shared listener for QQ and Qzone shares. It ignores completion, errors and cancellation.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    }
}
