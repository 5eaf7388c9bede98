/*
 * Binds the name, content, date and read-indicator views of an InformationListItem, and unbinds
 * them again.
 */
package com.galsalor.gbankerandroid.ui.view.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class InformationListItem$$ViewInjector {
  /**
   * Each id is required, so a layout without it fails at bind time with a message naming the
   * field. The read indicator is cast to ImageView and the other three to TextView.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.notice.InformationListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_name, "field 'mTvNoticeName'");
    target.mTvNoticeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.notice_content, "field 'mTvNoticeContent'");
    target.mTvNoticeContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.notice_date, "field 'mTvNoticeDate'");
    target.mTvNoticeDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.notice_is_read, "field 'mIvIsRead'");
    target.mIvIsRead = (ImageView) view;
  }

  /**
   * Clears all four references, so the target no longer points at its child views.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.view.notice.InformationListItem target) {
    target.mTvNoticeName = null;
    target.mTvNoticeContent = null;
    target.mTvNoticeDate = null;
    target.mIvIsRead = null;
  }
}
