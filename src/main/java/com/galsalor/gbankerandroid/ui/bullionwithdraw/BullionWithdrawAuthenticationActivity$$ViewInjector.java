/*
 * Binds the authentication screen's photo container, photo view and notice text by id onto the
 * activity's fields, and routes the submit button's clicks to the activity's onClick. reset nulls
 * the same three fields.
 */
package com.galsalor.gbankerandroid.ui.bullionwithdraw;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class BullionWithdrawAuthenticationActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawAuthenticationActivity target, Object source)
    {
        // findRequiredView fails when the id is missing from source, and the quoted text names the
        // field in that error.
        View view = finder.findRequiredView(source, R.id.pickPicureContainer, "field 'mVgPickPicture'");
        target.mVgPickPicture = (ViewGroup) view;

        view = finder.findRequiredView(source, R.id.photo, "field 'mIvPhoto'");
        target.mIvPhoto = (AppCompatImageView) view;

        view = finder.findRequiredView(source, R.id.photoNotice, "field 'mTvPhotoNotice'");
        target.mTvPhotoNotice = (AppCompatTextView) view;

        view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
        // The anonymous listener first reports the click to VdsAgent and then passes the same view
        // to target.onClick. reset does not remove this listener.
        view.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    @Instrumented
                    public void onClick(View v)
                    {
                        VdsAgent.onClick(this, v);
                        target.onClick(v);
                    }
                });
    }

    public static void reset(com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawAuthenticationActivity target)
    {
        target.mVgPickPicture = null;
        target.mIvPhoto = null;
        target.mTvPhotoNotice = null;
    }
}
