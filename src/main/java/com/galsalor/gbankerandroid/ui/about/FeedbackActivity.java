/*
 * Collects feedback text, limits its length, strips emoji and submits it through FeedbackManager.
 * initView sets the tips text and the remaining-count label, installs the input filters and a
 * watcher that updates the count, and attaches the clear and submit listeners. Submitting empty
 * text shows a field error. Otherwise an analytics event is logged and the text is sent, with
 * mSubmitFeedbackUICallback handling the reply. The clear action asks for confirmation only when
 * there is text to lose.
 */
package com.galsalor.gbankerandroid.ui.about;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.feedback.FeedbackManager;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.EmojiFilter;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

/**
 * 意见反馈
 *
 */
public class FeedbackActivity extends BaseActivity {

    @InjectView(R.id.feedback_content) EditText mEtContent;
    @InjectView(R.id.feedback_numberwords) TextView mTvNumberOfWords;
    @InjectView(R.id.feedback_clearwords) ViewGroup mVgClearwords;

    @InjectView(R.id.feedback_tips) TextView mTvTips;
    @InjectView(R.id.feedback_submit)
    Button mBtSubmit;

    /**
     * With empty text there is nothing to clear, so no dialog appears. Confirming empties the
     * field and writes "500" to the counter; cancelling only records the click.
     */
    private View.OnClickListener clearwordsClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            String content = mEtContent.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                new IOSAlertDialog(FeedbackActivity.this).builder().setCancelable(false).setTitle(R.string.feedback_clearwords_dialog_message).setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Clearing the field also fires onTextChanged, which rewrites the counter
                        // from FEEDBACK_MAX_TEXT_LENGTH.
                        mEtContent.setText("");
                        mTvNumberOfWords.setText("500");
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                    }
                }).show();
            }
        }
    };

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            String content = mEtContent.getText().toString();
            // Only a completely empty string is rejected, so whitespace-only text is submitted.
            if (TextUtils.isEmpty(content)) {
                mEtContent.requestFocus();
                mEtContent.setError(getResources().getString(R.string.feedback_content_error_empty));
            } else {
                // The event is logged before the request is sent, so it counts attempts, not
                // successes.
                UmsAgent.onEvent(FeedbackActivity.this, getPageName(), "clk_submit");
                FeedbackManager.getInstance().submitFeedback(FeedbackActivity.this, content, mSubmitFeedbackUICallback);
            }
        }
    };

    /**
     * A null response is reported as no network. Success shows a toast and closes the screen. Any
     * other response is passed to ToastHelper to show its own message, and the screen stays open
     * so the user can retry.
     */
    private final ProgressDlgUiCallback<GbResponse> mSubmitFeedbackUICallback =
            new ProgressDlgUiCallback<GbResponse>(this) {
                @Override
                protected void processResult(GbResponse gbResponse) {
                    if (gbResponse != null) {
                        if (gbResponse.isSucc()) {
                            ToastHelper.showToast(FeedbackActivity.this, R.string.feedback_submit_succ);
                            finish();
                        } else {
                            ToastHelper.showToast(FeedbackActivity.this, gbResponse);
                        }
                    } else {
                        ToastHelper.showToast(FeedbackActivity.this, R.string.no_network);
                    }
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        // Fills the tips string's format placeholder with FEEDBACK_MAX_TEXT_LENGTH, formatted with
        // Locale.CHINA.
        mTvTips.setText(String.format(Locale.CHINA, getString(R.string.feedback_tips), Integer.valueOf(AppConsts.Feedback.FEEDBACK_MAX_TEXT_LENGTH)));
        mTvNumberOfWords.setText("500");
        mVgClearwords.setOnClickListener(clearwordsClickListener);
        mBtSubmit.setOnClickListener(submitClickListener);
        // setFilters replaces any filters the EditText had. The length cap comes first, and
        // EmojiFilter runs on what the cap lets through.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new InputFilter.LengthFilter(AppConsts.Feedback.FEEDBACK_MAX_TEXT_LENGTH);
        filters[1] = new EmojiFilter();
        mEtContent.setFilters(filters);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows characters left. For example, with a cap of 500 and 120 characters typed,
                // 500 - 120 = 380 and the label reads "380". The filter keeps the length at or
                // below the cap.
                mTvNumberOfWords.setText(AppConsts.Feedback.FEEDBACK_MAX_TEXT_LENGTH - charSequence.length() + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected String getPageName() {
        // Passed to UmsAgent as the page of the submit event.
        return "page_feedback";
    }
}
