/*
 * Binds the four text views of an OrderTableRowWithDetailView (name, value, detail and rate) by
 * looking each one up by id in the source; a missing view fails with that field's description.
 * reset nulls all four references, so the row's setters would dereference null until inject runs
 * again.
 */
package com.galsalor.gbankerandroid.ui.view.order.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class OrderTableRowWithDetailView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderTableRowWithDetailView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_name, "field 'nameTextView'");
    target.nameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.row_value, "field 'mTvSummary'");
    target.mTvSummary = (TextView) view;
    view = finder.findRequiredView(source, R.id.row_detail, "field 'detailTextView'");
    target.detailTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.row_rate, "field 'mTvRowRate'");
    target.mTvRowRate = (TextView) view;
  }

  public static void reset(OrderTableRowWithDetailView target) {
    target.nameTextView = null;
    target.mTvSummary = null;
    target.detailTextView = null;
    target.mTvRowRate = null;
  }
}
