/*
 * A full-width dialog shown at the bottom of the screen for entering a comment. The constructor
 * inflates the layout, binds its views through ButterKnife, limits the input length, filters
 * emoji, keeps a remaining-characters counter up to date, and opens the soft keyboard shortly
 * afterwards. Confirming with non-empty text closes the dialog and passes the raw text to
 * OnSucceedListener; cancelling only closes it. Two inner network callbacks also close the dialog
 * on a successful GbResponse and pass it to the same listener as JSON.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.EmojiFilter;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class FeedbackDialog extends Dialog {
    /**
     * Used for the empty-input toast in onClick.
     */
    private Context mContext;
    public interface OnSucceedListener {
        void onSucceeded(String response);
    }
    /**
     * Optional; it is called on confirm and by both inner callbacks, and each call is skipped
     * while it is null.
     */
    private OnSucceedListener listener;

    @InjectView(R.id.feedback_ok)
    TextView feedbackOk;
    @InjectView(R.id.feedback_title)
    TextView feedbackTitle;
    @InjectView(R.id.feedback_cancel)
    TextView feedbackCancel;
    @InjectView(R.id.feedback_content)
    EditText feedbackContent;
    @InjectView(R.id.feedback_numberwords)
    TextView feedbackNumberwords;
    @InjectView(R.id.feedback_clearwords)
    LinearLayout feedbackClearwords;
    @InjectView(R.id.feedback_form)
    FrameLayout feedbackForm;
    private boolean isIssueComment = true;
    private String commentId;
    @InjectView(R.id.card_view)
    CardView cardView;


    public FeedbackDialog(Context context) {
        super(context,R.style.full_screen_dialog);
        init(context);
    }

    public void setIssueComment(boolean issueComment) {
        isIssueComment = issueComment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    private void init(Context context) {
        mContext = context;
        setContentView(R.layout.view_feedback_dlg);
        // Must run after setContentView, because the views are looked up in the inflated content
        // and are used right after this line.
        ButterKnife.inject(this);
        try {
            // Runs 350 ms later on the looper of the constructing thread. toggleSoftInput switches
            // the keyboard state, so it shows the keyboard only if it is hidden at that moment.
            new Handler().postDelayed(new Runnable() {

                @SuppressWarnings("ResourceType")
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) feedbackContent.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }, 350);
        }catch(Exception e){

        }
        // The length filter caps the text at FEEDBACK_MAX_TEXT_LENGTH characters, and EmojiFilter
        // is applied to each edit as well.
        InputFilter[] filters = {new InputFilter.LengthFilter(AppConsts.Feedback.FEEDBACK_MAX_TEXT_LENGTH), new EmojiFilter()};
        feedbackContent.setFilters(filters);
        feedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many characters are left; for example, with a maximum of 500 and 120
                // characters typed, it shows 380.
                feedbackNumberwords.setText("" + (AppConsts.Feedback.FEEDBACK_MAX_TEXT_LENGTH - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Takes effect when the dialog is first shown. The changed attributes are only applied once
     * setAttributes is called at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        // Removes the default decor padding so that the MATCH_PARENT width reaches both screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.galsalor_dialog_anim_from_bottom_to_top);

        window.setAttributes(p);
    }

    public void setOnSucceedListener(OnSucceedListener listener) {
        this.listener = listener;
    }

    public void setFeedbackTitle(String title) {
        feedbackTitle.setText(title);
    }

    /**
     * Clicks on the word-count view reach this method but match no case, so they do nothing.
     */
    @OnClick({R.id.feedback_ok, R.id.feedback_cancel,R.id.feedback_numberwords})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.feedback_ok:
                // Only a zero-length text is refused, so text made only of spaces is accepted. On
                // refusal, a toast is shown and the dialog stays open.
                if(TextUtils.isEmpty(feedbackContent.getText().toString())){
                    ToastHelper.showToast(mContext,"\u60a8\u8fd8\u6ca1\u6709\u6dfb\u52a0\u8bc4\u8bba\u5462");
                }else{
                    // The dialog is dismissed first; the text is still read from the EditText
                    // afterwards for the listener.
                    dismiss();
                    if (listener != null) {
                        listener.onSucceeded(feedbackContent.getText().toString());
                    }
                }

                break;
            case R.id.feedback_cancel:
                dismiss();
                break;
        }
    }

    private View.OnClickListener clearwordsClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            String content = feedbackContent.getText().toString();
            if(!TextUtils.isEmpty(content)){
                feedbackContent.setText("");
                feedbackNumberwords.setText("500");
            }
        }
    };

    /**
     * A null response shows the no-network toast. A successful response closes the dialog and
     * passes the serialized response to the listener. A non-null response that is not successful
     * is ignored here.
     */
    class IssueCommentUiCallback extends ProgressDlgUiCallback<GbResponse> {
        public IssueCommentUiCallback(Context context) {
            super(context);
        }

        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if(gbResponse.isSucc()) {
                    FeedbackDialog.this.dismiss();
                    if (FeedbackDialog.this.listener != null) {
                        FeedbackDialog.this.listener.onSucceeded(JSON.toJSONString(gbResponse));
                    }
                }
            }else {
                // Because of the get() call, mContext here means the field inherited from
                // ProgressDlgUiCallback, not the dialog's Context field.
                ToastHelper.showToast(mContext.get(), R.string.no_network);
            }
        }
    }

    /**
     * Handles results in the same way as IssueCommentUiCallback, with the same three outcomes.
     */
    class ReplyCommentUiCallback extends ProgressDlgUiCallback<GbResponse> {
        public ReplyCommentUiCallback(Context context) {
            super(context);
        }

        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if(gbResponse.isSucc()) {
                    FeedbackDialog.this.dismiss();
                    if (FeedbackDialog.this.listener != null) {
                        FeedbackDialog.this.listener.onSucceeded(JSON.toJSONString(gbResponse));
                    }
                }
            }else {
                ToastHelper.showToast(mContext.get(), R.string.no_network);
            }
        }
    }
}
