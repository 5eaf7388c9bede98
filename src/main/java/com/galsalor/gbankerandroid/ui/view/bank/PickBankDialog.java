/*
 * Lets the user pick a bank from a scrolling wheel in a panel shown as its own window. The panel
 * is half the screen tall and dims the screen behind it. Build it, optionally with a preselected
 * bank, then call setBanks to fill the wheel and resolve the selection, then call show. Wheel
 * changes keep mSelectedBank in step with the wheel. OK hands that bank to the
 * OnPickBankDialogClosed listener, Cancel calls onCancel, and both then remove the window; neither
 * does anything when no listener is set.
 */
package com.galsalor.gbankerandroid.ui.view.bank;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.bank.Bank;
import com.galsalor.gbankerandroid.ui.view.wheel.AbstractWheelAdapter;
import com.galsalor.gbankerandroid.ui.view.wheel.OnWheelChangedListener;
import com.galsalor.gbankerandroid.ui.view.wheel.WheelView;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class PickBankDialog extends LinearLayout {

    /**
     * Starts as the constructor argument and is replaced in setBanks and on every wheel change;
     * onOk receives this value.
     */
    private Bank mSelectedBank;

    @InjectView(R.id.banks_list)
    WheelView mBanksListWheel;

    @InjectView(R.id.btn_cancel)
    Button mBtnCancel;
    @InjectView(R.id.btn_ok)
    Button mBtnOk;

    private OnPickBankDialogClosed mOnDialogClosed;
    /**
     * Null until setBanks runs.
     */
    private BankListAdapter mBankListAdapter;

    /**
     * Only this constructor takes a preselection; the layout-inflation constructors leave it null,
     * so setBanks picks the first bank.
     */
    public PickBankDialog(Context context, Bank selectedBank) {
        super(context);
        mSelectedBank = selectedBank;
        init(context);
    }

    public PickBankDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PickBankDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.bkground_gray));

        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.view_pick_bank_dlg, this, true);
        ButterKnife.inject(this);

        // The change listener is attached before any adapter exists, so wheel changes resolve
        // banks only once setBanks has run.
        mBanksListWheel.addChangingListener(new WheelChangedListener());
        mBanksListWheel.setVisibleItems(8);

        mBtnCancel.setOnClickListener(mBtnClicked);
        mBtnOk.setOnClickListener(mBtnClicked);
    }

    /**
     * A new adapter is built on each call. For example, with banks [A, B, C] and a preselected
     * code matching B, getIndex returns 1, the wheel moves to 1 and mSelectedBank becomes the B
     * from this array. With no match the index is 0, and an empty array leaves mSelectedBank null.
     * The array must not be null.
     */
    public void setBanks(Bank[] banks) {
        mBankListAdapter = new BankListAdapter(getContext(), banks);
        mBanksListWheel.setViewAdapter(mBankListAdapter);
        if (mSelectedBank == null) {
            mBanksListWheel.setCurrentItem(0);
            mSelectedBank = mBankListAdapter.getBank(0);
        } else {
            int index = mBankListAdapter.getIndex(mSelectedBank.getBankCode());
            mBanksListWheel.setCurrentItem(index);
            mSelectedBank = mBankListAdapter.getBank(index);
        }
    }

    public void setOnDialogClosed(OnPickBankDialogClosed dialogClosed) {
        mOnDialogClosed = dialogClosed;
    }

    /**
     * One listener serves both buttons and branches on the clicked view's id.
     */
    private final OnClickListener mBtnClicked = new OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            int id = v.getId();
            // The window is removed only inside the listener check, so without a listener, cancel
            // neither notifies nor closes.
            if (R.id.btn_cancel == id) {
                if (mOnDialogClosed != null) {
                    mOnDialogClosed.onCancel();
                    WindowManagerHelper.closeWindow(getContext(), PickBankDialog.this);
                }
            } else if (R.id.btn_ok == id) {
                if (mOnDialogClosed != null) {
                    mOnDialogClosed.onOk(mSelectedBank);
                    WindowManagerHelper.closeWindow(getContext(), PickBankDialog.this);
                }
            }
        }
    };

    /**
     * The window is full width and half the screen height in pixels, e.g. 1920 px tall gives 960
     * px. It is an application window with FLAG_DIM_BEHIND at dimAmount 0.5 and a translucent
     * format.
     */
    public void show(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                dm.heightPixels / 2,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                PixelFormat.TRANSLUCENT);
        lp.dimAmount = 0.5f;

        WindowManagerHelper.showWindow(context, this, lp);
    }

    /**
     * onOk may receive null when the bank array was empty.
     */
    public interface OnPickBankDialogClosed {
        void onCancel ();
        void onOk (Bank bank);
    }

    /**
     * Maps the wheel's new position to a bank; a position outside the array yields null.
     */
    class WheelChangedListener implements OnWheelChangedListener {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (wheel == mBanksListWheel) {
                mSelectedBank = mBankListAdapter.getBank(newValue);
            }
        }
    }

    /**
     * Feeds Bank entries to the wheel as BankPickItem rows, and looks banks up by position or bank
     * code.
     */
    class BankListAdapter extends AbstractWheelAdapter {

        Context mContext;
        private Bank[] mBanks;
        /**
         * Built once per adapter and shared by every BankPickItem it creates.
         */
        private DisplayImageOptions sDisplayImageOptions;

        /**
         * A null array or an unmatched code both give 0. Each bank's code must be non-null,
         * because equals is called on it.
         */
        private int getIndex(String bankCode) {
            if (mBanks != null) {
                for (int i = 0; i < mBanks.length; i++ ) {
                    if (mBanks[i].getBankCode().equals(bankCode)) {
                        return i;
                    }
                }
                return 0;
            }
            return 0;
        }

        /**
         * Bounds-checked, but reading the length throws if the array is null.
         */
        public Bank getBank(int index) {
            if (index >= 0 && index < mBanks.length) {
                return mBanks[index];
            }
            return null;
        }

        /**
         * Swaps the array in place and refreshes the wheel; setBanks instead builds a fresh
         * adapter.
         */
        public void setData(Bank[] banks) {
            mBanks = banks;
            notifyDataChangedEvent();
        }

        public BankListAdapter(Context context, Bank[] banks) {
            mContext = context;
            mBanks = banks;

            sDisplayImageOptions = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.ic_clock)
                    .showImageOnFail(R.drawable.tab_notify)
                    .build();
        }

        @Override
        public int getItemsCount() {
            return mBanks != null ? mBanks.length : 0;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // An existing row is reused; a new BankPickItem is created with the shared options
            // only when none is given.
            if (index >= 0 && index < getItemsCount()) {
                if (convertView == null) {
                    convertView = new BankPickItem(mContext, sDisplayImageOptions);
                }

                BankPickItem bankPickItem = (BankPickItem) convertView;
                if (bankPickItem != null) {
                    bankPickItem.setBank(mBanks[index]);
                }

                // The tag carries the Bank so the chosen view identifies its bank.
                bankPickItem.setTag(mBanks[index]);
                return convertView;
            }
            return null;
        }
    }
}
