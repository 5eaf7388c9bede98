/*
 * Binds the title, weight and count text views and the image view of an OrderProductDescView,
 * looking each one up by id in the source and failing with that field's description if it is
 * missing. reset sets all four references back to null, after which setProduct would dereference
 * null fields until injection runs again.
 */
package com.galsalor.gbankerandroid.ui.view.order.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class OrderProductDescView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderProductDescView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_order_prod_title, "field 'mTvProductTitle'");
    target.mTvProductTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rg_order_prod_weight, "field 'mTvProductWeight'");
    target.mTvProductWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.rg_order_prod_num, "field 'mTvProductNum'");
    target.mTvProductNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rg_order_prod_image, "field 'mIvProductImage'");
    target.mIvProductImage = (ImageView) view;
  }

  public static void reset(OrderProductDescView target) {
    target.mTvProductTitle = null;
    target.mTvProductWeight = null;
    target.mTvProductNum = null;
    target.mIvProductImage = null;
  }
}
