/*
 * Builds an alert dialog in code. builder() creates every view hidden inside a rounded card and
 * sets up the window. The setters only store text, listeners and a flag for each part asked for,
 * and show() turns those flags into visibility through setLayout before showing. builder() must
 * therefore run first, and which parts appear is decided only at show(). Each button runs its
 * listener and then closes the dialog, while dismiss() and isShowing() cope with a dialog that was
 * never built.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * iOS-style alert: a rounded white card with a title, a message and one or two buttons in a row
 * under them. Build it with builder() and the chained setters, then show() it. A button click
 * runs its listener and closes the dialog.
 */
public class IOSAlertDialog {

    private static final int COLOR_BUTTON = 0xFF007AFF;
    private static final int COLOR_TITLE = 0xFF000000;
    private static final int COLOR_MESSAGE = 0xFF333333;
    private static final int COLOR_LINE = 0xFFD5D5D5;
    private static final int COLOR_PRESSED = 0xFFEAEAEA;

    private final Context mContext;
    private Dialog mDialog;
    private TextView mTvTitle;
    private TextView mTvMessage;
    private View mLineTop;
    private LinearLayout mButtonsRow;
    private TextView mBtnNegative;
    private View mLineButtons;
    private TextView mBtnPositive;

    /**
     * Set by the setters and read by setLayout; nothing clears them, so a part once asked for
     * stays shown on later show() calls.
     */
    private boolean mShowTitle = false;
    private boolean mShowMessage = false;
    private boolean mShowPositive = false;
    private boolean mShowNegative = false;

    public IOSAlertDialog(Context context) {
        mContext = context;
    }

    /**
     * Builds the dialog's views; every other method needs it to have run first.
     */
    public IOSAlertDialog builder() {
        // Sizes are dp scaled by density: at density 3 the 16dp padding is 48px and the 44dp
        // button row is 132px.
        final float density = mContext.getResources().getDisplayMetrics().density;
        final int padding = (int) (16 * density);

        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        card.setBackgroundDrawable(bg);

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextColor(COLOR_TITLE);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(padding, padding, padding, 0);
        mTvTitle.setVisibility(View.GONE);
        card.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvMessage = new TextView(mContext);
        mTvMessage.setTextColor(COLOR_MESSAGE);
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvMessage.setGravity(Gravity.CENTER);
        mTvMessage.setLineSpacing(4 * density, 1.0f);
        mTvMessage.setPadding(padding, (int) (10 * density), padding, 0);
        mTvMessage.setVisibility(View.GONE);
        card.addView(mTvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The line above the buttons stays visible in every layout, since setLayout never changes
        // it.
        mLineTop = new View(mContext);
        mLineTop.setBackgroundColor(COLOR_LINE);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density)));
        lineParams.topMargin = padding;
        card.addView(mLineTop, lineParams);

        // Buttons share the row by weight, with zero width. With both shown, each takes half of
        // the row less the divider. With one shown, the other is GONE, so the lone button fills
        // the row. Negative sits on the left and positive on the right.
        mButtonsRow = new LinearLayout(mContext);
        mButtonsRow.setOrientation(LinearLayout.HORIZONTAL);
        card.addView(mButtonsRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (44 * density)));

        mBtnNegative = newButton(density);
        mBtnNegative.setVisibility(View.GONE);
        mButtonsRow.addView(mBtnNegative, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

        mLineButtons = new View(mContext);
        mLineButtons.setBackgroundColor(COLOR_LINE);
        mLineButtons.setVisibility(View.GONE);
        mButtonsRow.addView(mLineButtons, new LinearLayout.LayoutParams(
                Math.max(1, (int) (0.5f * density)), ViewGroup.LayoutParams.MATCH_PARENT));

        mBtnPositive = newButton(density);
        mBtnPositive.setTypeface(Typeface.DEFAULT_BOLD);
        mBtnPositive.setVisibility(View.GONE);
        mButtonsRow.addView(mBtnPositive, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(card);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // On a 1080px-wide screen the card is (int) (1080 * 0.8) = 864px wide, and its height
            // follows the content.
            WindowManager.LayoutParams lp = window.getAttributes();
            // 宽度为屏幕宽度的 80%
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        return this;
    }

    /**
     * Shared look for both buttons: centred blue single-line text with a pressed highlight. The
     * pressed state is added before the empty catch-all set because the first matching state wins.
     */
    private TextView newButton(float density) {
        TextView button = new TextView(mContext);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(COLOR_BUTTON);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        button.setSingleLine(true);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(COLOR_PRESSED));
        states.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        button.setBackgroundDrawable(states);
        return button;
    }

    /**
     * Marks the title as asked for even when it is empty; null or empty text shows 提示 instead.
     */
    public IOSAlertDialog setTitle(String title) {
        mShowTitle = true;
        mTvTitle.setText(TextUtils.isEmpty(title) ? "提示" : title);
        return this;
    }

    /**
     * resId must name a string resource, since getString throws for an id it cannot find.
     */
    public IOSAlertDialog setTitle(int resId) {
        return setTitle(mContext.getString(resId));
    }

    /**
     * A null message becomes empty text but still counts as set, so the message view is shown.
     */
    public IOSAlertDialog setMessage(String msg) {
        mShowMessage = true;
        mTvMessage.setText(msg == null ? "" : msg);
        return this;
    }

    /**
     * Acts on the dialog, so builder() must have run.
     */
    public IOSAlertDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    /**
     * Calling this again replaces the earlier text and listener. The caller's listener runs before
     * dismiss(), and a null listener just closes the dialog.
     */
    public IOSAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        mShowPositive = true;
        mBtnPositive.setText(TextUtils.isEmpty(text) ? "确定" : text);
        mBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    public IOSAlertDialog setPositiveButton(int resId, View.OnClickListener listener) {
        return setPositiveButton(mContext.getString(resId), listener);
    }

    /**
     * Works like the positive button but sits to its left and is not bold; empty text shows 取消.
     */
    public IOSAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        mShowNegative = true;
        mBtnNegative.setText(TextUtils.isEmpty(text) ? "取消" : text);
        mBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    public IOSAlertDialog setNegativeButton(int resId, View.OnClickListener listener) {
        return setNegativeButton(mContext.getString(resId), listener);
    }

    /**
     * Lays out what was set: with neither title nor message the title reads 提示; with neither
     * button a lone 确定 closes the dialog, so it can always be left.
     */
    private void setLayout() {
        if (!mShowTitle && !mShowMessage) {
            mTvTitle.setText("提示");
        }
        // The title shows when it was set or when there is no message, so the neither case above
        // still puts text on the card. With a message only, the title is hidden.
        mTvTitle.setVisibility(mShowTitle || !mShowMessage ? View.VISIBLE : View.GONE);
        mTvMessage.setVisibility(mShowMessage ? View.VISIBLE : View.GONE);
        if (mShowMessage && !mShowTitle) {
            // Without a title the message takes the title's place at the top of the card.
            mTvMessage.setPadding(mTvMessage.getPaddingLeft(), mTvTitle.getPaddingTop(),
                    mTvMessage.getPaddingRight(), 0);
        }

        // The fallback goes through setPositiveButton, which sets mShowPositive, so the visibility
        // lines below show it; the flag also stays set for later show() calls.
        if (!mShowPositive && !mShowNegative) {
            setPositiveButton("确定", null);
        }
        mBtnPositive.setVisibility(mShowPositive ? View.VISIBLE : View.GONE);
        mBtnNegative.setVisibility(mShowNegative ? View.VISIBLE : View.GONE);
        mLineButtons.setVisibility(mShowPositive && mShowNegative ? View.VISIBLE : View.GONE);
    }

    /**
     * setLayout runs on every show(), so setters called between two show() calls are laid out
     * again.
     */
    public void show() {
        setLayout();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                // The host activity may already be gone.
            }
        }
    }

    /**
     * Returns false before builder() has run, as well as while the dialog is hidden.
     */
    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
