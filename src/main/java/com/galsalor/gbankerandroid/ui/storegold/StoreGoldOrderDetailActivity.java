/*
 * Shows one store-gold order's number, booking date, store name, address and phone, taken from a
 * StoreGoldOrder passed in the launch intent. startActivity wraps the order with Parceler under
 * one key, and getBundleData unwraps it into storeGoldOrder. initView then copies it into the
 * injected views. Tapping the phone row asks for confirmation and then opens the dialer. Tapping
 * the address row offers map apps through MapHelper and falls back to StoreGoldStoreMapActivity
 * when that call throws.
 */
package com.galsalor.gbankerandroid.ui.storegold;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldOrder;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.util.MapHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

import org.parceler.Parcels;

public class StoreGoldOrderDetailActivity extends BaseActivity {

    /**
     * startActivity and getBundleData must use the same key, or the order is lost.
     */
    private static final String BUNDLE_KEY_ARG_STORE_GOLD_ORDER = "storeGoldOrder";

    @InjectView(R.id.store_gold_phone_number_tv)
    TextView mTvPhoneNumber;

    @InjectView(R.id.store_gold_phone_number_ll)
    ViewGroup mVgPhoneNumber;

    @InjectView(R.id.store_gold_store_address_tv)
    TextView mTvStoreAddress;

    @InjectView(R.id.store_gold_store_address_ll)
    ViewGroup mVgStoreAddress;

    @InjectView(R.id.store_gold_order_no)
    TextView mTvOrderNo;

    @InjectView(R.id.store_gold_book_date)
    TextView mTvBookDate;

    @InjectView(R.id.store_gold_store_name)
    TextView mTvStoreName;

    /**
     * Null until getBundleData unwraps an order; every read of it checks for null first.
     */
    private StoreGoldOrder storeGoldOrder;

    /**
     * One listener serves both rows and branches on the clicked view's id. It is attached only in
     * initView, and only when an order exists.
     */
    private final View.OnClickListener mBtnClickedListener =
            new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int id = v.getId();
                    if (id == R.id.store_gold_phone_number_ll) {
                        // The confirm dialog appears only for a non-empty phone, so a null or
                        // empty number makes the tap do nothing.
                        if (storeGoldOrder != null && !TextUtils.isEmpty(storeGoldOrder.getStorePhone())) {
                            call(storeGoldOrder.getStorePhone());
                        }

                    } else if (id == R.id.store_gold_store_address_ll) {
                        if (storeGoldOrder != null) {
                            // Any exception from the map-app chooser, not only a missing app,
                            // sends the same location, name and address to the web map screen.
                            try{
                                MapHelper.showChooseMappAppDialog(StoreGoldOrderDetailActivity.this,
                                        storeGoldOrder.getStoreLoc(),storeGoldOrder.getStoreName(),
                                        storeGoldOrder.getStoreAddress());
                            }catch (Exception e){
                                // Fall back to the in-app web map
                                StoreGoldStoreMapActivity.startActivity(
                                        StoreGoldOrderDetailActivity.this,storeGoldOrder.getStoreLoc(),
                                        storeGoldOrder.getStoreName(),storeGoldOrder.getStoreAddress());
                            }
                        }
                    }
                }
            };


    /**
     * The order travels wrapped by Parcels.wrap, and getBundleData must unwrap it under the same
     * key.
     */
    public static void startActivity(Context context, StoreGoldOrder storeGoldOrder) {
        Intent intent = new Intent(context, StoreGoldOrderDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_STORE_GOLD_ORDER, Parcels.wrap(storeGoldOrder));
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_gold_order_detail;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            Parcelable storeGoldOrderParcelable =
                    bundle.getParcelable(BUNDLE_KEY_ARG_STORE_GOLD_ORDER);
            if (storeGoldOrderParcelable != null) {
                storeGoldOrder = (StoreGoldOrder) Parcels.unwrap(storeGoldOrderParcelable);
            }
        }
    }

    @Override
    public void initView() {
        if(null != storeGoldOrder){
            mTvOrderNo.setText(storeGoldOrder.getOrderNo());
            mTvBookDate.setText(storeGoldOrder.getBookDate());
            mTvStoreAddress.setText(storeGoldOrder.getStoreAddress());
            mTvPhoneNumber.setText(storeGoldOrder.getStorePhone());
            mTvStoreName.setText(storeGoldOrder.getStoreName());
            mVgPhoneNumber.setOnClickListener(mBtnClickedListener);
            mVgStoreAddress.setOnClickListener(mBtnClickedListener);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Shows a two-button dialog whose title is store_gold_succ_call_msg formatted with the number.
     * The positive button fires ACTION_DIAL with a tel: URI, which opens the dialer with the
     * number filled in but does not place the call. The negative button only calls
     * VdsAgent.onClick.
     */
    private void call(final String phoneNumber){
        new IOSAlertDialog(this).builder().setCancelable(false)
                .setTitle(String.format(Locale.CHINA,
                        getString(R.string.store_gold_succ_call_msg),phoneNumber))
                .setPositiveButton(R.string.store_gold_succ_call, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                        startActivity(intent);
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        }).show();
    }
}
