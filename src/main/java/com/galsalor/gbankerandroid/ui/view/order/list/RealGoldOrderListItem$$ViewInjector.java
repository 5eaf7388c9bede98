/*
 * Connects a real-gold order row to its layout: inject looks up each of the five child views by id
 * in source, casts it to the declared widget type and stores it in the matching field of target,
 * while reset sets those same fields back to null. The quoted field names label the error the
 * finder raises when a required id is absent.
 */
package com.galsalor.gbankerandroid.ui.view.order.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class RealGoldOrderListItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.order.list.RealGoldOrderListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_order_time_tv, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.rg_order_no_tv, "field 'mTvOrderNo'");
    target.mTvOrderNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.rg_order_weight_tv, "field 'mTvOrderWeight'");
    target.mTvOrderWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.rg_order_status_tv, "field 'mTvStatus'");
    target.mTvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.rg_order_products_layout, "field 'mLinearLayoutProducts'");
    target.mLinearLayoutProducts = (LinearLayout) view;
  }

  /**
   * Leaves the row without its view references until inject runs again.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.view.order.list.RealGoldOrderListItem target) {
    target.mTvTime = null;
    target.mTvOrderNo = null;
    target.mTvOrderWeight = null;
    target.mTvStatus = null;
    target.mLinearLayoutProducts = null;
  }
}
