/*
 * Binds FeedbackDialog's views by resource id, casting each to the type of its field. Clicks on
 * the confirm, cancel and word-count views are routed to FeedbackDialog.onClick, each one reported
 * to VdsAgent first. reset clears all eight bound fields so the dialog no longer holds references
 * to its views.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class FeedbackDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedbackDialog target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source; the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.feedback_ok, "field 'feedbackOk' and method 'onClick'");
    target.feedbackOk = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      // The analytics call runs before the dialog's handler on every click, and then the same
      // onClick handles all three clickable views.
      @Override @Instrumented public void onClick(View p0) {
        VdsAgent.onClick(this, p0);
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_title, "field 'feedbackTitle'");
    target.feedbackTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.feedback_cancel, "field 'feedbackCancel' and method 'onClick'");
    target.feedbackCancel = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override @Instrumented public void onClick(View p0) {
        VdsAgent.onClick(this, p0);
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'feedbackContent'");
    target.feedbackContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.feedback_numberwords, "field 'feedbackNumberwords' and method 'onClick'");
    target.feedbackNumberwords = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override @Instrumented public void onClick(View p0) {
        VdsAgent.onClick(this, p0);
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_clearwords, "field 'feedbackClearwords'");
    target.feedbackClearwords = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.feedback_form, "field 'feedbackForm'");
    target.feedbackForm = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = (CardView) view;
  }

  /**
   * Sets each field set by inject back to null; the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(FeedbackDialog target) {
    target.feedbackOk = null;
    target.feedbackTitle = null;
    target.feedbackCancel = null;
    target.feedbackContent = null;
    target.feedbackNumberwords = null;
    target.feedbackClearwords = null;
    target.feedbackForm = null;
    target.cardView = null;
  }
}
