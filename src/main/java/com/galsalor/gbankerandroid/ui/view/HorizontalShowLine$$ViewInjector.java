/*
 * Binds the two required labels of a HorizontalShowLine by id, the title view into mTvTitle and
 * the value view into mTvContent. reset sets both fields back to null.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class HorizontalShowLine$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.HorizontalShowLine target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hshow_name_tv, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    // findRequiredView fails, naming field 'mTvContent', when the value view is missing from
    // source.
    view = finder.findRequiredView(source, R.id.hshow_value_tv, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.view.HorizontalShowLine target) {
    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
