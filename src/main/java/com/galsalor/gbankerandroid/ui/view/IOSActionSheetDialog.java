/*
 * Builds an action-sheet dialog in code, with no layout file. builder() creates a bottom-anchored
 * Dialog whose content is a white rounded list box above a separate cancel button. addSheetItem
 * appends rows to that box, each with its own index and listener. builder() must run before any
 * other method, since it creates the dialog and the list box the others use. Rows are numbered by
 * a counter in call order, and a tap on any row or on cancel dismisses the dialog.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * iOS-style action sheet: a list of choices rising from the bottom of the screen, with a cancel
 * button under them. A tap on a choice closes the sheet and reports the choice's index, from 1.
 */
public class IOSActionSheetDialog {

    /**
     * Text colours for rows; the enclosing class reads a row's colour straight from the private
     * field.
     */
    public enum SheetItemColor {
        Blue(0xFF037BFF), Red(0xFFFD4A2E);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context mContext;
    private Dialog mDialog;
    private LinearLayout mItemsLayout;
    private int mItemCount = 0;
    private float mDensity;

    public IOSActionSheetDialog(Context context) {
        mContext = context;
    }

    /**
     * dp values are turned into pixels with the screen density, which is kept in mDensity for the
     * later row and divider sizes. At density 2 the 8dp margin is 16px and a 50dp row is 100px.
     */
    public IOSActionSheetDialog builder() {
        mDensity = mContext.getResources().getDisplayMetrics().density;
        final int margin = (int) (8 * mDensity);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, 0, margin, margin);

        mItemsLayout = new LinearLayout(mContext);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        mItemsLayout.setBackgroundDrawable(roundRect(Color.WHITE));
        root.addView(mItemsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The cancel button sits outside the list box, with its own rounded white background and a
        // pressed state; it only dismisses and reports no index.
        TextView cancel = newItem("取消", SheetItemColor.Blue.color);
        cancel.setBackgroundDrawable(pressable(roundRect(Color.WHITE), roundRect(0xFFEAEAEA)));
        cancel.getPaint().setFakeBoldText(true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * mDensity));
        cancelParams.topMargin = margin;
        root.addView(cancel, cancelParams);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        // The transparent window background lets the rounded corners and side margins show
        // through. Bottom gravity with zero offsets and full width puts the sheet flush against
        // the bottom edge, and the root's padding gives the 8dp gap.
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        return this;
    }

    /**
     * Acts on the dialog made in builder(), so builder() must have run first.
     */
    public IOSActionSheetDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public IOSActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Adds a choice under the ones already there; a null colour gives the default blue.
     */
    public IOSActionSheetDialog addSheetItem(String text, SheetItemColor color,
                                             final OnSheetItemClickListener listener) {
        // Pre-increment numbers rows from 1 in call order; the final copy is what the click
        // handler reports, so the third call's row reports 3.
        final int which = ++mItemCount;
        // A divider goes above every row but the first. Its height is half a dp but never under
        // one pixel, so at density 1.5 the value (int) 0.75 = 0 becomes 1px.
        if (which > 1) {
            View line = new View(mContext);
            line.setBackgroundColor(0xFFD5D5D5);
            mItemsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.max(1, (int) (0.5f * mDensity))));
        }
        TextView item = newItem(text, (color == null ? SheetItemColor.Blue : color).color);
        item.setBackgroundDrawable(pressable(new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(0xFFEAEAEA)));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, and a null listener still lets the tap close
                // the sheet.
                if (listener != null) {
                    listener.onClick(which);
                }
                mDialog.dismiss();
            }
        });
        mItemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * mDensity)));
        return this;
    }

    public void show() {
        mDialog.show();
    }

    private TextView newItem(String text, int color) {
        TextView item = new TextView(mContext);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        item.setTextColor(color);
        return item;
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(10 * mDensity);
        return d;
    }

    /**
     * Order matters here: a StateListDrawable uses the first state set that matches, and the empty
     * set matches everything, so the pressed entry must be added first.
     */
    private static StateListDrawable pressable(Drawable normal, Drawable pressed) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[]{}, normal);
        return states;
    }
}
