/*
 * Binds the icon, bank name and limit text views of a supported-bank row to its ViewHolder's
 * fields by id, and reset sets all three back to null.
 */
package com.galsalor.gbankerandroid.ui.view.bank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class SupportedBankAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SupportedBankAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibc_icon, "field 'icon'");
    target.icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ibc_bank_name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.bank_info_tv, "field 'limitInfo'");
    target.limitInfo = (TextView) view;
  }

  public static void reset(SupportedBankAdapter.ViewHolder target) {
    target.icon = null;
    target.name = null;
    target.limitInfo = null;
  }
}
