/*
 * Binds the five view fields of BullionWithdrawActivity to views looked up by id in source, and
 * clears them again. inject asks the ButterKnife finder for each view as a required view, passing
 * a field description for its error text, then casts it to the field's type. A view of another
 * type fails at the cast. reset sets the same five fields back to null so the activity no longer
 * holds those views.
 */
package com.galsalor.gbankerandroid.ui.bullionwithdraw;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class BullionWithdrawActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bullion_withdraw_listview, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.bullion_withdraw_empty_view, "field 'mIvEmpty'");
    target.mIvEmpty = (ImageView) view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.gridViewContainer, "field 'mVgGridViewContainer'");
    target.mVgGridViewContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.bullion_withdraw_authentication, "field 'mTvBullionWithdrawAuthenticationStatus'");
    target.mTvBullionWithdrawAuthenticationStatus = (AppCompatTextView) view;
  }

  /**
   * Must clear exactly the fields that inject set, so it has to change whenever a bound field is
   * added or removed.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawActivity target) {
    target.mListView = null;
    target.mIvEmpty = null;
    target.mGridView = null;
    target.mVgGridViewContainer = null;
    target.mTvBullionWithdrawAuthenticationStatus = null;
  }
}
