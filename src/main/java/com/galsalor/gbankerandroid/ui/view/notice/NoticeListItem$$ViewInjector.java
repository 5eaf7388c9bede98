/*
 * Binds the name, content and date text views of a NoticeListItem. It also resets those three
 * references to null.
 */
package com.galsalor.gbankerandroid.ui.view.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class NoticeListItem$$ViewInjector {
  /**
   * All three ids are required, and each is cast to TextView.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.notice.NoticeListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_name, "field 'mTvNoticeName'");
    target.mTvNoticeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.notice_content, "field 'mTvNoticeContent'");
    target.mTvNoticeContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.notice_date, "field 'mTvNoticeDate'");
    target.mTvNoticeDate = (TextView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.view.notice.NoticeListItem target) {
    target.mTvNoticeName = null;
    target.mTvNoticeContent = null;
    target.mTvNoticeDate = null;
  }
}
