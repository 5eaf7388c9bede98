/*
 * Binds each view field of BuyOrderTableRowWithDetailView to the child with the matching id, and
 * clears those fields again. ButterKnife.inject(this) in the view's init reaches inject after the
 * row layout has been inflated. inject resolves every id through the Finder against source and
 * casts the result to the field's declared type. reset sets the same sixteen fields back to null,
 * so a field added to one method belongs in the other too. The fields are assigned directly, so
 * they must not be private in the target class.
 */
package com.galsalor.gbankerandroid.ui.view.order.detail;

import android.support.v7.widget.AppCompatImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class BuyOrderTableRowWithDetailView$$ViewInjector
{
  /**
   * Each lookup is required: findRequiredView fails, quoting the field description, when an id is
   * absent from the inflated layout. A cast fails if an id points at a view of another class.
   */
  public static void inject(ButterKnife.Finder finder, BuyOrderTableRowWithDetailView target, Object source)
  {
    target.nameTextView = ((TextView)finder.findRequiredView(source, R.id.row_name, "field 'nameTextView'"));
    // depositContainer is declared as a plain View, so it needs no cast; the row only changes its
    // visibility.
    target.depositContainer = finder.findRequiredView(source, R.id.deposit_container, "field 'depositContainer'");
    target.mTvSummary = ((TextView)finder.findRequiredView(source, R.id.row_value, "field 'mTvSummary'"));
    target.detailTextView = ((TextView)finder.findRequiredView(source, R.id.row_detail, "field 'detailTextView'"));
    target.mTvRowRate = ((TextView)finder.findRequiredView(source, R.id.row_rate, "field 'mTvRowRate'"));
    target.mTvRateUnit = ((TextView)finder.findRequiredView(source, R.id.deposit_rate_unit, "field 'mTvRateUnit'"));
    target.mTvRateUnitAdd = ((TextView)finder.findRequiredView(source, R.id.deposit_rate_unit_add, "field 'mTvRateUnitAdd'"));
    target.mPicture = ((AppCompatImageView)finder.findRequiredView(source, R.id.deposit_icon, "field 'mPicture'"));
    target.depositRate = ((TextView)finder.findRequiredView(source, R.id.deposit_rate, "field 'depositRate'"));
    target.depositRateUn = ((TextView)finder.findRequiredView(source, R.id.deposit_rate_un, "field 'depositRateUn'"));
    target.depositRateVg = ((LinearLayout)finder.findRequiredView(source, R.id.deposit_rate_vg, "field 'depositRateVg'"));
    target.depositContent = ((TextView)finder.findRequiredView(source, R.id.deposit_content, "field 'depositContent'"));
    target.depositMinRate = ((TextView)finder.findRequiredView(source, R.id.deposit_min_rate, "field 'depositMinRate'"));
    target.depositMaxRate = ((TextView)finder.findRequiredView(source, R.id.deposit_max_rate, "field 'depositMaxRate'"));
    target.depositMinMaxRateVg = ((LinearLayout)finder.findRequiredView(source, R.id.deposit_min_max_rate_vg, "field 'depositMinMaxRateVg'"));
    target.mExpectTv = ((TextView)finder.findRequiredView(source, R.id.expect_tv, "field 'mExpectTv'"));
  }

  /**
   * Drops every reference, so the target no longer holds its child views; inject must run again
   * before any setter touches these fields.
   */
  public static void reset(BuyOrderTableRowWithDetailView target)
  {
    target.nameTextView = null;
    target.depositContainer = null;
    target.mTvSummary = null;
    target.detailTextView = null;
    target.mTvRowRate = null;
    target.mTvRateUnit = null;
    target.mTvRateUnitAdd = null;
    target.mPicture = null;
    target.depositRate = null;
    target.depositRateUn = null;
    target.depositRateVg = null;
    target.depositContent = null;
    target.depositMinRate = null;
    target.depositMaxRate = null;
    target.depositMinMaxRateVg = null;
    target.mExpectTv = null;
  }
}
