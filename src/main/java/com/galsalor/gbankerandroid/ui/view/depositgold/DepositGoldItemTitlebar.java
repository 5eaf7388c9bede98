/*
 * Section header row for the deposit list. Each constructor lays the view out vertically, inflates
 * the title bar layout into it and binds the title text view. setDepositGroupTitle then fills in
 * that text.
 */
package com.galsalor.gbankerandroid.ui.view.depositgold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;

public class DepositGoldItemTitlebar extends LinearLayout {

    @InjectView(R.id.deposit_group_title)
    TextView mGvDepositTitle;

    public DepositGoldItemTitlebar(Context context) {

        super(context);

        init(context);
    }

    public DepositGoldItemTitlebar(Context context, AttributeSet attrs) {

        super(context, attrs);

        init(context);
    }

    public DepositGoldItemTitlebar(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {

        // Set before inflating, so the inflated children stack vertically inside this
        // LinearLayout.
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.item_deposit_gold_title_bar, this,
                true);

        ButterKnife.inject(this);
    }

    public void setDepositGroupTitle(String title) {
        // A null title keeps whatever text the view already shows.
        if (title != null) {
            mGvDepositTitle.setText(title);
        }
    }
}
