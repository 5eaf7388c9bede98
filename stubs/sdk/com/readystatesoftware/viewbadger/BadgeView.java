/*
 * Stand-in for the ViewBadger library's BadgeView: a small TextView pinned to the top right corner
 * of a target view, hidden until show() is called. When the target is a FrameLayout the badge goes
 * inside it; otherwise the target is wrapped, in its parent, in a FrameLayout that holds both.
 */
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    private final View mTarget;
    private final GradientDrawable mBackground = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        mTarget = target;

        float density = getResources().getDisplayMetrics().density;
        mBackground.setShape(GradientDrawable.RECTANGLE);
        mBackground.setCornerRadius(8 * density);
        mBackground.setColor(Color.RED);
        setBackground(mBackground);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER);
        int padH = (int) (5 * density);
        setPadding(padH, 0, padH, 0);
        setVisibility(View.GONE);

        attach();
    }

    /** Colour of the badge's rounded background. */
    public void setBadgeBackgroundColor(int color) {
        mBackground.setColor(color);
        invalidate();
    }

    public void show() {
        if (getParent() == null) {
            attach();
        }
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /** Puts the badge next to the target, if the target offers a place yet. */
    private void attach() {
        if (mTarget == null || getParent() != null) {
            return;
        }
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        if (mTarget instanceof FrameLayout) {
            ((FrameLayout) mTarget).addView(this, badgeParams);
            return;
        }
        ViewParent parent = mTarget.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(mTarget);
            ViewGroup.LayoutParams targetParams = mTarget.getLayoutParams();
            group.removeView(mTarget);
            FrameLayout wrapper = new FrameLayout(getContext());
            wrapper.addView(mTarget, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            wrapper.addView(this, badgeParams);
            if (targetParams != null) {
                group.addView(wrapper, index, targetParams);
            } else {
                group.addView(wrapper, index);
            }
        }
    }
}
