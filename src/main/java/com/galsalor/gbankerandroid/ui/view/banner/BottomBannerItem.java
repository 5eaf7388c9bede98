/*
 * Displays a bottom banner image scaled to the full screen width, and opens the banner's detail
 * URL in GalsalorWapActivity when tapped. setDate stores the banner and starts the image load. The
 * click listener reads the stored banner, so a tap before setDate, or after passing null, does
 * nothing.
 */
package com.galsalor.gbankerandroid.ui.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.galsalor.gbankerandroid.model.banner.BottomBanner;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.view.ThumbnailView;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class BottomBannerItem extends ThumbnailView {
	private int screenWidth;
	private Context mContext;
	private BottomBanner bottomBanner;
	/**
	 * Reads bottomBanner at click time, so the link always follows the last banner passed to
	 * setDate.
	 */
	private final OnClickListener mOnClickedListener = new OnClickListener() {
		@Override
		@Instrumented
		public void onClick(View v) {
				VdsAgent.onClick(this,v);
			if (bottomBanner != null) {
				if (!TextUtils.isEmpty(bottomBanner.getDetailUrl())) {
					GalsalorWapActivity.startActivity(getContext(),bottomBanner.getDetailUrl());
				}
			}
		}
	};

	public BottomBannerItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BottomBannerItem(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		setOnClickListener(mOnClickedListener);
	}
	
	public void setDate(BottomBanner bottomBanner) {
		this.bottomBanner = bottomBanner;
		if (this.bottomBanner != null) {
			String imgUrl = bottomBanner.getImageUrl();
			// With an empty image URL no load starts, and the view keeps its previous image.
			if (!TextUtils.isEmpty(imgUrl)) {
				ImageLoader.getInstance().displayImage(imgUrl, this,
						ImageUtils.getDisplayImageOptionsBottomBanners(),
						new MySimpleImageLoadingListener(this));
			}
		}
	}

	/**
	 * Replaces the displayed image with a copy scaled to the screen width.
	 */
	class MySimpleImageLoadingListener extends SimpleImageLoadingListener {
		private ImageView imageView;

		public MySimpleImageLoadingListener(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			super.onLoadingComplete(imageUri, view, loadedImage);
			try {
				// 图片宽度
				int bmpWidth = loadedImage.getWidth();
				int bmpHeight = loadedImage.getHeight();
				// The factor keeps the aspect ratio. For example, a 1080-pixel screen and a
				// 540×200 image give a scale of 2.0, which yields 1080×400.
				double scale = ((float)screenWidth)/bmpWidth;

				Matrix matrix = new Matrix();
				matrix.postScale((float) scale, (float) scale);
				Bitmap resizeBmp = Bitmap.createBitmap(loadedImage, 0, 0, bmpWidth,
						bmpHeight, matrix, true);
				if (resizeBmp != null)
					imageView.setImageBitmap(resizeBmp);
			} catch (Exception e) {
				// If scaling throws, the original bitmap is shown unscaled.
				imageView.setImageBitmap(loadedImage);
				e.printStackTrace();
			}
		}
	}

}
