/*
 * Supplies banner pages to a ViewPager from either a list of remote Banner objects or an array of
 * drawable ids. setBanners and setImageResIds each switch the mode, clear the other source and
 * refresh the pager. Remote images are scaled to the banner height, center-cropped to the screen
 * width, and stored in the shared bitmap cache keyed by image URL, so a later page creation can
 * reuse them without loading again. Tapping a remote banner with a non-empty link logs an event
 * and opens the link in GalsalorWapActivity.
 */
package com.galsalor.gbankerandroid.ui.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.banner.Banner;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.ImageLoaderMgr;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
	private enum ImageType {
		URL, RES
	}
	private ImageType mImageType = ImageType.RES;
	/**
	 * This map comes from ImageLoaderMgr, so cached bitmaps may be shared beyond this adapter.
	 */
	private HashMap<String, Bitmap> caches =ImageLoaderMgr.getBitmapCaches();
	private List<Banner> banners;
	private int[] mImageResIds;
	private DisplayImageOptions mDisplayImageOptions;
	private Context mContext;
	private int screenWidth;
	private ImageSize mImageSize;

	public BannerPagerAdapter(Context context,
			DisplayImageOptions displayImageOptions) {
		this.mContext = context;
		mDisplayImageOptions = displayImageOptions;
		screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
		// The requested load size is the screen width by the banner height dimension. Resizing
		// afterwards is still done in the listener.
		mImageSize = new ImageSize(screenWidth,
				(int) (mContext.getResources().getDimension(R.dimen.more_banner_height)));
	}

	public void setBanners(List<Banner> banners) {
		this.banners = banners;
		mImageType = ImageType.URL;
		mImageResIds = null;
		notifyDataSetChanged();
	}

	public void setImageResIds(int[] imageResIds) {
		this.mImageResIds = imageResIds;
		this.banners = null;
		mImageType = ImageType.RES;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int ret = 0;
		if (mImageType != null) {
			switch (mImageType) {
			case URL:
				ret = banners == null ? 0 : banners.size();
				break;
			case RES:
				ret = mImageResIds == null ? 0 : mImageResIds.length;
				break;
			}
		}
		return ret;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the ImageView itself, so the identity check is enough.
		return object == view;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		container.addView(imageView, new ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		switch (mImageType) {
		case URL:
			// Any failure while building a URL page is printed and swallowed, leaving an empty
			// ImageView in the pager.
			try {
				final Banner banner = banners.get(position);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// A cache hit sets the bitmap directly. A miss starts an async load whose listener
				// both caches and displays the result.
				if (caches.get(banner.getImageUrl()) == null) {
					ImageLoader.getInstance().loadImage(banner.getImageUrl(),
							mImageSize, mDisplayImageOptions,
							new MySimpleImageLoadingListener(banner, imageView));
				} else {
					imageView.setImageBitmap(caches.get(banner.getImageUrl()));
				}
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
							VdsAgent.onClick(this,v);
						if (banner.getUrl() != null) {
							if (!"".equals(banner.getUrl())) {
								UmsAgent.onEvent(mContext, "page_home", "clk_banner");
								GalsalorWapActivity.startActivity(mContext, banner.getUrl());
							}
						}
					}
				  });
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case RES:
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(mImageResIds[position]);
			break;
		}

		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		// Only URL pages have image-loader tasks, so only they are cancelled when the page is
		// destroyed.
		switch (mImageType) {
		case URL:
			ImageLoader.getInstance().cancelDisplayTask((ImageView) object);
			break;
		}
	}

	/**
	 * Resizes each loaded banner for this adapter's ImageView, which is targeted directly because
	 * loadImage is not bound to a view.
	 */
	class MySimpleImageLoadingListener extends SimpleImageLoadingListener {
		private Banner banner;
		private ImageView imageView;

		public MySimpleImageLoadingListener(Banner banner, ImageView imageView) {
			this.banner = banner;
			this.imageView = imageView;
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			super.onLoadingComplete(imageUri, view, loadedImage);
			try {
				// 图片宽度
				int bmpWidth = loadedImage.getWidth();
				int bmpHeight = loadedImage.getHeight();
				// The bitmap is scaled so its height matches the banner height. For example, with
				// a 300-pixel height and a 1600×600 image, the scale is 0.5, which gives 800×300.
				double scale = mContext.getResources().getDimension(R.dimen.more_banner_height)/bmpHeight;

				Matrix matrix = new Matrix();
				matrix.postScale((float) scale, (float) scale);
				Bitmap resizeBmp = Bitmap.createBitmap(loadedImage, 0, 0, bmpWidth,
						bmpHeight, matrix, true);

				// Wider results are center-cropped. With an 800-pixel result on a 720-pixel
				// screen, x = 40 and the crop keeps columns 40 to 759. When the width exceeds the
				// screen by only 1, x is 0 and the full width is kept.
				if (resizeBmp.getWidth() > screenWidth) {
					int x = (resizeBmp.getWidth() - screenWidth) / 2;
					Matrix m2 = new Matrix();
					m2.postScale((float) 1, (float) 1);
					Bitmap bmp2 = Bitmap.createBitmap(resizeBmp, x, 0,
							(x == 0) ? resizeBmp.getWidth() : screenWidth,
							resizeBmp.getHeight(), m2, true);
					// The intermediate bitmap is recycled once the cropped copy exists, and only
					// the copy is cached.
					resizeBmp.recycle();
					caches.put(banner.getImageUrl(), bmp2);
					imageView.setImageBitmap(bmp2);
				} else {
					caches.put(banner.getImageUrl(), resizeBmp);
					imageView.setImageBitmap(resizeBmp);
				}

			} catch (Exception e) {
				// If scaling fails, the image is shown as loaded, unscaled and uncached.
				imageView.setImageBitmap(loadedImage);
				e.printStackTrace();
			}
		}
	}
}
