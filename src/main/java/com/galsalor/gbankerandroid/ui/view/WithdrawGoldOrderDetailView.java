/*
 * Displays one item of an online gold withdrawal order as a horizontal row with picture, goods
 * name, standard name with quantity, and weight. init inflates the layout into this view and then
 * ButterKnife fills the annotated fields from it, so setDetailBean only works once construction
 * has finished. A null bean leaves every field as it was.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.order.WithDrawGoldOnLineOrderStatusDetail;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WithdrawGoldOrderDetailView extends LinearLayout {
    @InjectView(R.id.picture)
    AppCompatImageView picture;
    @InjectView(R.id.goodName)
    AppCompatTextView goodName;
    @InjectView(R.id.standardName_number)
    AppCompatTextView standardNameNumber;
    @InjectView(R.id.weight)
    AppCompatTextView weight;


    public WithdrawGoldOrderDetailView(Context context) {
        super(context);
        init(context);
    }

    public WithdrawGoldOrderDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WithdrawGoldOrderDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_withdraw_gold_order_detail, this, true);
        // Injection must follow the inflate, because the lookups need the child views; a required
        // id missing from the layout fails here during construction.
        ButterKnife.inject(this);
    }

    public void setDetailBean(WithDrawGoldOnLineOrderStatusDetail.DetailsListBean detailBean) {
        if (detailBean != null) {
            // The image is loaded only for a non-empty picture address; otherwise the image view
            // is not touched.
            if (!StringUtil.isEmpty(detailBean.getPicture())) {

                ImageLoader.getInstance().displayImage(detailBean.getPicture(), picture, ImageUtils.getDisplayImageOptions());

            }
            goodName.setText(detailBean.getGoodName());
            weight.setText(StringHelper.toG(detailBean.getWeight()));
            // Example: standard name "Bar" and number 2 display as "Bar×2", with the number joined
            // in its string form.
            standardNameNumber.setText(detailBean.getStandardName() + "×" + detailBean.getNumber());
        }
    }
}
