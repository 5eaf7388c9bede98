/*
 * Shows one product line of an order list (title, weight, quantity and an image) in a horizontal
 * row sized as a list item. init inflates the layout and binds the views; setProduct then fills
 * them from a RealGoldProduct, choosing the weight format and the image by the order type passed
 * in. For order types other than 1 and 2, the weight and the image are left untouched, while the
 * title and the quantity are still set.
 */
package com.galsalor.gbankerandroid.ui.view.order.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.real.RealGoldProduct;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Locale;

public class OrderProductDescView extends LinearLayout {
    @InjectView(R.id.rg_order_prod_title)
    TextView mTvProductTitle;
    @InjectView(R.id.rg_order_prod_weight)
    TextView mTvProductWeight;
    @InjectView(R.id.rg_order_prod_num)
    TextView mTvProductNum;
    @InjectView(R.id.rg_order_prod_image)
    ImageView mIvProductImage;

    public OrderProductDescView(Context context) {
        super(context);
        init(context);
    }

    public OrderProductDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderProductDescView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // AbsListView.LayoutParams size this view as a list row: full width, and as tall as the
        // listview_item_height dimension truncated to whole pixels.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                (int)getResources().getDimension(R.dimen.listview_item_height));
        setLayoutParams(layoutParams);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_realgold_order_product, this, true);

        ButterKnife.inject(this);
    }

    public void setProduct(RealGoldProduct product, int orderType) {
        mTvProductTitle.setText(product.getProductName());
        // Type 2 formats the weight through StringHelper.toG and shows a fixed drawable, with no
        // remote image.
        if (orderType == 2) {
            mTvProductWeight.setText(String.format(Locale.CHINA, "%s克", StringHelper.toG(product.getWeight(), false)));
            mIvProductImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_store_detail));
        } else if (orderType == 1) {
            // Integer division drops any remainder, so a weight of 2500 shows as 2 followed by the
            // unit character.
            mTvProductWeight.setText(String.format(Locale.CHINA, "%d克", product.getWeight()/1000));
            mIvProductImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_realgold_product));
            // The bundled drawable is set first, so it remains when the product has no image URL;
            // when a URL is present, ImageLoader loads into the same view using the shared display
            // options.
            if (!TextUtils.isEmpty(product.getImgUrl())) {
                ImageLoader.getInstance().displayImage(
                        product.getImgUrl(),
                        mIvProductImage,
                        ImageUtils.getDisplayImageOptions());
            }
        }
        // The quantity is shown for every order type; for example, an amount of 3 becomes "x 3".
        String num = String.format(Locale.CHINA, "x %d", product.getAmount());
        mTvProductNum.setText(num);
    }
}
