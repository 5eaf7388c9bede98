/*
 * Binds the two text views of an ExpePaperListItem by id and clears them again. Each lookup is
 * required, so inject fails with the quoted field name when an id is missing from the inflated
 * layout; reset sets both fields back to null.
 */
package com.galsalor.gbankerandroid.ui.view.expe;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class ExpePaperListItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.expe.ExpePaperListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expe_money, "field 'mTvExpeMoney'");
    target.mTvExpeMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.expe_money_receive_time, "field 'mTvReceiveTime'");
    target.mTvReceiveTime = (TextView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.view.expe.ExpePaperListItem target) {
    target.mTvExpeMoney = null;
    target.mTvReceiveTime = null;
  }
}
