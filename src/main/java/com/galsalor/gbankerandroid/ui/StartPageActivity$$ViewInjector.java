/*
 * Binds StartPageActivity's six view fields by finding each layout id through the ButterKnife
 * Finder and casting the view to the field's type. inject must run after the activity's content
 * view is set, and reset nulls the same fields.
 */
package com.galsalor.gbankerandroid.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class StartPageActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.StartPageActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout, so removing any of these ids breaks inject.
        view = finder.findRequiredView(source, R.id.start_page_imageview, "field 'imageView'");
        target.imageView = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.start_page_title, "field 'mTvTitle'");
        target.mTvTitle = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.start_page_content, "field 'mTvContent'");
        target.mTvContent = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.start_page_view, "field 'mIvView'");
        target.mIvView = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.start_page_info, "field 'mVgStartPageInfo'");
        target.mVgStartPageInfo = (android.view.ViewGroup) view;
        view = finder.findRequiredView(source, R.id.start_page_go_main, "field 'mGoMainBtn'");
        target.mGoMainBtn = (android.widget.Button) view;
    }

    /**
     * Releases every view reference set by inject.
     */
    public static void reset(com.galsalor.gbankerandroid.ui.StartPageActivity target) {
        target.imageView = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mIvView = null;
        target.mVgStartPageInfo = null;
        target.mGoMainBtn = null;
    }
}
