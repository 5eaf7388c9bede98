/*
 * Binds the new-pattern wrapper and the reset text view by id into GestureNewLockPatternActivity's
 * fields on inject, and sets both to null on reset. Both ids are required: if either is missing
 * from the layout, inject fails with an error naming the field.
 */
package com.galsalor.gbankerandroid.ui.passwd.gesture;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.lock.NewLockPatternWrapper;

public class GestureNewLockPatternActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.passwd.gesture.GestureNewLockPatternActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_lock_pattern_wrapper, "field 'mNewLockPatternWrapper'");
    target.mNewLockPatternWrapper = (NewLockPatternWrapper) view;
    view = finder.findRequiredView(source, R.id.reset_action, "field 'mTvResetAction'");
    target.mTvResetAction = (TextView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.passwd.gesture.GestureNewLockPatternActivity target) {
    target.mNewLockPatternWrapper = null;
    target.mTvResetAction = null;
  }
}
