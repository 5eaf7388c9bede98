/*
 * Binds the protocol ListView and the mTopLine view to UserProtocolActivity's fields, failing if
 * either id is missing from source; reset nulls both. mTopLine is stored as a plain View, so it
 * needs no cast.
 */
package com.galsalor.gbankerandroid.ui.userprotocol;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class UserProtocolActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, UserProtocolActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_protocol_listview, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.user_protocol_top_line, "field 'mTopLine'");
    target.mTopLine = view;
  }

  public static void reset(UserProtocolActivity target) {
    target.mListView = null;
    target.mTopLine = null;
  }
}
