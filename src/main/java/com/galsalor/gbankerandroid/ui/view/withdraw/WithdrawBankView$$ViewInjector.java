/*
 * Binds the six child views of a withdraw bank-card row into the target's fields by resource id,
 * and reset sets each back to null. Every lookup is required, so a layout that lacks any of these
 * ids fails at inject time, and the field name appears in the message. WithdrawBankView's init
 * reaches this through ButterKnife.inject, after the layout is inflated.
 */
package com.galsalor.gbankerandroid.ui.view.withdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class WithdrawBankView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.withdraw.WithdrawBankView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibc_icon, "field 'mIvBankIcon'");
    target.mIvBankIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ibc_bank_name, "field 'mTvBankName'");
    target.mTvBankName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ibc_card_desc, "field 'mTvCardDesc'");
    target.mTvCardDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.ibc_bank_title, "field 'mTvBankTitle'");
    target.mTvBankTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ibc_card_type, "field 'mTvBankType'");
    target.mTvBankType = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_addr_arrow_iv, "field 'mIvAddrArrow'");
    target.mIvAddrArrow = (ImageView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.view.withdraw.WithdrawBankView target) {
    target.mIvBankIcon = null;
    target.mTvBankName = null;
    target.mTvCardDesc = null;
    target.mTvBankTitle = null;
    target.mTvBankType = null;
    target.mIvAddrArrow = null;
  }
}
