/*
 * Binds the view with id auth_lock_pattern_wrapper into GestureAuthLockPatternActivity's
 * mAuthLockPatternWrapper field on inject, and sets that field back to null on reset.
 */
package com.galsalor.gbankerandroid.ui.passwd.gesture;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.lock.AuthLockPatternWrapperForActivity;

public class GestureAuthLockPatternActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.passwd.gesture.GestureAuthLockPatternActivity target, Object source) {
    View view;
    // The description string is only used in the exception findRequiredView throws when the layout
    // has no view with this id.
    view = finder.findRequiredView(source, R.id.auth_lock_pattern_wrapper, "field 'mAuthLockPatternWrapper'");
    target.mAuthLockPatternWrapper = (AuthLockPatternWrapperForActivity) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.passwd.gesture.GestureAuthLockPatternActivity target) {
    target.mAuthLockPatternWrapper = null;
  }
}
