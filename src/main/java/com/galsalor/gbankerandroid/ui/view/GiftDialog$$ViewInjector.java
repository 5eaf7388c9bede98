/*
 * Binds GiftDialog's five annotated views from the given source: each required view is looked up
 * by id, cast to its field type, assigned to the target, and given a click listener that reports
 * the click to VdsAgent and forwards it to the target's single onClick, where the view id decides
 * the action. reset clears the same five fields. GiftDialog calls inject during construction, so
 * the fields are filled before setGiftTitle or any click uses them.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class GiftDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GiftDialog target, Object source) {
    View view;
    // The description string is what ButterKnife reports if the id is missing from the layout; the
    // cast that follows throws if the view is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_gift_title, "field 'tvGiftTitle' and method 'onClick'");
    target.tvGiftTitle = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          View v
        ) {
          VdsAgent.onClick(this, v);
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_gift_cancel, "field 'ivGiftCancel' and method 'onClick'");
    target.ivGiftCancel = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          View v
        ) {
          VdsAgent.onClick(this, v);
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_cancel_container, "field 'btnCancelContainer' and method 'onClick'");
    target.btnCancelContainer = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          View v
        ) {
          VdsAgent.onClick(this, v);
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_gift_ok, "field 'ivGiftOk' and method 'onClick'");
    target.ivGiftOk = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          View v
        ) {
          VdsAgent.onClick(this, v);
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_gift_no_alert, "field 'ivGiftNoAlert' and method 'onClick'");
    target.ivGiftNoAlert = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          View v
        ) {
          VdsAgent.onClick(this, v);
          target.onClick(v);
        }
      });
  }

  /**
   * Drops only the view references; the click listeners already set on the views stay attached.
   */
  public static void reset(GiftDialog target) {
    target.tvGiftTitle = null;
    target.ivGiftCancel = null;
    target.btnCancelContainer = null;
    target.ivGiftOk = null;
    target.ivGiftNoAlert = null;
  }
}
