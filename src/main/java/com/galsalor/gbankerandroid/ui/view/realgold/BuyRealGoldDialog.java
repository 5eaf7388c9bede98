/*
 * A bottom-anchored purchase sheet for a physical-gold product. Callers fill it through setProduct
 * or setProductName and through setSpec, which adds one radio button per spec and stores the spec
 * in the button's tag. Choosing a spec updates the inventory label and caps the quantity picker.
 * The OK button reads the checked spec and the quantity and asks RealGoldManager to create an
 * order. On success the order callback opens the order-confirm screen and dismisses the sheet;
 * other responses show a toast, and response code 2005 shows an alert whose positive button
 * queries deposit info and opens BuyGoldActivity with it.
 */
package com.galsalor.gbankerandroid.ui.view.realgold;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.depositgold.DepositGoldManager;
import com.galsalor.gbankerandroid.biz.real.RealGoldManager;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.real.RealGoldBuyOrder;
import com.galsalor.gbankerandroid.model.real.RealGoldProductNew;
import com.galsalor.gbankerandroid.model.real.RealGoldProductSpec;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldActivity;
import com.galsalor.gbankerandroid.ui.realgold.RealGoldOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.NumChooseView;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Locale;

public class BuyRealGoldDialog extends Dialog
{
    private RealGoldProductNew mRealGoldProduct;
    private ArrayList<RealGoldProductSpec> mRealGoldProductSpecs;
    /**
     * Read again on each OK click from the checked radio button's tag, and null when no button is
     * checked, so a stale choice never carries over.
     */
    private RealGoldProductSpec mSelectedSpec;
    private NumChooseView mNcvBuyCount;
    private RadioGroup radioGroup;
    private TextView mTvProductName;
    private TextView mTvInventory;
    private Button mBtnOk;
    /**
     * The context passed to the constructor, kept so the alert and the deposit-info callback use
     * it directly.
     */
    private Context mContext;

    public BuyRealGoldDialog(Context context)
    {
        // The layout is inflated with no parent, so its root gets no window layout params;
        // onCreate sets the window size and position instead.
        super(context, R.style.full_screen_dialog);
        mContext = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_realgold_buy, null);

        mTvProductName = (TextView) view.findViewById(R.id.rg_b_prod_name_tv);
        mTvInventory = (TextView) view.findViewById(R.id.real_gold_product_inventory);
        mNcvBuyCount = (NumChooseView) view.findViewById(R.id.rg_b_num);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        mBtnOk = (Button) view.findViewById(R.id.rg_b_ok);

        mBtnOk.setOnClickListener(mBtnClickedListener);

        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs on the first show, after the constructor has set the content: full width, height
        // wrapped to the content, background dimmed by half, pinned to the bottom edge, and the
        // decor padding removed so the sheet reaches the screen edges.
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.galsalor_dialog_anim_from_bottom_to_top);
        // Changes made to p take effect only once they are written back here.
        window.setAttributes(p);
    }

    private final View.OnClickListener mBtnClickedListener = new View.OnClickListener()
    {
        @Override
        @Instrumented
        public void onClick(View v)
        {
            // Forwards the click to the analytics hook before the click is handled.
            VdsAgent.onClick(this, v);
            int btnId = v.getId();
            if (btnId == R.id.rg_b_ok)
            {
                // setSpec checks the first radio button; with no specs added this lookup yields
                // null and no spec is selected.
                RadioButton rb = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
                mSelectedSpec = rb != null ? (RealGoldProductSpec) rb.getTag() : null;
                if (mSelectedSpec != null)
                {
                    // A quantity of zero or less only shows a toast; no order request is sent.
                    if(mNcvBuyCount.getNum()<=0)
                    {
                        ToastHelper.showToast(getContext(),"购买数量需大于0");
                    }
                    else
                    {
                        // The reply arrives in mBuyRealGoldOrderCallback.processResult.
                        RealGoldManager.getInstance().makeRealGoldOrder(getContext(), mSelectedSpec.getId(), mNcvBuyCount.getNum(), mBuyRealGoldOrderCallback);
                    }
                }
            }
        }
    };

    /**
     * A null product is ignored and the previous one is kept; an empty name leaves the current
     * label text in place.
     */
    public void setProduct(RealGoldProductNew product)
    {
        if (product != null)
        {
            mRealGoldProduct = product;
            if (!TextUtils.isEmpty(mRealGoldProduct.getName()))
            {
                mTvProductName.setText(mRealGoldProduct.getName());
            }
        }
    }

    public void setProductName(String productName)
    {
        if (!TextUtils.isEmpty(productName))
        {
            mTvProductName.setText(productName);
        }
    }

    /**
     * A null list is ignored. One LayoutParams object with a right margin of 20 is shared by every
     * button, and each button is inserted at index i of the group.
     */
    public void setSpec(ArrayList<RealGoldProductSpec> specs)
    {
        if (specs != null)
        {
            mRealGoldProductSpecs = specs;
            RadioButton radioButton;
            RadioGroup.LayoutParams rglp = new RadioGroup.LayoutParams(getContext(), null);
            rglp.setMargins(0, 0, 20, 0);
            for (int i = 0; i < mRealGoldProductSpecs.size(); i++)
            {
                RealGoldProductSpec spec = mRealGoldProductSpecs.get(i);
                // Each button is inflated with no parent; the tag carries the spec so both click
                // handlers can get it back from the checked button.
                radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.view_real_gold_product_spec,null);
                radioButton.setTag(spec);
                radioButton.setText(spec.getName());
                radioGroup.addView(radioButton, i, rglp);
                // The first spec is checked and its stock shown here directly, because the
                // checked-change listener is attached only after this loop, so this setChecked
                // call does not reach it.
                if(i==0)
                {
                    radioButton.setChecked(true);
                    mTvInventory.setText(String.format(Locale.CHINA,getContext().getString(R.string.real_gold_product_spec_inventory),spec.getInventory()));
                    // The inventory is cast to int to set the picker's maximum; for example, an
                    // inventory of 12 lets the picker go up to 12.
                    mNcvBuyCount.setDefaultMax((int) spec.getInventory());
                }
            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                @Instrumented
                public void onCheckedChanged(RadioGroup group, int checkedId)
                {
                    VdsAgent.onCheckedChanged(this, group, checkedId);
                    RadioButton rb = (RadioButton) findViewById(checkedId);
                    RealGoldProductSpec spec = (RealGoldProductSpec) rb.getTag();
                    if (spec != null)
                    {
                        mTvInventory.setText(String.format(Locale.CHINA,getContext().getString(R.string.real_gold_product_spec_inventory),spec.getInventory()));
                        // The count is reset to 1 before the new maximum is applied, so the count
                        // chosen for the previous spec does not carry into this one.
                        mNcvBuyCount.setNum(1);
                        mNcvBuyCount.setDefaultMax((int) spec.getInventory());
                    }
                }
            });
        }
    }

    /**
     * Field initializers run after super() in the constructor has returned, so getContext()
     * already gives the dialog's context here.
     */
    private final ProgressDlgUiCallback<GbResponse<RealGoldBuyOrder>> mBuyRealGoldOrderCallback = new ProgressDlgUiCallback<GbResponse<RealGoldBuyOrder>>(
            getContext())
    {
        @Override
        protected void processResult(GbResponse<RealGoldBuyOrder> result)
        {
            if (result != null)
            {
                // Code 2005 is checked before the success flag, so such a response always leads to
                // the alert, whatever isSucc reports.
                if("2005".equals(result.getCode()))
                {
                    showAlertDialog();
                }
                else if (result.isSucc())
                {
                    // A success response without a parsed order shows the response as a toast and
                    // does not navigate.
                    if (result.getParsedResult() != null)
                    {
                        RealGoldOrderConfirmActivity.startActivity(BuyRealGoldDialog.this.getContext(),
                                result.getParsedResult().getOrderNo(), result.getParsedResult().getAddressId());
                        // The sheet is dismissed only after the confirm screen has started; on
                        // every other branch it stays open so the user can try again.
                        BuyRealGoldDialog.this.dismiss();
                    }
                    else
                    {
                        ToastHelper.showToast(BuyRealGoldDialog.this.getContext(), result);
                    }
                }
                else
                {
                    ToastHelper.showToast(BuyRealGoldDialog.this.getContext(), result);
                }
            }
            else
            {
                // A null result is reported as having no network.
                ToastHelper.showToast(BuyRealGoldDialog.this.getContext(), R.string.no_network);
            }
        }
    };

    /**
     * Callback for the deposit-info query started from the alert's positive button; only
     * onPostExecute does anything.
     */
    private ConcurrentManager.IUiCallback<GbResponse<Deposit>> mGetHomePromotionUiCallback = new ConcurrentManager.IUiCallback<GbResponse<Deposit>>() {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<Deposit> result) {
            if (result != null) {
                if (result.isSucc()) {
                    Deposit data = result.getParsedResult();
                    if (data != null) {
                        // A success response with null data does nothing.
                        BuyGoldActivity.startActivity(mContext, data);
                    }
                } else {
                    ToastHelper.showToast(mContext, result);
                }
            } else {
                ToastHelper.showToast(mContext, R.string.no_network);
            }
        }

        @Override
        public void onProgressUpdate(int percent) {

        }

        @Override
        public void onCancelled() {

        }
    };


    private void showAlertDialog() {
        // The alert cannot be cancelled, so the user has to press one of the two buttons. The
        // positive button queries deposit info with 0 as its second argument; the negative button
        // only forwards its click to the hook.
        new IOSAlertDialog(mContext).builder().setCancelable(false).setMessage("您可用的流动金不足抵扣所购黄金，请购买流动金。")
                .setPositiveButton("去买金", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        DepositGoldManager.getInstance().getDepositInfoQuery(mContext, 0, mGetHomePromotionUiCallback);
                    }
                }).setNegativeButton("暂不买金", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }

        }).show();
    }
}
