/*
 * Binds the six views of AuthLockPatternWrapper to its fields and clears them again. inject finds
 * each required id under source and casts it to the field's type. reset nulls every field.
 */
package com.galsalor.gbankerandroid.ui.view.lock;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class AuthLockPatternWrapper$$ViewInjector {
  /**
   * mLockPattern is cast to the app's own LockPatternView, so the layout must use that class at
   * that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.lock.AuthLockPatternWrapper target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lock_phone_tv, "field 'mTvPhone'");
    target.mTvPhone = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lock_title_auth_tv, "field 'mTvTitleAuth'");
    target.mTvTitleAuth = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lock_lockpattern, "field 'mLockPattern'");
    target.mLockPattern = (com.galsalor.gbankerandroid.ui.view.lock.LockPatternView) view;
    view = finder.findRequiredView(source, R.id.lock_relogin_tv, "field 'mTvRelogin'");
    target.mTvRelogin = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lock_forget_pattern_tv, "field 'mTvForgetPattern'");
    target.mTvForgetPattern = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lock_forget_and_relogin_group, "field 'mLlLockGroup'");
    target.mLlLockGroup = (android.widget.LinearLayout) view;
  }

  /**
   * After reset the wrapper's listeners and text setters meet null until the next inject.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.view.lock.AuthLockPatternWrapper target) {
    target.mTvPhone = null;
    target.mTvTitleAuth = null;
    target.mLockPattern = null;
    target.mTvRelogin = null;
    target.mTvForgetPattern = null;
    target.mLlLockGroup = null;
  }
}
