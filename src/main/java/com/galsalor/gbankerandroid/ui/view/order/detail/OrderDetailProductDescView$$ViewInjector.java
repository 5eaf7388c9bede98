/*
 * Binds the product name, spec, count and image views of OrderDetailProductDescView by id and
 * casts them. reset clears the same four fields, so the two lists must match.
 */
package com.galsalor.gbankerandroid.ui.view.order.detail;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class OrderDetailProductDescView$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, OrderDetailProductDescView target, Object source)
  {
    target.mTvProdName = ((TextView)finder.findRequiredView(source, R.id.rgod_prod_name, "field 'mTvProdName'"));
    target.mTvProdSpec = ((TextView)finder.findRequiredView(source, R.id.rgod_prod_spec, "field 'mTvProdSpec'"));
    target.mTvNum = ((TextView)finder.findRequiredView(source, R.id.rgod_prod_num, "field 'mTvNum'"));
    target.mImageView = ((ImageView)finder.findRequiredView(source, R.id.rgod_prod_image, "field 'mImageView'"));
  }

  public static void reset(OrderDetailProductDescView target)
  {
    target.mTvProdName = null;
    target.mTvProdSpec = null;
    target.mTvNum = null;
    target.mImageView = null;
  }
}
