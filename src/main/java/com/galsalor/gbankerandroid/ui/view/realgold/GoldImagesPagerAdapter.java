/*
 * Supplies a ViewPager with one full-size ImageView page per image. The images come either from
 * URL strings loaded by Universal Image Loader with the given display options, or from drawable
 * resource ids. Each setter makes its kind the active source, clears the other and notifies the
 * pager. Because getItemPosition answers POSITION_NONE, every existing page is then destroyed and
 * rebuilt. Pages are the ImageViews themselves, which is what isViewFromObject compares.
 */
package com.galsalor.gbankerandroid.ui.view.realgold;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GoldImagesPagerAdapter extends PagerAdapter {

    private Context mContext;
    private DisplayImageOptions mDisplayImageOptions;
    private String[] mImageUrls;
    private int[] mImageResIds;
    /**
     * Stays null until a setter runs, and until then getCount reports 0 pages.
     */
    private ImageType mImageType;

    public GoldImagesPagerAdapter(Context context, DisplayImageOptions displayImageOptions) {
        mContext = context;
        mDisplayImageOptions = displayImageOptions;
    }

    public void setImageUrls(String[] urls) {
        mImageUrls = urls;
        mImageResIds = null;
        mImageType = ImageType.URL;
        notifyDataSetChanged();
    }

    public void setImageResIds(int[] resIds) {
        mImageResIds = resIds;
        mImageUrls = null;
        mImageType = ImageType.RES;
        notifyDataSetChanged();
    }
    ///////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////// Override
    ///////////////////////////////////////////////////////////////////////////////////
    @Override
    public int getCount() {
        // Counts only the array of the active type; a null array gives 0.
        int count = 0;

        if (mImageType != null) {
            switch (mImageType) {
                case URL:
                    if (mImageUrls != null) {
                        count = mImageUrls.length;
                    }
                    break;
                case RES:
                    if (mImageResIds != null) {
                        count = mImageResIds.length;
                    }
                    break;
            }
        }

        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt whenever a setter replaces the image source.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView imageView = new ImageView(mContext);

        // The pager asks only for positions below getCount, so mImageType is set by the time this
        // runs. Any exception from starting a URL load is swallowed, and the page stays blank.
        switch (mImageType) {
            case URL:
                try {
                    ImageLoader.getInstance().displayImage(mImageUrls[position], imageView, mDisplayImageOptions);
                } catch (Exception e) {
                    // Do nothing
                }
                break;
            case RES:
                imageView.setImageResource(mImageResIds[position]);
                break;
        }

        container.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // For URL pages, any pending load into this ImageView is cancelled before the view leaves
        // the container; resource pages need no cleanup.
        switch (mImageType) {
            case URL:
                ImageLoader.getInstance().cancelDisplayTask((ImageView) object);
                break;
        }
        container.removeView((View) object);
    }

    ///////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////// PRIVATE
    ///////////////////////////////////////////////////////////////////////////////////
    private enum ImageType {
        URL,
        RES
    }
}
