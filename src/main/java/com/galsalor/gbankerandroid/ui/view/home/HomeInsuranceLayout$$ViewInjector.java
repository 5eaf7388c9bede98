/*
 * Binds the eight views of HomeInsuranceLayout's inflated layout to its package-private fields by
 * resource id, and clears them again. The layout's init calls ButterKnife.inject(this, view) after
 * inflating, and ButterKnife runs inject here; reset undoes it.
 */
package com.galsalor.gbankerandroid.ui.view.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class HomeInsuranceLayout$$ViewInjector {
  /**
   * Each findRequiredView uses the quoted field name only in the error raised when the id is
   * missing. The three number fields are cast to HomeNumLayout, so the layout XML must use that
   * class for those ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.home.HomeInsuranceLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.insurance_all_gold_weigt_ton_iv, "field 'mIvInsuranceAllGoldWeigtTon'");
    target.mIvInsuranceAllGoldWeigtTon = (com.galsalor.gbankerandroid.ui.view.home.HomeNumLayout) view;
    view = finder.findRequiredView(source, R.id.insurance_all_gold_weigt_ton, "field 'mTVInsuranceAllGoldWeigtTon'");
    target.mTVInsuranceAllGoldWeigtTon = (TextView) view;
    view = finder.findRequiredView(source, R.id.insurance_all_gold_weigt_kg_iv, "field 'mIvInsuranceAllGoldWeigtKg'");
    target.mIvInsuranceAllGoldWeigtKg = (com.galsalor.gbankerandroid.ui.view.home.HomeNumLayout) view;
    view = finder.findRequiredView(source, R.id.insurance_all_gold_weigt_kg, "field 'mTvInsuranceAllGoldWeigtKg'");
    target.mTvInsuranceAllGoldWeigtKg = (TextView) view;
    view = finder.findRequiredView(source, R.id.insurance_all_gold_weigt_g_iv, "field 'mIvInsuranceAllGoldWeigtG'");
    target.mIvInsuranceAllGoldWeigtG = (com.galsalor.gbankerandroid.ui.view.home.HomeNumLayout) view;
    view = finder.findRequiredView(source, R.id.insurance_all_gold_weigt_g, "field 'mTvInsuranceAllGoldWeigtG'");
    target.mTvInsuranceAllGoldWeigtG = (TextView) view;
    view = finder.findRequiredView(source, R.id.insurance_paper_policy, "field 'mTvPaperPolicy'");
    target.mTvPaperPolicy = (TextView) view;
    view = finder.findRequiredView(source, R.id.insurance_paper_policy_details, "field 'mTvPaperPolicyDetails'");
    target.mTvPaperPolicyDetails = (TextView) view;
  }

  /**
   * Nulls exactly the eight fields that inject assigns.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.view.home.HomeInsuranceLayout target) {
    target.mIvInsuranceAllGoldWeigtTon = null;
    target.mTVInsuranceAllGoldWeigtTon = null;
    target.mIvInsuranceAllGoldWeigtKg = null;
    target.mTvInsuranceAllGoldWeigtKg = null;
    target.mIvInsuranceAllGoldWeigtG = null;
    target.mTvInsuranceAllGoldWeigtG = null;
    target.mTvPaperPolicy = null;
    target.mTvPaperPolicyDetails = null;
  }
}
