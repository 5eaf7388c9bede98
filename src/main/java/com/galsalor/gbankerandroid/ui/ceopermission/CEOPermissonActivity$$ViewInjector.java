/*
 * Binds the three views of the CEO permission screen to the activity's fields by resource id, and
 * sets those fields back to null on reset. inject must run before the activity uses any of these
 * fields.
 */
package com.galsalor.gbankerandroid.ui.ceopermission;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class CEOPermissonActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CEOPermissonActivity target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id stops binding with an error that names
    // the quoted field.
    view = finder.findRequiredView(source, R.id.open_permission_btn, "field 'mOpenPermission'");
    target.mOpenPermission = (Button)view;
    view = finder.findRequiredView(source, R.id.close_time_tv, "field 'mCloseTime'");
    target.mCloseTime = (TextView)view;
    view = finder.findRequiredView(source, R.id.close_time_ll, "field 'mCloseContainer'");
    target.mCloseContainer = (LinearLayout)view;
  }

  public static void reset(CEOPermissonActivity target) {
    target.mOpenPermission = null;
    target.mCloseTime = null;
    target.mCloseContainer = null;
  }
}
