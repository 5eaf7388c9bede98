/*
 * Binds the single view field of a protocol list item and clears it again: inject finds the name
 * text view by id and stores it in the target, and reset nulls it.
 */
package com.galsalor.gbankerandroid.ui.view.userprotocol;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class UserProtocolListItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.userprotocol.UserProtocolListItem target, Object source) {
    View view;
    // A required lookup fails at inject time if the layout lacks this id, and the quoted field
    // name goes in the error.
    view = finder.findRequiredView(source, R.id.user_protocol_name, "field 'mTvUserProtocolName'");
    target.mTvUserProtocolName = (TextView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.view.userprotocol.UserProtocolListItem target) {
    target.mTvUserProtocolName = null;
  }
}
