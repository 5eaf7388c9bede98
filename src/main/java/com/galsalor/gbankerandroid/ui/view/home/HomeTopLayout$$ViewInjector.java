/*
 * Binds the eight child views of HomeTopLayout, four icon and label pairs, to its fields, and
 * clears them again. inject looks up each id under source through the Finder and casts the result
 * to the field's declared type. findRequiredView takes a field description that it uses in its
 * error when an id is absent. reset nulls every field so the layout stops holding the views.
 */
package com.galsalor.gbankerandroid.ui.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class HomeTopLayout$$ViewInjector {
  /**
   * Fields are bound pair by pair, slot 1 to slot 4, icon before label. Each cast fails if the
   * layout puts a different view type at that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.home.HomeTopLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_top_iv1, "field 'mHomeTopIv1'");
    target.mHomeTopIv1 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.home_top_name_tv1, "field 'mHomeTopNameTv1'");
    target.mHomeTopNameTv1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.home_top_iv2, "field 'mHomeTopIv2'");
    target.mHomeTopIv2 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.home_top_name_tv2, "field 'mHomeTopNameTv2'");
    target.mHomeTopNameTv2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.home_top_iv3, "field 'mHomeTopIv3'");
    target.mHomeTopIv3 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.home_top_name_tv3, "field 'mHomeTopNameTv3'");
    target.mHomeTopNameTv3 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.home_top_iv4, "field 'mHomeTopIv4'");
    target.mHomeTopIv4 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.home_top_name_tv4, "field 'mHomeTopNameTv4'");
    target.mHomeTopNameTv4 = (android.widget.TextView) view;
  }

  /**
   * After this runs, any use of the fields before the next inject meets null.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.view.home.HomeTopLayout target) {
    target.mHomeTopIv1 = null;
    target.mHomeTopNameTv1 = null;
    target.mHomeTopIv2 = null;
    target.mHomeTopNameTv2 = null;
    target.mHomeTopIv3 = null;
    target.mHomeTopNameTv3 = null;
    target.mHomeTopIv4 = null;
    target.mHomeTopNameTv4 = null;
  }
}
