/*
 * Shows a string as a horizontal row of separately inflated cells, one cell per character, with
 * each cell's text view holding that single character.
 */
package com.galsalor.gbankerandroid.ui.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;

public class HomeNumLayout extends LinearLayout {

    private Context mContext;

    public HomeNumLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeNumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeNumLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Each call rebuilds the row: removeAllViews drops the earlier cells, so setText("123") then
     * setText("45") leaves two cells, not five. An empty string leaves the row empty, and a null
     * string throws on length().
     */
    public void setText(String text) {
        removeAllViews();

        for (int i = 0; i < text.length(); i++) {
            // With a null parent the attach flag has no effect, so the cell is attached only by
            // the addView below.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_insurance_num, null, true);
            TextView home_num_tv = (TextView) inflate.findViewById(R.id.home_num_tv);
            home_num_tv.setText("" + text.charAt(i));
            addView(inflate);
        }
    }
}
