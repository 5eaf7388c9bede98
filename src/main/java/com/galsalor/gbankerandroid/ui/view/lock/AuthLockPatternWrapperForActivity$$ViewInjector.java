/*
 * Looks up the title text view and the lock pattern view by resource id in source, casts each to
 * its field's type and stores it in the target; reset sets both fields back to null.
 */
package com.galsalor.gbankerandroid.ui.view.lock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class AuthLockPatternWrapperForActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AuthLockPatternWrapperForActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from
        // source.
        view = finder.findRequiredView(source, R.id.lock_title_auth_tv, "field 'mTvTitleAuth'");
        target.mTvTitleAuth = (TextView)view;
        view = finder.findRequiredView(source, R.id.lock_lockpattern, "field 'mLockPattern'");
        target.mLockPattern = (LockPatternView)view;
    }

    public static void reset(AuthLockPatternWrapperForActivity target) {
        target.mTvTitleAuth = null;
        target.mLockPattern = null;
    }
}
