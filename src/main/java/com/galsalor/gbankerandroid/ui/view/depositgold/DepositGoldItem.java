/*
 * Renders one deposit product row. init inflates the row layout into the view itself and binds its
 * children, then setData fills in the rate, name and description and styles the buy button by
 * deposit type. Tapping the row or its button opens the deposit's web page. showBuyIntoDialog
 * offers two sheet choices that open the buy or transfer-in screen. With withCheck set, it first
 * asks DepositManager whether the user may trade, and ListUserCanBuyDepositGoldUiCallback opens
 * the screen only on a successful reply.
 */
package com.galsalor.gbankerandroid.ui.view.depositgold;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.deposit.DepositManager;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldActivity;
import com.galsalor.gbankerandroid.ui.depositgold.AddDepositGoldActivity;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.view.IOSActionSheetDialog;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class DepositGoldItem extends LinearLayout {
    @InjectView(R.id.deposit_rate)
    TextView mTvDepositRate;

    @InjectView(R.id.deposit_rate_vg)
    LinearLayout mVgDepositRate;

    @InjectView(R.id.deposit_name)
    TextView mTvDepositName;

    @InjectView(R.id.deposit_name_decription)
    TextView mTvDepositDecription;

    @InjectView(R.id.deposit_content)
    TextView mTvContent;

    @InjectView(R.id.deposit_icon)
    ImageView mTvIcon;

    @InjectView(R.id.deposit_gold_tag)
    ImageView mIvDepositTag;

    @InjectView(R.id.buy_btn)
    Button mBtnBuy;

    /**
     * Last deposit passed to setData; the click listener and the eligibility callback both read
     * it. It stays null until setData receives a non-null deposit.
     */
    private Deposit mDepositGold;
    /**
     * Only the (Context, FragmentManager) constructor sets this. Views built through the
     * attribute-set constructors keep it null, and showBuyIntoDialog then shows nothing.
     */
    private FragmentManager mFragmentManager;

    public DepositGoldItem(Context context, FragmentManager fragmentManager) {
        super(context);
        mFragmentManager = fragmentManager;
        init(context);
    }

    public DepositGoldItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DepositGoldItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with attachToRoot true makes this view the parent of the layout's children, so the
     * inject that follows can find them by id from this.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_deposit_gold, this,
                true);

        ButterKnife.inject(this);
    }

    /**
     * Does nothing unless both a fragment manager and a deposit are present. The dialog ignores
     * the back key but closes on a touch outside it.
     */
    private void showBuyIntoDialog(final Deposit deposit, final boolean withCheck) {

        if (mFragmentManager != null && deposit != null) {

            IOSActionSheetDialog dialog = new IOSActionSheetDialog(
                    getContext())
                    .builder();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.addSheetItem("立即买入", null, new IOSActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {

                    // Trade type 2 asks whether the user may buy; the callback opens
                    // BuyGoldActivity only when the reply succeeds.
                    if (withCheck) {
                        DepositManager.getInstance().listUserCanBuyDepositGold(getContext(),
                                mDepositGold.getDepositType(), 2,
                                new ListUserCanBuyDepositGoldUiCallback(getContext(), 2, mDepositGold));
                    } else {

                        int status = deposit.getDepositType();

                        if (status == 0) {

                            BuyGoldActivity.startActivity(getContext(), deposit);
                        } else {

                            BuyGoldActivity.startActivity(getContext(), deposit);
                        }
                    }


                }
            });

            dialog.addSheetItem("立即转入", null, new IOSActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Trade type 1 checks transfer-in eligibility; on success the callback opens
                    // AddDepositGoldActivity.
                    if (withCheck) {
                        DepositManager.getInstance().listUserCanBuyDepositGold(getContext(),
                                mDepositGold.getDepositType(), 1,
                                new ListUserCanBuyDepositGoldUiCallback(getContext(), 1, mDepositGold));
                    } else {
                        AddDepositGoldActivity.startActivity(getContext(), deposit);

                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * A null deposit leaves the texts, button and listeners exactly as they were.
     */
    public void setData(Deposit depositGold) {
        if (depositGold != null) {
            mDepositGold = depositGold;
            mTvDepositRate.setText(StringHelper.toPercent(depositGold.getRate(), false));

            mTvDepositName.setText(depositGold.getDepositName());
            mTvDepositDecription.setText(depositGold.getDepositDescription());

            // The same listener serves the button and the whole row, so either tap opens the
            // deposit's web page.
            mBtnBuy.setOnClickListener(mDepositGoldClickedListener);

            setOnClickListener(mDepositGoldClickedListener);

            // Type 0 gets the sell colour and the buy-gold label. Any other type, such as 1, gets
            // the red background and the invest label.
            int status = mDepositGold.getDepositType();

            if (status == 0) {
                mBtnBuy.setBackgroundColor(getResources().getColor(R.color.buysell_sell_font));
                mBtnBuy.setText("买入黄金");
            } else {
                mBtnBuy.setBackgroundColor(getResources().getColor(R.color.buysell_red));
                mBtnBuy.setText("立即投资");
            }

        }

    }

    private final OnClickListener mDepositGoldClickedListener = new OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            // Reports the click to the GrowingIO agent before handling it.
            VdsAgent.onClick(this, v);

            // Nothing opens until setData has stored a deposit.
            if (mDepositGold != null) {

                GalsalorWapActivity.startActivity(getContext(), mDepositGold.getDepositWapUrl());
            }
        }
    };

    /**
     * Handles the eligibility reply for one trade type. A successful reply with a deposit opens
     * the screen that matches mTradeType: 1 opens transfer-in, 2 opens buy, and other values open
     * nothing. A failed reply shows its message in an alert with a single OK button. A null result
     * shows the no-network toast.
     */
    class ListUserCanBuyDepositGoldUiCallback extends ProgressDlgUiCallback<GbResponse> {

        private int mTradeType;
        private Deposit mDeposit;

        public ListUserCanBuyDepositGoldUiCallback(Context context,
                                                   int tradeType,
                                                   Deposit deposit) {
            super(context);

            mTradeType = tradeType;
            mDeposit = deposit;
        }

        @Override
        protected void processResult(GbResponse result) {

            if (result != null) {

                if (result.isSucc()) {

                    if (mDeposit != null) {
                        switch (mTradeType) {

                            case 1:

                                AddDepositGoldActivity.startActivity(DepositGoldItem.this.getContext(), mDepositGold);
                                break;

                            case 2:

                                BuyGoldActivity.startActivity(DepositGoldItem.this.getContext(), mDepositGold);
                                break;

                            default:

                                break;
                        }
                    }

                } else {

                    new IOSAlertDialog(DepositGoldItem.this.getContext()).builder()
                            .setTitle(result.getMsg())
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, new OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View view) {
                                    VdsAgent.onClick(this, view);
                                }
                            }).show();
                }
            } else {

                ToastHelper.showToast(DepositGoldItem.this.getContext(), R.string.no_network);
            }
        }
    }
}
