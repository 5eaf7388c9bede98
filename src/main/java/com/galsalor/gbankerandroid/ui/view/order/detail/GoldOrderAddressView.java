/*
 * Horizontal row that shows a delivery address (recipient name, phone and address) in one of two
 * modes. Construction inflates the address layout into the view and binds its children. setAddress
 * fills the texts, always hides the pick title, and then uses the ShowMode to decide whether the
 * arrow shows. In SHOW_INFO mode the view also drops any click listener; in PICKER mode the
 * listener is left to the caller.
 */
package com.galsalor.gbankerandroid.ui.view.order.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;

public class GoldOrderAddressView extends LinearLayout {

    public enum ShowMode{
        SHOW_INFO, // 用于显示兑换的地址
        PICKER,  // 用于显示可选地址
    }

    @InjectView(R.id.order_detail_addr_name_tv) TextView mTvName;
    @InjectView(R.id.order_detail_addr_tel_tv) TextView mTvTel;
    @InjectView(R.id.order_detail_addr_address_tv) TextView mTvAddress;
    @InjectView(R.id.order_detail_addr_arrow_iv) ImageView mIvArrow;
    @InjectView(R.id.order_detail_pick_address_title) TextView mTvPickAddressTitle;
    /**
     * Holds the mode from the most recent setAddress call that got past the empty-name check; it
     * stays null until then.
     */
    private ShowMode mShowMode;

    public GoldOrderAddressView(Context context) {
        super(context);
        init(context);
    }

    public GoldOrderAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoldOrderAddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflation into this view must come before ButterKnife.inject, which finds the children by
     * id.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_goldorder_address, this, true);
        ButterKnife.inject(this);
    }

    /**
     * name must be non-null, since equals is called on it. An empty name returns at once, leaving
     * every text, the arrow and the mode as they were.
     */
    public void setAddress(String name, String tel, String address, ShowMode mode) {
        if(name.equals("")) {
            return;
        }

        // The name is shown after a fixed recipient label; tel and address are shown as given.
        mTvName.setText("收件人:"+name);
        mTvTel.setText(tel);
        mTvAddress.setText(address);

        mShowMode = mode;
        // The pick-address title is hidden in both modes.
        mTvPickAddressTitle.setVisibility(GONE);
        // mode must be non-null, because switching on a null enum throws.
        switch (mShowMode) {
            case SHOW_INFO:
                mIvArrow.setVisibility(GONE);
                // Clearing the listener means a read-only address does not run any handler the
                // caller set earlier.
                setOnClickListener(null);
                break;

            case PICKER:
                // The arrow marks the row as choosable; the caller attaches the click handler.
                mIvArrow.setVisibility(VISIBLE);
                break;
        }
    }
}
