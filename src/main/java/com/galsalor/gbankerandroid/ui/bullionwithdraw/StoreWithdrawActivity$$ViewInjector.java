/*
 * Binds the three views StoreWithdrawActivity needs into its fields and clears them again. Each
 * lookup passes findRequiredView a field description, and each result is cast to that field's
 * type.
 */
package com.galsalor.gbankerandroid.ui.bullionwithdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.bullionwithdraw.ShowQRCodeView;

public class StoreWithdrawActivity$$ViewInjector {
  /**
   * Each lookup writes its own field, so their order does not matter. A view whose type differs
   * from the field would make its cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.bullionwithdraw.StoreWithdrawActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bullion_withdraw_what_is_tv, "field 'mTvWhatIsBullionWithdraw'");
    target.mTvWhatIsBullionWithdraw = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_name_tv, "field 'mTvStoreName'");
    target.mTvStoreName = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_show_qr_code, "field 'mShowQRCodeLayout'");
    target.mShowQRCodeLayout = (ShowQRCodeView) view;
  }

  /**
   * Nulls the same three fields, so the activity no longer holds the views.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.bullionwithdraw.StoreWithdrawActivity target) {
    target.mTvWhatIsBullionWithdraw = null;
    target.mTvStoreName = null;
    target.mShowQRCodeLayout = null;
  }
}
