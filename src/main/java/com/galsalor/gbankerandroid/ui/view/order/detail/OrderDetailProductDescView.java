/*
 * Horizontal product summary for an order detail: name, spec line, count and image. Construction
 * inflates the product layout into the view and binds its children. setData fills the texts from
 * string resources, then picks the image and the spec visibility from prodType. Type 2 uses a
 * fixed drawable and hides the spec. Type 1 sets a fixed drawable and, when a URL is given, hands
 * the image view to ImageLoader, which loads the picture from that URL into it.
 */
package com.galsalor.gbankerandroid.ui.view.order.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderDetailProductDescView extends LinearLayout {

    @InjectView(R.id.rgod_prod_name) TextView mTvProdName;
    @InjectView(R.id.rgod_prod_spec) TextView mTvProdSpec;
    @InjectView(R.id.rgod_prod_num) TextView mTvNum;
    @InjectView(R.id.rgod_prod_image) ImageView mImageView;

    public OrderDetailProductDescView(Context context) {
        super(context);
        init(context);
    }

    public OrderDetailProductDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderDetailProductDescView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflation must precede ButterKnife.inject, which finds the ids among the children.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.item_realgold_order_detail_product, this, true);
        ButterKnife.inject(this);
    }

    public void setData(String prodName, String specName, String prodImgUrl, int num, int prodType) {
        mTvProdName.setText(prodName);
        // The spec and count are inserted into formatted string resources, so the labels around
        // them come from resources, not code.
        mTvProdSpec.setText(getContext().getString(R.string.rg_order_detail_prod_spec, specName));
        mTvNum.setText(getContext().getString(R.string.rg_order_detail_prod_num, num));

        // Only types 2 and 1 are handled. For any other type the image stays as it was, and a spec
        // line hidden by an earlier type 2 call stays hidden, because nothing shows it again.
        if (prodType == 2) {
            mImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_store_detail));
            mTvProdSpec.setVisibility(GONE);
        } else if (prodType == 1) {
            // This drawable is set first, so it remains when the URL is empty. For example,
            // prodType 1 with an empty URL shows ic_realgold_product and skips ImageLoader.
            mImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_realgold_product));
            if (!TextUtils.isEmpty(prodImgUrl)) {
                ImageLoader.getInstance().displayImage(prodImgUrl, mImageView, ImageUtils.getDisplayImageOptions());
            }
        }
    }
}
