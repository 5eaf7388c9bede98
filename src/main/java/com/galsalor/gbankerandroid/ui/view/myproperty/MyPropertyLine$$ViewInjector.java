/*
 * Binds the child views of a MyPropertyLine row to its fields, and unbinds them again. The
 * bindings are made by id from whatever source the ButterKnife finder searches.
 */
package com.galsalor.gbankerandroid.ui.view.myproperty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class MyPropertyLine$$ViewInjector {
  /**
   * Each of the five ids is looked up as a required view, so a missing id fails with a message
   * naming the field. The cast to ImageView or TextView must match the widget type in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyLine target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myproperty_line_icon, "field 'mIvIcon'");
    target.mIvIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.myproperty_line_tilte, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.myproperty_line_value, "field 'mTvValue'");
    target.mTvValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.myproperty_unit, "field 'mTvUnit'");
    target.mTvUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.myproperty_line_arrowhead, "field 'mIvArrowHead'");
    target.mIvArrowHead = (ImageView) view;
  }

  /**
   * Nulls all five view fields, so the row no longer holds references to its child views.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyLine target) {
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvValue = null;
    target.mTvUnit = null;
    target.mIvArrowHead = null;
  }
}
