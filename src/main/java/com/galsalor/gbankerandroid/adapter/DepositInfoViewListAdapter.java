/*
 * Fills one row of a deposit product list from a DepositInfoView: name, document text in an
 * optional item colour, a pair of icon images, a strip of tag images, and a rate area laid out by
 * rate type. getLayoutId names the row layout, and showData binds an item into the row's
 * ViewHolder. showData sets most views in both branches of its checks so that a reused row does
 * not keep the earlier item's text, images or visibility. Tag images get their size only after
 * they load, through MySimpleImageLoadingListener, which sizes each image view from its bitmap.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.DepositInfoView;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class DepositInfoViewListAdapter extends NewBaseListAdapter<DepositInfoView> {
    public DepositInfoViewListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_deposit_info_view_child;
    }

    @Override
    public void showData(ViewHolder vh, final DepositInfoView depositInfoView, int position) {
        AppCompatTextView name = (AppCompatTextView) vh.getView(R.id.name);
        name.setText(depositInfoView.getName());

        AppCompatTextView document = (AppCompatTextView) vh.getView(R.id.document);
        document.setText(depositInfoView.getDocument());
        // The colour is stored without a leading hash, so "#" is prefixed; a malformed value
        // throws and is only logged, and the text keeps the layout's grey.
        document.setTextColor(mContext.getResources().getColor(R.color.gray_font));
        if (!StringUtil.isEmpty(depositInfoView.getColor())) {
            try {
                document.setTextColor(Color.parseColor("#" + depositInfoView.getColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The top view is shown at half alpha only when the item has an icon URL; with no URL it
        // is GONE and takes no space.
        View topView = vh.getView(R.id.topView);
        if (!StringUtil.isEmpty(depositInfoView.getIconUrl())) {
            topView.setAlpha(0.5f);
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }

        // The text is set here for every item, but its visibility is only changed by rate types 1,
        // 3 and 4 below; type 2 and any other type leave the visibility the view already had.
        AppCompatTextView specialWord = (AppCompatTextView) vh.getView(R.id.specialWord);
        specialWord.setText(depositInfoView.getSpecialWord());

        AppCompatImageView iconUrl = (AppCompatImageView) vh.getView(R.id.iconUrl);
        AppCompatImageView iconUrl2 = (AppCompatImageView) vh.getView(R.id.iconUrl2);

        // Both image views load the same URL and have their visibility toggled together.
        if (!StringUtil.isEmpty(depositInfoView.getIconUrl())) {
            ImageLoader.getInstance().displayImage(depositInfoView.getIconUrl(), iconUrl, ImageUtils.getDisplayImageOptions());
            ImageLoader.getInstance().displayImage(depositInfoView.getIconUrl(), iconUrl2, ImageUtils.getDisplayImageOptions());
            iconUrl.setVisibility(View.VISIBLE);
            iconUrl2.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the icons still take their space and the row layout
            // does not shift between items with and without an icon.
            iconUrl.setVisibility(View.INVISIBLE);
            iconUrl2.setVisibility(View.INVISIBLE);
        }

        ViewGroup tagImgContainer = (ViewGroup) vh.getView(R.id.tagImgContainer);
        // keep the first child, drop tag images added by an earlier bind
        int viewCount = tagImgContainer.getChildCount();
        // Removal runs from the last index down to 1, so earlier indices do not shift while
        // removing and index 0 is never touched; with 5 children it removes indices 4, 3, 2 and 1.
        if (viewCount > 1) {
            for (int i = viewCount - 1; i > 0; i--) {
                tagImgContainer.removeViewAt(i);
            }
        }
        List<String> tagImgList = depositInfoView.getTagImgUrl();

        // Each non-empty URL adds two children, an image view and a spacer, so two URLs give four
        // new children after the kept first child; a null or empty list and empty strings add
        // nothing.
        if (tagImgList != null && tagImgList.size() > 0) {
            for (String item : tagImgList) {
                if (!StringUtil.isEmpty(item)) {
                    AppCompatImageView imageView = new AppCompatImageView(mContext);
                    // The new image view has no size of its own yet; the listener sets its width
                    // and height once the bitmap arrives.
                    ImageLoader.getInstance().displayImage(item, imageView, ImageUtils.getDisplayImageOptions(), new MySimpleImageLoadingListener(imageView));
                    tagImgContainer.addView(imageView);
                    View blank = new View(mContext);
                    // LayoutParams takes pixels, so the spacer is 10 px wide and as tall as the
                    // container.
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(10, LinearLayout.LayoutParams.MATCH_PARENT);
                    tagImgContainer.addView(blank, p);
                }
            }
        }

        AppCompatImageView rateImg = (AppCompatImageView) vh.getView(R.id.rateImg);
        AppCompatTextView rate = (AppCompatTextView) vh.getView(R.id.rate);
        AppCompatTextView rateUnit = (AppCompatTextView) vh.getView(R.id.rateUnit);
        ViewGroup rateContainer = (ViewGroup) vh.getView(R.id.rateContainer);
        // Only types 1 to 4 show a rate; type 2 without a URL and any other value hide the rate
        // views.
        switch (depositInfoView.getRateType()) {
            // Type 1 shows the item's rate text as given, with an empty unit and no rate image.
            case 1:
                rate.setText(depositInfoView.getRateText());
                rateUnit.setText("");
                rateImg.setVisibility(View.GONE);
                rateUnit.setVisibility(View.VISIBLE);
                specialWord.setVisibility(View.VISIBLE);
                rateContainer.setVisibility(View.VISIBLE);
                rate.setVisibility(View.VISIBLE);
                break;
            // Type 2 shows the rate as an image instead of text; the text container goes INVISIBLE
            // so it keeps its space, and the image shows only when a URL is present.
            case 2:
                if (!StringUtil.isEmpty(depositInfoView.getRateUrl())) {
                    ImageLoader.getInstance().displayImage(depositInfoView.getRateUrl(), rateImg, ImageUtils.getDisplayImageOptions());
                    rateContainer.setVisibility(View.INVISIBLE);
                    rateImg.setVisibility(View.VISIBLE);
                } else {
                    rateContainer.setVisibility(View.INVISIBLE);
                    rateImg.setVisibility(View.GONE);
                }
                break;
            // Type 3 formats the numeric rate field with StringHelper.toRmb(rate, false) instead
            // of using the rate text, and leaves the unit empty.
            case 3:
                rateContainer.setVisibility(View.VISIBLE);
                specialWord.setVisibility(View.VISIBLE);
                rateImg.setVisibility(View.GONE);
                rateUnit.setVisibility(View.VISIBLE);
                rateUnit.setText("");
                rate.setText(StringHelper.toRmb(depositInfoView.getRate(), false));
                rate.setVisibility(View.VISIBLE);
                break;
            // Type 4 shows the unit, rate text and special word each only when non-empty; an empty
            // one goes INVISIBLE and keeps its space.
            case 4:
                rateContainer.setVisibility(View.VISIBLE);
                rateImg.setVisibility(View.GONE);
                if (TextUtils.isEmpty(depositInfoView.getUnit())) {
                    rateUnit.setVisibility(View.INVISIBLE);
                } else {
                    rateUnit.setText(depositInfoView.getUnit());
                    rateUnit.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(depositInfoView.getRateText())) {
                    rate.setVisibility(View.INVISIBLE);
                } else {
                    rate.setText(depositInfoView.getRateText());
                    rate.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(depositInfoView.getSpecialWord())) {
                    specialWord.setVisibility(View.INVISIBLE);
                } else {
                    specialWord.setText(depositInfoView.getSpecialWord());
                    specialWord.setVisibility(View.VISIBLE);
                }

                break;

            default:
                rateContainer.setVisibility(View.INVISIBLE);
                rateImg.setVisibility(View.GONE);
                break;
        }


        // Group types 1 and 2 give the rate and unit fixed colours; any other group type leaves
        // the colour these views already have.
        if (depositInfoView.getGroupType() == 1) {
            rate.setTextColor(Color.parseColor("#EDA835"));
            rateUnit.setTextColor(Color.parseColor("#EDA835"));
        } else if (depositInfoView.getGroupType() == 2) {
            rate.setTextColor(Color.parseColor("#6699FF"));
            rateUnit.setTextColor(Color.parseColor("#6699FF"));
        }

        View line = vh.getView(R.id.line);
        line.setVisibility(View.VISIBLE);

    }

    /**
     * Holds the one tag image view it was made for and resizes that view when its image has
     * loaded.
     */
    class MySimpleImageLoadingListener extends SimpleImageLoadingListener {
        private ImageView imageView;

        public MySimpleImageLoadingListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            super.onLoadingComplete(imageUri, view, loadedImage);
            int bmpWidth = loadedImage.getWidth();
            int bmpHeight = loadedImage.getHeight();
            // The height is cast to int before being multiplied by the aspect ratio, and the width
            // is truncated again; a 200×100 bitmap gives scale 2.0, so with an item height of 60
            // px the view becomes 120×60.
            double scale = (float) bmpWidth / (float) bmpHeight;
            double imgWidth = (int) (mContext.getResources().getDimension(R.dimen.deposit_all_item_height)) * scale;


            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) imgWidth,
                    (int) (mContext.getResources().getDimension(R.dimen.deposit_all_item_height)));
            imageView.setLayoutParams(lp);
            // postInvalidate asks for a redraw and may be called from a thread other than the UI
            // thread.
            imageView.postInvalidate();
        }
    }
}
