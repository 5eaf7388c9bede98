/*
 * Shows a QR code built from the user's temporary code and refreshes it once a minute while the
 * dialog is visible. The payload is the temp code, then an MD5 digest of the temp code, current
 * minute and public key, then a six-digit random number. It is drawn as a square bitmap sized to
 * 70% of the screen width. A daemon Timer posts a message to a Handler, and the Handler runs
 * update2DCode on its own thread, so only that thread touches the ImageView. setUserTempCode must
 * be called before the dialog is first shown, because onCreate already reads it.
 */
package com.galsalor.gbankerandroid.ui.view.bullionwithdraw;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.bullionwithdraw.UserTempCode;
import com.galsalor.gbankerandroid.util.MD5Helper;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Timer;
import java.util.TimerTask;

public class ShowQRCodeDialog extends Dialog {
    private Context mContext;
    private ImageView mImageView;
    private UserTempCode userTempCode;
    /**
     * Side length in pixels of the QR bitmap, set once in the constructor. For a 1080-pixel-wide
     * screen it is (int)(1080 * 0.7) = 756.
     */
    private int QR_WIDTH;
    private Timer mUpdate2DCodeTimer;
    private final double scale = 0.7;
    private static final int WHAT_START_UPDATE_2DCODE = 100;
    /**
     * Created with no Looper argument, so it delivers to the thread that built the dialog. The
     * Timer thread only sends messages here.
     */
    private final Handler mUpdatePriceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_START_UPDATE_2DCODE:
                    update2DCode();
                    break;
                default:
                    break;
            }

        }
    };

    public ShowQRCodeDialog(Context context) {
        super(context);
        mContext = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_show_qr_code, null);
        mImageView = (ImageView) view.findViewById(R.id.show_qr_code_imageView);
        QR_WIDTH = (int) (WindowManagerHelper
                .getDisplayMetrics(getContext()).widthPixels * scale);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushes the top-anchored window down by the action bar height.
        params.y = (int) mContext.getResources().getDimension(R.dimen.actionbar_height);
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.galsalor_dialog_anim_from_top_to_bottom);
        window.setAttributes(params);
        // Draws the first code before the window appears. onStart's timer then fires again
        // straight away, because its delay is zero.
        update2DCode();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Creates a timer each time the dialog is shown; onStop cancels it when the dialog goes
        // away.
        if (mUpdate2DCodeTimer == null) {
            mUpdate2DCodeTimer = new Timer("Update2DCode", true);
        }
        // Delay 0 and period 60000 ms give one refresh at once and then one per minute, which
        // matches the minute unit of the timestamp.
        mUpdate2DCodeTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message msg = mUpdatePriceHandler
                        .obtainMessage(WHAT_START_UPDATE_2DCODE, getContext());
                mUpdatePriceHandler.sendMessage(msg);
            }
        }, 0, 1000 * 60);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mUpdate2DCodeTimer != null) {
            mUpdate2DCodeTimer.cancel();
            mUpdate2DCodeTimer = null;
        }
        // Drops any refresh the timer has already queued, so it cannot run after the dialog stops.
        mUpdatePriceHandler.removeMessages(WHAT_START_UPDATE_2DCODE);
    }

    private void update2DCode(){
        // The digest input order is temp code, minute count, public key. Changing the order or the
        // time unit changes every generated code.
        final String md5String = userTempCode.getTempCode() + getCurrentTimestampInMinutesStrings() + userTempCode.getPublicKey();
        final String md5Code = MD5Helper.md5(md5String);
        try {
            // The random suffix makes each refresh produce a different image, even within the same
            // minute. If encoding throws, the previous bitmap stays.
            Bitmap qrCode = Create2DCode(userTempCode.getTempCode() + md5Code + getRandomNumberString());
            setImageView(qrCode);
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("WeakerAccess")
    public Bitmap Create2DCode(String str) throws WriterException {
        Bitmap bitmap = null;
        // 生成二维矩阵,编码时要指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, QR_WIDTH, QR_WIDTH);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // 二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Row-major index: with width 756, the module at x = 3, y = 2 lands at 2 * 756
                    // + 3 = 1515.
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    //获取当前时间戳，单位是分钟
    private String getCurrentTimestampInMinutesStrings() {
        // Integer division turns milliseconds into whole minutes, e.g. 125000 ms gives 2.
        long timeSamp = System.currentTimeMillis() / 1000 / 60;
        return String.format("%s", timeSamp);
    }

    // 生成6位随机数
    private String getRandomNumberString() {
        // Math.random() is in [0, 1), so the result spans 100000 to 999999 and always has six
        // digits.
        long timeSamp = (int) (100000 + Math.random() * 900000);
        return String.format("%s", timeSamp);
    }

    public void setImageView(final Bitmap bt) {
        // A null bitmap is ignored and the current image stays.
        if (bt != null) {
            mImageView.setImageBitmap(bt);
        }
    }

    public void setUserTempCode(UserTempCode tempCode){
        userTempCode = tempCode;
    }
}
