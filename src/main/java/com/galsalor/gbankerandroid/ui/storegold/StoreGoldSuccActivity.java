/*
 * Shows a StoreGoldOrder passed in the launch intent. It has the same number, date, store, address
 * and phone rows, and the same dial and map actions, as the order detail screen. An OK button
 * closes this screen and opens StoreGoldHistoryActivity. Each of the three taps first sends a
 * UmsAgent event under the page name page_entryfinish, then runs its action.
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.ui.history.StoreGoldHistoryActivity;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldOrder;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.MapHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

import org.parceler.Parcels;

public class StoreGoldSuccActivity extends BaseActivity {

    private static final String BUNDLE_KEY_ARG_STORE_GOLD_ORDER = "storeGoldOrder";

    @InjectView(R.id.sgsa_phone_number_tv)
    TextView mTvPhoneNumber;

    @InjectView(R.id.sgsa_phone_number_ll)
    ViewGroup mVgPhoneNumber;

    @InjectView(R.id.sgsa_store_address_tv)
    TextView mTvStoreAddress;

    @InjectView(R.id.sgsa_store_address_ll)
    ViewGroup mVgStoreAddress;

    @InjectView(R.id.sgsa_order_no)
    TextView mTvOrderNo;

    @InjectView(R.id.sgsa_book_date)
    TextView mTvBookDate;

    @InjectView(R.id.sgsa_store_name)
    TextView mTvStoreName;

    @InjectView(R.id.sgsa_ok)
    Button btnOk;

    /**
     * Set only by getBundleData. While it is null, the phone and address rows get no listener.
     */
    private StoreGoldOrder storeGoldOrder;

    /**
     * Shared by three views and dispatched on id. The phone and address branches log their event
     * before checking the order or phone, so a tap is counted even when nothing visible happens.
     */
    private final View.OnClickListener mBtnClickedListener =
            new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int id = v.getId();
                    if (id == R.id.sgsa_phone_number_ll) {
                        UmsAgent.onEvent(StoreGoldSuccActivity.this, getPageName(), "clk_telephone");
                        if (storeGoldOrder != null && !TextUtils.isEmpty(storeGoldOrder.getStorePhone())) {
                            call(storeGoldOrder.getStorePhone());

                        }

                    } else if (id == R.id.sgsa_ok) {
                        UmsAgent.onEvent(StoreGoldSuccActivity.this, getPageName(), "clk_finish");
                        // finish is called before startActivity. Both take effect once the handler
                        // returns, so the history screen opens and this screen leaves the back
                        // stack.
                        finish();
                        startActivity(new Intent(StoreGoldSuccActivity.this,
                                StoreGoldHistoryActivity.class));

                    } else if (id == R.id.sgsa_store_address_ll) {
                        UmsAgent.onEvent(StoreGoldSuccActivity.this, getPageName(), "clk_address");
                        if (storeGoldOrder != null) {
                            // Any exception, not only a missing map app, leads to the in-app web
                            // map with the same three store values.
                            try{
                                MapHelper.showChooseMappAppDialog(StoreGoldSuccActivity.this,
                                        storeGoldOrder.getStoreLoc(),storeGoldOrder.getStoreName(),
                                        storeGoldOrder.getStoreAddress());
                            }catch (Exception e){
                                // Fall back to the in-app web map
                                StoreGoldStoreMapActivity.startActivity(
                                        StoreGoldSuccActivity.this,storeGoldOrder.getStoreLoc(),
                                        storeGoldOrder.getStoreName(),storeGoldOrder.getStoreAddress());
                            }
                        }
                    }
                }
            };


    /**
     * The order is wrapped by Parcels.wrap under BUNDLE_KEY_ARG_STORE_GOLD_ORDER and unwrapped
     * under that key in getBundleData.
     */
    public static void startActivity(Context context, StoreGoldOrder storeGoldOrder) {
        Intent intent = new Intent(context, StoreGoldSuccActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_STORE_GOLD_ORDER, Parcels.wrap(storeGoldOrder));
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_gold_succ;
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
        btnOk.setOnClickListener(mBtnClickedListener);
    }

    @Override
    public void initData() {

    }

    @Override
    protected String getPageName() {
        return "page_entryfinish";
    }
    /**
     * Same confirm dialog as the detail screen. The title is store_gold_succ_call_msg formatted
     * with the number. The positive button opens the dialer through ACTION_DIAL with a tel: URI
     * without placing the call, and cancel only calls VdsAgent.onClick.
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
