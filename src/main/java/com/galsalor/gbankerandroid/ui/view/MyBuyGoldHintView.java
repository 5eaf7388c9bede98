/*
 * A hint card built in code as the root view of its own window. init lays out the title, a
 * scrollable message, a divider and the 知道了 button, and setTitle and setMsg fill in the text.
 * show() hands the view to WindowManagerHelper with dimmed-window parameters, and close() hands it
 * back to be removed. onMeasure caps the card's height, so on long text the message area gives way
 * rather than the button. Back and touches are handled by the view itself, since it is the
 * window's content.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galsalor.gbankerandroid.util.WindowManagerHelper;

/**
 * A hint card in its own dimmed window: a title, the hint text and a 知道了 button. The button, a
 * touch outside the card or Back closes it. The title reads 提示 until setTitle changes it.
 */
public class MyBuyGoldHintView extends LinearLayout {

    private TextView mTvTitle;
    private TextView mTvMsg;

    public MyBuyGoldHintView(Context context) {
        super(context);
        init(context);
    }

    public MyBuyGoldHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Sizes are dp times density: at density 2 the 18dp padding is 36px and the 46dp button is
     * 92px.
     */
    private void init(Context context) {
        final float density = getResources().getDisplayMetrics().density;
        final int padding = (int) (18 * density);
        setOrientation(VERTICAL);
        // Focusable in touch mode so that the window's key events, Back included, reach
        // dispatchKeyEvent.
        setFocusableInTouchMode(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        setBackgroundDrawable(bg);

        mTvTitle = new TextView(context);
        mTvTitle.setText("提示");
        mTvTitle.setTextColor(0xFF333333);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(padding, padding, padding, 0);
        addView(mTvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Long hints scroll inside the card instead of pushing the button off the screen.
        ScrollView scroll = new ScrollView(context);
        mTvMsg = new TextView(context);
        mTvMsg.setTextColor(0xFF666666);
        mTvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvMsg.setLineSpacing(4 * density, 1.0f);
        mTvMsg.setPadding(padding, (int) (12 * density), padding, padding);
        scroll.addView(mTvMsg);
        // Zero height with weight 1 lets the scroll view take whatever height is left once the
        // title, divider and button are measured. It shrinks when the card reaches its height cap.
        LayoutParams scrollParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);
        addView(scroll, scrollParams);

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

        TextView btnOk = new TextView(context);
        btnOk.setText("知道了");
        btnOk.setTextColor(0xFFE0A030);
        btnOk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btnOk.setGravity(Gravity.CENTER);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        addView(btnOk, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (46 * density)));
    }

    /**
     * Replaces the default 提示; unlike setMsg, the text is shown as is, with no HTML.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * The hint may carry simple HTML tags, such as <br/> or <font>, which are rendered.
     */
    public void setMsg(String msg) {
        if (msg == null) {
            mTvMsg.setText("");
        } else {
            // Html.fromHtml treats raw newlines as spaces, so each one is turned into <br/> first:
            // "a\nb" becomes "a<br/>b" and shows on two lines.
            mTvMsg.setText(Html.fromHtml(msg.replace("\n", "<br/>")));
        }
    }

    /**
     * The card is 85% of the screen wide and at most 70% of it high.
     */
    public void show() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(width, LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                PixelFormat.TRANSLUCENT);
        wmParams.dimAmount = 0.5f;
        WindowManagerHelper.showWindow(getContext(), this, wmParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.7f);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // On a 1920px-high screen the cap is 1344px. An UNSPECIFIED spec, or an offered size above
        // the cap, becomes AT_MOST 1344, while a smaller offered size is kept.
        if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void close() {
        WindowManagerHelper.closeWindow(getContext(), this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The bounds are in the view's own coordinates, matching event.getX() and getY(), so any
        // touch past the card's edges closes it.
        Rect outR = new Rect(0, 0, getWidth(), getHeight());
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE
                || !outR.contains((int) event.getX(), (int) event.getY())) {
            close();
        }
        // Returning false leaves the touch unconsumed, so after a down event this view gets no
        // more events of that gesture.
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both down and up so nothing else acts on it, and the card closes
        // only on up, so one press closes it once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (KeyEvent.ACTION_UP == event.getAction()) {
                close();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
