/*
 * Binds the product ViewHolder's image view and its three TextViews (name, detail and spec) from a
 * list-row view by id. reset nulls all four so the holder drops them.
 */
package com.galsalor.gbankerandroid.ui.view.realgold;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class RealGoldProductAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.realgold.RealGoldProductAdapter.ViewHolder target, Object source) {
    View view;
    // Each field is required, so a row layout missing any of the four ids makes injection fail
    // with that field's description.
    view = finder.findRequiredView(source, R.id.gold_product_img, "field 'imgUrl'");

      target.imgUrl = (android.widget.ImageView) view;

    view = finder.findRequiredView(source, R.id.gold_product_name, "field 'name'");

      target.name = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.gold_product_detail, "field 'detail'");

      target.detail = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.gold_product_spec, "field 'specsName'");

      target.specsName = (android.widget.TextView) view;

  }

  /**
   * Nulls every view reference the holder has.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.view.realgold.RealGoldProductAdapter.ViewHolder target) {
    target.imgUrl = null;
    target.name = null;
    target.detail = null;
    target.specsName = null;
  }
}
