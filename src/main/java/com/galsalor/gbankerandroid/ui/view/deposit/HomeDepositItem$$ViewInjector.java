/*
 * Binds each annotated view field of HomeDepositItem to its child view by resource id, and clears
 * those bindings again. inject is reached through ButterKnife.inject after the layout has been
 * inflated, because the lookups only find views already in the hierarchy under source. reset sets
 * the same sixteen fields back to null so the item stops holding its child views. Both methods
 * cover the same field set, so adding a field means adding it to each.
 */
package com.galsalor.gbankerandroid.ui.view.deposit;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class HomeDepositItem$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with the given field description when the id is
   * absent from source. Each result is then cast to the field's declared type, so a layout whose
   * view class differs (for example a TextView where a LinearLayout is expected) fails here with a
   * ClassCastException rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final HomeDepositItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deposit_name, "field 'depositName'");
    target.depositName = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_rate, "field 'depositRate'");
    target.depositRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_rate_unit, "field 'depositRateUnit'");
    target.depositRateUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_rate_container, "field 'depositRateContainer'");
    target.depositRateContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.deposit_rate_text_container, "field 'depositRateTextContainer'");
    target.depositRateTextContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.deposit_rate_text, "field 'depositRateText'");
    target.depositRateText = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_rate_text_unit, "field 'depositRateTextUnit'");
    target.depositRateTextUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_rate_url, "field 'depositRateUrl'");
    target.depositRateUrl = (AppCompatImageView) view;
    view = finder.findRequiredView(source, R.id.deposit_container, "field 'depositContainer'");
    target.depositContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.deposit_document, "field 'depositDocument'");
    target.depositDocument = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_submit, "field 'depositSubmit'");
    target.depositSubmit = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_already_buy, "field 'depositAlreadyBuy'");
    target.depositAlreadyBuy = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_submit_container, "field 'depositSubmitContainer'");
    target.depositSubmitContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.deposit_corner_tag_img_url, "field 'depositCornerTagImgUrl'");
    target.depositCornerTagImgUrl = (ImageView) view;
    view = finder.findRequiredView(source, R.id.deposit_icon_url, "field 'depositIconUrl'");
    target.depositIconUrl = (ImageView) view;
    // The id here is tag_imgs, not a deposit_ id, so renaming that layout id must be mirrored both
    // here and in the field's annotation.
    view = finder.findRequiredView(source, R.id.tag_imgs, "field 'depositTagImgs'");
    target.depositTagImgs = (LinearLayout) view;
  }

  /**
   * Nulls the fields in the same order inject assigned them; after this, any HomeDepositItem
   * method that touches these fields fails until inject runs again.
   */
  public static void reset(HomeDepositItem target) {
    target.depositName = null;
    target.depositRate = null;
    target.depositRateUnit = null;
    target.depositRateContainer = null;
    target.depositRateTextContainer = null;
    target.depositRateText = null;
    target.depositRateTextUnit = null;
    target.depositRateUrl = null;
    target.depositContainer = null;
    target.depositDocument = null;
    target.depositSubmit = null;
    target.depositAlreadyBuy = null;
    target.depositSubmitContainer = null;
    target.depositCornerTagImgUrl = null;
    target.depositIconUrl = null;
    target.depositTagImgs = null;
  }
}
