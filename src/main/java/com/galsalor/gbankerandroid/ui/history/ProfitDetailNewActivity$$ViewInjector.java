/*
 * Copies view references out of a layout into the fields of a ProfitDetailNewActivity and clears
 * them again. inject looks up each of ten ids through the supplied Finder against source and casts
 * the result to the field's type. reset sets the same ten fields back to null, so it pairs with
 * inject and runs once the views are no longer used.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ProfitDetailNewActivity$$ViewInjector {
  /**
   * Each lookup is required: if an id is absent from source, Butter Knife's findRequiredView fails
   * and the quoted field description names the field in that failure, so the later assignments are
   * not reached.
   */
  public static void inject(ButterKnife.Finder finder, final ProfitDetailNewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pda_listview, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.listview_empty, "field 'mListViewEmpty'");
    target.mListViewEmpty = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pda_num_tv, "field 'mTvNum'");
    target.mTvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.pda_tv_expe_account, "field 'mTvExpeAccount'");
    target.mTvExpeAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.pda_tv_deman_gold, "field 'mTvDemanGold'");
    target.mTvDemanGold = (TextView) view;
    view = finder.findRequiredView(source, R.id.pda_tv_deposit_gold, "field 'mTvDepositGold'");
    target.mTvDepositGold = (TextView) view;
    view = finder.findRequiredView(source, R.id.pda_v_expe_account_line, "field 'mVexpeAccountLine'");
    // The divider line field is a plain View, so no cast is applied.
    target.mVexpeAccountLine = view;
    view = finder.findRequiredView(source, R.id.pda_ll_expe_account_container, "field 'mLlExpeAccountContainer'");
    target.mLlExpeAccountContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tip_info, "field 'mTipInfo'");
    target.mTipInfo = (TipInfoLayout) view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mVgRootView'");
    target.mVgRootView = (ViewGroup) view;
  }

  public static void reset(ProfitDetailNewActivity target) {
    target.mListView = null;
    target.mListViewEmpty = null;
    target.mTvNum = null;
    target.mTvExpeAccount = null;
    target.mTvDemanGold = null;
    target.mTvDepositGold = null;
    target.mVexpeAccountLine = null;
    target.mLlExpeAccountContainer = null;
    target.mTipInfo = null;
    target.mVgRootView = null;
  }
}
