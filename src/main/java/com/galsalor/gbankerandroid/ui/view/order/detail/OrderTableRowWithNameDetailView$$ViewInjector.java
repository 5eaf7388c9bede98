/*
 * Binds the name, value and detail text views of an OrderTableRowWithNameDetailView by id from the
 * source, failing with that field's description if one is missing. reset clears the three
 * references again. These are the fields that the view's setData writes to.
 */
package com.galsalor.gbankerandroid.ui.view.order.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class OrderTableRowWithNameDetailView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderTableRowWithNameDetailView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_name, "field 'nameTextView'");
    target.nameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.row_value, "field 'valueTextView'");
    target.valueTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.row_detail, "field 'detailTextView'");
    target.detailTextView = (TextView) view;
  }

  public static void reset(OrderTableRowWithNameDetailView target) {
    target.nameTextView = null;
    target.valueTextView = null;
    target.detailTextView = null;
  }
}
