/*
 * Shows one delivery address as a list row with its name, phone and a combined address line, plus
 * edit and delete controls. init inflates the row layout into this FrameLayout, lets ButterKnife
 * fill the view fields, and then wires the controls to two internal listeners. Those listeners
 * pass each click on to whatever outside listener the owner has set, handing over the row itself
 * so the owner can call getAddress().
 */
package com.galsalor.gbankerandroid.ui.view.addr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class AddressEditListItem extends FrameLayout
{
    private static final String TAG = AddressEditListItem.class.getSimpleName();
    private DeliveryAddress mDeliveryAddress;

    @InjectView(R.id.item_addr_name_tv)
    TextView mTvName;

    @InjectView(R.id.item_addr_phone_tv)
    TextView mTvPhone;

    @InjectView(R.id.item_addr_detail_tv)
    TextView mTvDetail;

    @InjectView(R.id.item_addr_edit_iv)
    ImageView mIvEdit;

    @InjectView(R.id.detele)
    Button mBtnDel;

    @InjectView(R.id.edit)
    Button mBtnEdit;

    public AddressEditListItem(Context context)
    {
        super(context);
        init(context);
    }

    public AddressEditListItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public AddressEditListItem(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflating with attachToRoot true puts the layout inside this view, so
     * ButterKnife.inject(this) can find the child ids. The listeners are attached only after
     * injection has filled the fields.
     */
    private void init(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.item_delivery_address_edit, this, true);
        ButterKnife.inject(this);
        // The edit icon and the edit button share one forwarding listener, so both reach the same
        // outside edit handler.
        mIvEdit.setOnClickListener(mEditTransmitClickedListener);
        mBtnEdit.setOnClickListener(mEditTransmitClickedListener);
        mBtnDel.setOnClickListener(mDelTransmitClickedListener);
    }

    /**
     * Turns the edit icon into a selection mark that has no click handler. The mark stays hidden
     * unless addressId is non-empty and equal to the current address id, so with addressId "12"
     * only the row holding address "12" shows it. setAddress must have supplied a non-null address
     * before this is called with a non-empty id.
     */
    public void setEditIcAsPickIc(String addressId)
    {
        mIvEdit.setImageResource(R.drawable.select);
        mIvEdit.setVisibility(View.INVISIBLE);
        mIvEdit.setOnClickListener(null);
        if (addressId != null && !"".equals(addressId)) {
            if (addressId.equals(mDeliveryAddress.getId())) {
                mIvEdit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null address is stored but leaves the text views showing whatever they held before.
     */
    public void setAddress(DeliveryAddress address)
    {
        mDeliveryAddress = address;
        if (mDeliveryAddress != null) {
            mTvName.setText(mDeliveryAddress.getName());
            mTvPhone.setText(mDeliveryAddress.getPhone());
            // Missing parts become empty strings and the parts are joined with no separator, so
            // province "A", city null, district "C" and extra "D" display as "ACD".
            mTvDetail.setText(String.format("%s%s%s%s",
                    mDeliveryAddress.getProvince() != null ? mDeliveryAddress.getProvince() : "",
                    mDeliveryAddress.getCity() != null ? mDeliveryAddress.getCity() : "",
                    mDeliveryAddress.getDistrict() != null ? mDeliveryAddress.getDistrict() : "",
                    mDeliveryAddress.getAddressExtra() != null ? mDeliveryAddress.getAddressExtra() : ""));
        }
    }

    public DeliveryAddress getAddress()
    {
        return mDeliveryAddress;
    }

    /**
     * These stay null until the owner sets them, and a click then does nothing beyond the
     * analytics call.
     */
    private OnClickListener mEditClickedOutsideListener;
    private OnClickListener mDelClickedOutsideListener;

    public void setOnDeleteClicked(OnClickListener deleteClicked)
    {
        mDelClickedOutsideListener = deleteClicked;
    }

    public void setOnEditClicked(OnClickListener editClicked)
    {
        mEditClickedOutsideListener = editClicked;
    }

    public void enableDeleteBtn(boolean enable)
    {
        mBtnDel.setEnabled(enable);
    }

    /**
     * The forwarding listener passes AddressEditListItem.this rather than the clicked child, so
     * the owner receives the whole row whichever control was tapped.
     */
    private final OnClickListener mEditTransmitClickedListener = new OnClickListener()
    {
        @Override
        @Instrumented
        public void onClick(View v)
        {
            VdsAgent.onClick(this, v);
            if (mEditClickedOutsideListener != null) {
                mEditClickedOutsideListener.onClick(AddressEditListItem.this);
            }
        }
    };

    private final OnClickListener mDelTransmitClickedListener = new OnClickListener()
    {
        @Override
        @Instrumented
        public void onClick(View v)
        {
            VdsAgent.onClick(this, v);
            if (mDelClickedOutsideListener != null) {
                mDelClickedOutsideListener.onClick(AddressEditListItem.this);
            }
        }
    };
}
