/*
 * Binds the two image views of an ADDialog from the given source and sends taps on either of them
 * to the dialog's single onClick method. Each tap is reported to VdsAgent before it is forwarded.
 * reset clears both fields.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ADDialog$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ADDialog target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing from the source, so a
    // layout without the view stops injection here.
    view = finder.findRequiredView(source, R.id.iv_ad_content, "field 'ivAdContent' and method 'onClick'");
    target.ivAdContent = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View clickedView) {
          // The tap is reported before the dialog handles it, because the dialog may dismiss
          // itself inside onClick.
          VdsAgent.onClick(this, clickedView);
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_gift_cancel, "field 'ivGiftCancel' and method 'onClick'");
    target.ivGiftCancel = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View clickedView) {
          VdsAgent.onClick(this, clickedView);
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Only nulls the fields; the click listeners stay on the views.
   */
  public static void reset(ADDialog target) {
    target.ivAdContent = null;
    target.ivGiftCancel = null;
  }
}
