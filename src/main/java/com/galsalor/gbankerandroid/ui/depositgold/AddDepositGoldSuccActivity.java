/*
 * Shows the details of a confirmed transfer into a fixed-term product. Callers go through
 * startActivity, which wraps the detail with Parceler under a single key. getBundleData unwraps it
 * into a field. initView copies the description, weight, status and time into the rows and makes
 * the OK button finish the screen. The toolbar has a fixed title and no back button.
 */
package com.galsalor.gbankerandroid.ui.depositgold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.model.order.Trans2DepositOrderStatusDetail;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.parceler.Parcels;

/**
 * 转入定期成功: shown once a transfer of demand gold into a fixed-term product is confirmed, with
 * the confirmed order's product, weight, status and time.
 */
public class AddDepositGoldSuccActivity extends BaseActivity {

    /**
     * startActivity writes this key and getBundleData reads it; changing only one side leaves the
     * detail null.
     */
    private static final String BUNDLE_KEY_ARG_TRANS2DEPOSIT_DETAIL = "trans2deposit_order_status_detail";

    @InjectView(R.id.add_deposit_gold_succ_description)
    TextView mTvDescription;

    @InjectView(R.id.add_deposit_gold_succ_weight)
    TextView mTvGoldWeight;

    @InjectView(R.id.add_deposit_gold_succ_status)
    TextView mTvStatus;

    @InjectView(R.id.add_deposit_gold_succ_time)
    TextView mTvOrderTime;

    @InjectView(R.id.add_deposit_gold_succ_ok)
    Button mBtnOk;

    /**
     * Null until getBundleData finds and unwraps a parcel under the key.
     */
    private Trans2DepositOrderStatusDetail trans2DepositOrderStatusDetail;

    public static void startActivity(Context context, Trans2DepositOrderStatusDetail trans2DepositOrderStatusDetail) {
        Intent intent = new Intent(context, AddDepositGoldSuccActivity.class);
        // Parcels.wrap produces the generated Parcelable wrapper, so the detail's class must be
        // one Parceler handles.
        intent.putExtra(BUNDLE_KEY_ARG_TRANS2DEPOSIT_DETAIL, Parcels.wrap(trans2DepositOrderStatusDetail));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_deposit_gold_succ;
    }

    @Override
    protected boolean hasBackButton() {
        // Without a back arrow, the OK button is the screen's own way to close.
        return false;
    }

    @Override
    protected String getToolbarTitle() {
        return "转入成功";
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            // getParcelable returns null when the key is missing, so a launch without the extra
            // leaves the detail null instead of failing.
            Parcelable parcelable = bundle.getParcelable(BUNDLE_KEY_ARG_TRANS2DEPOSIT_DETAIL);
            if (parcelable != null) {
                // unwrap returns the object the wrapper holds, typed by this assignment.
                trans2DepositOrderStatusDetail = Parcels.unwrap(parcelable);
            }
        }
    }

    @Override
    public void initView() {
        // Without a detail the rows keep the layout's text; the button still closes the screen.
        if (trans2DepositOrderStatusDetail != null) {
            mTvDescription.setText(trans2DepositOrderStatusDetail.getOrderDescription());
            // Only the weight is formatted, through StringHelper.toG with true; the other three
            // rows show the detail's strings as given.
            mTvGoldWeight.setText(StringHelper.toG(trans2DepositOrderStatusDetail.getOrderGoldWeight(), true));
            mTvStatus.setText(trans2DepositOrderStatusDetail.getStatusStr());
            mTvOrderTime.setText(trans2DepositOrderStatusDetail.getOrderTime());
        }
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO SDK before finishing.
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
