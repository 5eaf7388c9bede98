/*
 * Binds the two text views of an OrderTableRowView: inject looks each one up by id in the source
 * and fails with that field's description if it is missing, and reset sets both references back to
 * null.
 */
package com.galsalor.gbankerandroid.ui.view.order.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class OrderTableRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderTableRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_name, "field 'nameTextView'");
    target.nameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.row_value, "field 'mTvSummary'");
    target.mTvSummary = (TextView) view;
  }

  public static void reset(OrderTableRowView target) {
    target.nameTextView = null;
    target.mTvSummary = null;
  }
}
