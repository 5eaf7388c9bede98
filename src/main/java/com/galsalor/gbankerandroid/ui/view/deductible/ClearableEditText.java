package com.galsalor.gbankerandroid.ui.view.deductible;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its right end, shown while the field has focus and text; a
 * tap on the icon empties the field. The icon is the right compound drawable given in the layout,
 * or the platform's clear icon when there is none.
 */
public class ClearableEditText extends EditText implements View.OnFocusChangeListener {

    private Drawable mClearDrawable;
    private boolean mClearIconEnabled = true;
    private OnFocusChangeListener mOuterFocusListener;

    /**
     * Reports every change of the text to onTextChanged. Subclasses that rewrite the text from
     * there remove this watcher first and add it back afterwards.
     */
    protected final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            ClearableEditText.this.onTextChanged(ClearableEditText.this, s.toString());
        }
    };

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(mTextWatcher);
        updateClearIcon();
    }

    /**
     * Called after each change of the text, with the new text.
     */
    public void onTextChanged(EditText view, String text) {
        updateClearIcon();
    }

    /**
     * False hides the icon for good, for a field that must not be emptied; true lets it show
     * again while the field has focus and text.
     */
    public void setClearIconVisible(boolean visible) {
        mClearIconEnabled = visible;
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = mClearIconEnabled && isEnabled() && isFocused() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mClearDrawable != null) {
            updateClearIcon();
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // The field keeps its own listener, which passes the change on to this one.
        mOuterFocusListener = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateClearIcon();
        if (mOuterFocusListener != null) {
            mOuterFocusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int iconLeft = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
