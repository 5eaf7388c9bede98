/*
 * Connects and disconnects the single title TextView of a DepositGoldItemTitlebar. inject looks it
 * up by id in source and casts it, and reset sets the field back to null.
 */
package com.galsalor.gbankerandroid.ui.view.depositgold;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class DepositGoldItemTitlebar$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.depositgold.DepositGoldItemTitlebar target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deposit_group_title, "field 'mGvDepositTitle'");
    target.mGvDepositTitle = (TextView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.view.depositgold.DepositGoldItemTitlebar target) {
    target.mGvDepositTitle = null;
  }
}
