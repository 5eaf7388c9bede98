/*
 * Lets the user take a photo and submit it for the gold withdrawal check. Tapping the photo
 * container builds a camera intent from mCropParams, with cropping off and compression to the
 * image view's size. onActivityResult hands every result to CropHelper, which calls back through
 * the CropHandler methods here. onCompressed decodes, rotates and watermarks the picture into
 * mBitmap. Submit sends mBitmap as a Base64 string through BullionWithdrawManager, and success
 * shows a dialog that closes the screen.
 */
package com.galsalor.gbankerandroid.ui.bullionwithdraw;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.bullionwithdraw.BullionWithdrawManager;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.hybridsquad.android.library.CropHandler;
import org.hybridsquad.android.library.CropHelper;
import org.hybridsquad.android.library.CropParams;

public class BullionWithdrawAuthenticationActivity extends BaseActivity implements CropHandler {

    @InjectView(R.id.pickPicureContainer) ViewGroup mVgPickPicture;
    @InjectView(R.id.photo) AppCompatImageView mIvPhoto;
    @InjectView(R.id.photoNotice) AppCompatTextView mTvPhotoNotice;

    /**
     * Created in initView and handed to CropHelper through getCropParams. It holds the camera
     * file's uri and the compression settings used for each shot.
     */
    private CropParams mCropParams;
    /**
     * Stays null until a photo has been processed, and is reset to null when processing fails.
     * Submit refuses to send while it is null.
     */
    private Bitmap mBitmap = null;

    /**
     * Set in onCompressed only when mCropParams.uri is non-null. Otherwise the previous shot's
     * value is reused.
     */
    private int degree = 0;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_bullion_withdraw_authentication;
    }

    @Override
    public void initView()
    {
        mCropParams = new CropParams(this);

        mVgPickPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                mCropParams.refreshUri();
                // getWidth and getHeight are read at click time, so both are 0 if the image view
                // has not been laid out yet.
                mCropParams.compressWidth = mIvPhoto.getWidth();
                mCropParams.compressHeight = mIvPhoto.getHeight();

                // 设置为不需要剪裁
                mCropParams.enable = false;
                mCropParams.compress = true;
                mCropParams.rotateToCorrectDirection = true;
                // 拍照得到图片
                final Intent intent = CropHelper.buildCameraIntent(mCropParams);
                // The request code is not checked here, because onActivityResult forwards every
                // result to CropHelper.
                startActivityForResult(intent, 128);

            }
        });

        mTvPhotoNotice.setText("点击图片拍照");
    }

    @Override
    public void initData()
    {

    }

    @Override
    protected String getPageName()
    {
        return "page_withdrawGoldAuthenticate";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // super is not called, so CropHelper alone turns the camera result into onCompressed,
        // onFailed or onCancel calls.
        CropHelper.handleResult(this, requestCode, resultCode, data);
    }

    @Override
    @OnClick(R.id.submit)
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        switch (v.getId())
        {
            case R.id.submit:
            {
                // Blocks submission until onCompressed has produced a bitmap.
                if (mBitmap == null) {
                    showToastShort("请先点击图片拍照");
                    return;
                }
                // The watermarked bitmap is encoded to Base64 before upload, and the
                // progress-dialog callback below handles the response.
                BullionWithdrawManager.getInstance().userCetification(this, ImageUtils.bitmapToBase64String(mBitmap),  mUserCertificationUiCallback);

            } break;
            default: break;
        }
    }

    /**
     * On success, shows the non-cancelable dialog. Otherwise, toasts the server's response.
     */
    private final ProgressDlgUiCallback<GbResponse> mUserCertificationUiCallback =
            new ProgressDlgUiCallback<GbResponse>(BullionWithdrawAuthenticationActivity.this)
            {
                @Override
                protected void processResult(GbResponse result)
                {
                    if (result.isSucc())
                    {
                        showUserCetificationSuccessDialog();
                    }
                    else
                    {
                        ToastHelper.showToast(BullionWithdrawAuthenticationActivity.this, result);
                    }
                }
            };

    /**
     * 拍照失败回调
     */
    @Override
    public void onFailed(String message) {
        showToastShort("拍照发生了错误，请重试！");
    }

    /**
     * 取消回调
     */
    @Override
    public void onCancel() {
    }

    /**
     * 拍照需要临时文件保存位置，直接以本类为回调
     */
    @Override
    public CropParams getCropParams() {
        // Returns null before initView runs, which onDestroy checks before clearing the cache.
        return mCropParams;
    }

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        // Lets CropHelper start its follow-up activities from this activity.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPhotoCropped(Uri uri) {
    }

    @Override
    public void onCompressed(Uri uri) {

        try {
            if (mCropParams.uri != null) {
                // The rotation is read from the camera's file at mCropParams.uri, not from the
                // compressed uri that is decoded next.
                degree = ImageUtils.readPictureDegree(mCropParams.uri.getPath());
            }

            mBitmap = ImageUtils.decodeUriAsBitmap(this, uri);

            // The image is rotated before the watermark is drawn, so the text sits on the upright
            // image.
            mBitmap = ImageUtils.rotaingImageView(degree, mBitmap);
            mBitmap = ImageUtils.createBitmapWaterMark(mBitmap, "此图片只用于黄金钱包提金认证使用");
            mTvPhotoNotice.setText("点击重新拍照");
            mIvPhoto.setImageBitmap(mBitmap);
        } catch (Exception e) {
            // Any failure discards the partial bitmap, so submit stays blocked until a new photo
            // succeeds.
            mBitmap = null;
            showToastShort("拍照发生了错误，请重试！");
        }
    }

    private void showUserCetificationSuccessDialog() {
        // Not cancelable, so OK is the only way out, and it finishes the activity.
        IOSAlertDialog dlg = new IOSAlertDialog(this).builder().setCancelable(false)
                .setTitle("提交成功")
                .setMessage("预计在1个工作日内完成审核，审核结果将以短信形式通知您，请耐心等待！\n\n客服电话：" + PromptInfoHelper.getServiceNumberPrompt(this))
                .setPositiveButton(R.string.ok, new View.OnClickListener()
                {
                    @Override
                    @Instrumented
                    public void onClick(View v)
                    {
                        VdsAgent.onClick(this, v);
                        finish();
                    }
                });
        dlg.show();
    }

    @Override
    protected void onDestroy() {
        try {
            // The bitmap is recycled only if not already recycled, then dropped.
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
                mBitmap = null;
            }

            if (getCropParams() != null) {
                // The crop cache is cleared only once initView has created mCropParams.
                CropHelper.clearCacheDir();
            }

            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if the cleanup above throws, since that exception is caught and printed.
        super.onDestroy();
    }
}
