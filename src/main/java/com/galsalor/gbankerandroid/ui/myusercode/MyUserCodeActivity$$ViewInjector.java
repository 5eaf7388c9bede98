/*
 * Binds the six view fields of MyUserCodeActivity to their layout ids through Butter Knife, and
 * clears them again. inject must run before the activity touches any of these fields.
 */
package com.galsalor.gbankerandroid.ui.myusercode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;

// Generated code from Butter Knife. Do not modify!
public class MyUserCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyUserCodeActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and it names the field in the message. Each
    // result is then cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.my_user_code, "field 'mIvMyUserCode'");
    target.mIvMyUserCode = (ImageView) view;
    
    view = finder.findRequiredView(source, R.id.expe_can_csed_times, "field 'mTvExpeCanUsedTimes'");
    target.mTvExpeCanUsedTimes = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.expe_used_times, "field 'mTvExpeUsedTimes'");
    target.mTvExpeUsedTimes = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.my_user_code_tips, "field 'mTvTips'");
    target.mTvTips = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.rootView, "field 'mVgRootView'");
    target.mVgRootView = (ViewGroup) view;
    
    view = finder.findRequiredView(source, R.id.tip_info, "field 'mTipInfo'");
    target.mTipInfo = (TipInfoLayout) view;
    
  }

  /**
   * Sets every bound view field back to null, so the fields must not be used after a reset.
   */
  public static void reset(MyUserCodeActivity target) {
    target.mIvMyUserCode = null;
    target.mTvExpeCanUsedTimes = null;
    target.mTvExpeUsedTimes = null;
    target.mTvTips = null;
    target.mVgRootView = null;
    target.mTipInfo = null;
  }
}
