/*
 * Shows a QR code that encodes the user's temporary code, an MD5 digest and a random number, and
 * redraws it once a minute while shown. setUserTempCode() must be called before show(), because
 * the first redraw runs inside show() and reads that object. show() draws once and then schedules
 * a background Timer task. That task posts a message to mUpdatePriceHandler, so each redraw runs
 * on the thread that built the view. A touch outside the view or a released back key calls
 * close(), which cancels the timer.
 */
package com.galsalor.gbankerandroid.ui.view.bullionwithdraw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.model.bullionwithdraw.UserTempCode;
import com.galsalor.gbankerandroid.util.MD5Helper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class ShowQRCodeView extends LinearLayout {
	private static final int WHAT_START_UPDATE_2DCODE = 100;
	private static final boolean ENABLE_CENTER_IMAGE = true;
	private UserTempCode userTempCode;
	/**
	 * Side length in pixels of the encoded QR matrix, set in init() to 70% of the screen width;
	 * for example 1080 px gives 756.
	 */
	private int QR_WIDTH;
	/**
	 * Half the side of the square of logo pixels drawn over the QR centre. It is replaced by half
	 * the logo's width once the logo loads, and it only matters while mBitmap is non-null.
	 */
	private int IMAGE_HALFWIDTH = 30;
	private ImageView mImageView;
	private Context mContext;
	private Timer mUpdate2DCodeTimer;
	private Bitmap mBitmap;
	private final double scale = 0.7;


	public ShowQRCodeView(Context context) {
		super(context);
		init(context);
	}

	public ShowQRCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ShowQRCodeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	/**
	 * The ProfitType argument is not used; this builds the same view as the one-argument
	 * constructor.
	 */
	public ShowQRCodeView(Context context, ProfitType mCurrentType) {
		super(context);
		init(context);
	}
	private void init(Context context) {
		mContext = context;
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.dialog_show_qr_code_new, this, true);


		mImageView = (ImageView) findViewById(R.id.show_qr_code_imageView);

		QR_WIDTH = (int) (WindowManagerHelper.getDisplayMetrics(getContext()).widthPixels * scale);

		try {
			// If the drawable cannot be loaded or is not a BitmapDrawable, mBitmap stays null and
			// Create2DCode draws a plain code with no logo.
			mBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_qr_center_logo)).getBitmap();
			IMAGE_HALFWIDTH = mBitmap.getWidth() / 2;
		} catch (Exception e) {
			mBitmap = null;
			e.printStackTrace();
		}

	}

	public void show() {
		update2DCode();

		if (null == mUpdate2DCodeTimer) {
			mUpdate2DCodeTimer = new Timer("Update2DCode", true);
		}


		// Each show() schedules another task on the same timer, so calling it twice without
		// close() doubles the updates; after close() a new timer is made.
		mUpdate2DCodeTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// The timer thread does not redraw itself; it posts to the handler, which runs
				// update2DCode() on the handler's own thread.
				Message msg = mUpdatePriceHandler.obtainMessage(WHAT_START_UPDATE_2DCODE, getContext());
				mUpdatePriceHandler.sendMessage(msg);
			}
		}, 0, 1000 * 60);
	}

	public void close() {
		try {
			// Throws NullPointerException, caught here, if show() was not called since the last
			// close().
			mUpdate2DCodeTimer.cancel();
			mUpdate2DCodeTimer = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void update2DCode() {
		Log.d("update2DCode", "update2DCode: ");
		// The digest input is the temp code, then the minute count, then the public key. The same
		// input is produced throughout one minute, so the digest changes at most once a minute.
		String timestamp = getCurrentTimestampInMinutesStrings();
		String stringToBeDecoded = userTempCode.getTempCode() + timestamp + userTempCode.getPublicKey();
		String md5 = MD5Helper.md5(stringToBeDecoded);
		try {
			// The QR payload is the temp code, then the digest, then the random digits. Any
			// exception from encoding or drawing is swallowed, so the image drawn last stays on
			// screen.
			setImageView(Create2DCode(userTempCode.getTempCode() + md5 + getRandomNumberString()));
		} catch (Exception e) {
		}
	}

	public Bitmap Create2DCode(String str) throws WriterException {
		Hashtable<EncodeHintType, Integer> hst = new Hashtable<EncodeHintType, Integer>();
		hst.put(EncodeHintType.MARGIN, 1);
		// 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
		BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, QR_WIDTH, QR_WIDTH, hst);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// 二维矩阵转为一维像素数组,也就是一直横着排了
		int halfW = width / 2;
		int halfH = height / 2;

		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (null != mBitmap) {
					// Strict comparisons give a logo square of 2*IMAGE_HALFWIDTH-1 pixels. With
					// halfW 378 and IMAGE_HALFWIDTH 40, x runs from 339 to 417 and maps to logo
					// columns 1 to 79.
					if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH && y > halfH - IMAGE_HALFWIDTH
							&& y < halfH + IMAGE_HALFWIDTH) {
						pixels[y * width + x] = mBitmap.getPixel(x - halfW + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
					} else {
						pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xfffffff;
					}
				} else {
					// With no logo, only dark modules are written; other entries keep the array's
					// default 0, which is fully transparent in ARGB_8888.
					if (matrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					}
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// 通过像素数组生成bitmap,具体参考api
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	private String getCurrentTimestampInMinutesStrings() {
		long currentTimeMillis = System.currentTimeMillis();
		// TIME_INTERVAL is a millisecond offset stored in preferences, defaulting to 0, and it is
		// added before rounding down to whole minutes. For example, 125000 ms plus a 5000 ms
		// offset gives 130 s, which yields "2".
		long timeInterval = PreferenceHelper.getUserPref(mContext, "TIME_INTERVAL", 0L);
		currentTimeMillis += timeInterval;
		currentTimeMillis /= 1000;
		currentTimeMillis /= 60;

		return String.format("%s", currentTimeMillis);
	}

	private String getRandomNumberString() {
		// Math.random() is below 1, so the result ranges from 100000 to 1099998 and is six or
		// seven digits long.
		long randomNumber = 100000 + (int) (Math.random() * 999999);
		return String.format("%s", randomNumber);
	}

	/**
	 * A null bitmap is ignored and the current image is kept.
	 */
	public void setImageView(Bitmap bit) {
		if (null != bit) {
			mImageView.setImageBitmap(bit);
		}
	}

	public void setUserTempCode(UserTempCode userTempCode) {
		this.userTempCode = userTempCode;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result;
		int x = (int) event.getX();
		int y = (int) event.getY();
		Rect rect = new Rect();
		this.getLocalVisibleRect(rect);
		// A touch outside this view's visible bounds stops the refresh timer and is consumed.
		if (!rect.contains(x, y)) {
			close();
			result = true;
		} else {
			result = super.onTouchEvent(event);
		}
		return result;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean returnValue;
		int keyCode = event.getKeyCode();
		// Only the release of the back key closes the view and is consumed; the key-down event and
		// all other keys go to the normal dispatch.
		if (keyCode == KeyEvent.KEYCODE_BACK && KeyEvent.ACTION_UP == event.getAction()) {
			close();
			returnValue = true;
		} else {
			returnValue = super.dispatchKeyEvent(event);
		}
		return returnValue;
	}

	private final Handler mUpdatePriceHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case WHAT_START_UPDATE_2DCODE:
				update2DCode();
				break;
			}
		}

	};

}
