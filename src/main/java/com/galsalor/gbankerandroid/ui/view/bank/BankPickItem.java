/*
 * Shows one bank's icon and name as a row inside the bank picker wheel. Each constructor runs
 * init, which sets a fixed row height, inflates the layout and binds the two views. setBank then
 * writes the name and starts loading the icon with whatever image options the row was built with.
 */
package com.galsalor.gbankerandroid.ui.view.bank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.bank.Bank;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BankPickItem extends FrameLayout {

    private static final String TAG = BankPickItem.class.getSimpleName();

    @InjectView(R.id.ibc_icon)
    ImageView mIvBankIcon;
    @InjectView(R.id.ibc_bank_name)
    TextView mTvBankName;
    /**
     * Only the (Context, DisplayImageOptions) constructor sets this; the other constructors leave
     * it null.
     */
    private DisplayImageOptions displayImageOptions;
    private Bank bank;

    /**
     * A null bank is stored but leaves the views unchanged. A null or empty icon URL skips loading
     * and keeps the current image.
     */
    public void setBank(Bank bank) {
        this.bank = bank;
        if (bank != null) {
            mTvBankName.setText(bank.getName());
            String iconUrl = bank.getIcon();
            if (iconUrl != null && iconUrl.length() > 0) {
                // Any exception from the image loader is swallowed with no output, so the name
                // still shows.
                try {
                    ImageLoader.getInstance().displayImage(iconUrl, mIvBankIcon,
                            displayImageOptions);
                } catch (Exception ex) {
                }
            }
        }
    }

    public BankPickItem(Context context, DisplayImageOptions displayImageOptions) {
        super(context);
        this.displayImageOptions = displayImageOptions;
        init(context);
    }

    public BankPickItem(Context context) {
        super(context);
        init(context);
    }

    public BankPickItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BankPickItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The row takes the full width, with its height taken from a dimension resource. The layout is
     * attached as children, and ButterKnife.inject must follow so the ids can be found.
     */
    private void init(Context context) {
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.bga_approach_height));
        setLayoutParams(layoutParams);

        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.view_pick_bank, this, true);
        ButterKnife.inject(this);
    }
}
