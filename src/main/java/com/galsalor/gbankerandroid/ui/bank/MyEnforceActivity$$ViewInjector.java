/*
 * Binds MyEnforceActivity's three views: inject finds each required view by id in source, casts it
 * to its field's type and stores it on the target, and reset sets the same three fields back to
 * null.
 */
package com.galsalor.gbankerandroid.ui.bank;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class MyEnforceActivity$$ViewInjector
{
    /**
     * The quoted descriptions name the field in ButterKnife's error when a view is missing from
     * the layout.
     */
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.bank.MyEnforceActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.mybankCardPrompt, "field 'mBankCardPrompt'");
        target.mBankCardPrompt = (AppCompatTextView) view;
        view = finder.findRequiredView(source, R.id.more_enforce_tv, "field 'mMoreEnforce'");
        target.mMoreEnforce = (TextView) view;
        view = finder.findRequiredView(source, R.id.more_enforce_ok_tv, "field 'mMoreEnforceOk'");
        target.mMoreEnforceOk = (TextView) view;
    }
    
    public static void reset(com.galsalor.gbankerandroid.ui.bank.MyEnforceActivity target)
    {
        target.mBankCardPrompt = null;
        target.mMoreEnforce = null;
        target.mMoreEnforceOk = null;
    }
}
