/*
 * Presents a dimmed overlay window in which a gold payment can be partly covered by deducting gold
 * the user already holds. setData stores the total gold to pay, the available gold and the current
 * price, and the button shows the money still due. Ticking the checkbox enables the weight field,
 * and its text watcher clamps, trims and reprices each entry. Pressing the button hands the
 * deducted amount to the OnDialogClosed listener and removes the window, so setData and
 * setOnDialogClosed belong before show.
 */
package com.galsalor.gbankerandroid.ui.view.realgold;

import android.content.Context;
import android.graphics.PixelFormat;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.OnDialogClosed;
import com.galsalor.gbankerandroid.util.InputMethodHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;

import java.util.Locale;

public class DeductionWeightView extends LinearLayout {
    @InjectView(R.id.deduction_weight_title)
    TextView mTvTitle;

    @InjectView(R.id.deduction_weight_cb)
    CheckBox mCheckBox;

    @InjectView(R.id.deduction_weight_et)
    EditText mEditText;

    @InjectView(R.id.deduction_weight_unit)
    TextView mTvUnit;

    @InjectView(R.id.deduction_weight_available_gold)
    TextView mTvAvailableGold;

    @InjectView(R.id.deduction_weight_btn)
    Button mBtnOK;

    /**
     * totalPayGold and availableGold use the same thousandth units that typed weights are
     * converted to, so 1.25 in the field is compared as 1250.
     */
    private long totalPayGold;
    private long availableGold;
    /**
     * Price per unit of weight; getPayMoney multiplies it by a weight in thousandths and then
     * divides the product by 1000.
     */
    private long currentPrice;
    private OnDialogClosed<Long> mOnDialogClosedListener;

    ////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////
    public DeductionWeightView(Context context) {
        super(context);
        init(context);
    }

    public DeductionWeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DeductionWeightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    ////////////////////////////////////////////////////////////////////////////
    // 业务方法
    ////////////////////////////////////////////////////////////////////////////
    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.bkground_white));

        LayoutInflater.from(context).inflate(R.layout.view_deduction_weight, this, true);
        ButterKnife.inject(this);

        mBtnOK.setOnClickListener(mOnBtnOkClickedListener);
        mCheckBox.setOnCheckedChangeListener(mOnCheckedChangedListener);
        mEditText.addTextChangedListener(textWatcher);
    }

    /**
     * Stores the three amounts, then builds the title through Html.fromHtml so that markup in the
     * string resource is rendered. The button starts at the full price, getPayMoney(0).
     */
    public void setData(long totalPayGold, long availableGold, long currentPrice) {
        this.totalPayGold = totalPayGold;
        this.availableGold = availableGold;
        this.currentPrice = currentPrice;
        mTvTitle.setText(Html.fromHtml(String.format(Locale.CHINA,
                        getResources().getString(R.string.deduction_weight_view_title),
                        StringHelper.toG(totalPayGold, false)))
        );
        mTvAvailableGold.setText(String.format(Locale.CHINA, "可用黄金: %s", StringHelper.toG(availableGold)));
        mBtnOK.setText(String.format(Locale.CHINA, "需支付 %s 元", StringHelper.toRmb(getPayMoney(0), false)));
    }

    // Money for the gold left after deduction, rounded up to the next whole unit
    private long getPayMoney(long deductionWeigth) {
        // Example: totalPayGold 5000, deduction 1250 and price 283 give 3750 left and 1061250; the
        // remainder 250 is positive, so the result is 1061 + 1 = 1062. A deduction equal to the
        // total gives 0.
        final long payGoldLeft = totalPayGold - deductionWeigth;
        final long totalMoneyCertsMilli = currentPrice * payGoldLeft;
        final long totalMoneyCertsInt;

        if (totalMoneyCertsMilli % 1000 > 0) {
            totalMoneyCertsInt = totalMoneyCertsMilli / 1000 + 1;
        } else {
            totalMoneyCertsInt = totalMoneyCertsMilli / 1000;
        }

        return totalMoneyCertsInt;
    }

    public void setOnDialogClosed(OnDialogClosed<Long> onDialogClosedListener) {
        // A null argument is ignored, and any listener set earlier is kept.
        if (onDialogClosedListener != null) {
            mOnDialogClosedListener = onDialogClosedListener;
        }
    }

    public void show() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                PixelFormat.TRANSLUCENT);
        // FLAG_DIM_BEHIND with dimAmount 0.5 darkens whatever lies behind the window by half; lp.y
        // is set to the display height in pixels.
        lp.dimAmount = 0.5f;

        lp.x = 0;
        final DisplayMetrics displayMetrics = WindowManagerHelper.getDisplayMetrics(getContext());
        lp.y = displayMetrics.heightPixels;
        WindowManagerHelper.showWindow(getContext(), this, lp);
    }

    public void close() {
        final Context context = getContext();
        if (context != null) {
            WindowManagerHelper.closeWindow(context, this);
        }
    }
    ////////////////////////////////////////////////////////////////////////////
    // Listener
    ////////////////////////////////////////////////////////////////////////////
    private final CompoundButton.OnCheckedChangeListener mOnCheckedChangedListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The field can be edited only while the box is ticked, and the checkbox label
                    // and the unit text switch between black and gray to match.
                    mEditText.setEnabled(isChecked);
                    int colorId;
                    if (isChecked) {
                        colorId = getContext().getResources().getColor(R.color.black);
                    } else {
                        colorId = getContext().getResources().getColor(R.color.gray_font);
                    }

                    mCheckBox.setTextColor(colorId);
                    mTvUnit.setTextColor(colorId);

                    if (isChecked) {
                        InputMethodHelper.showInputMethod(getContext(), mEditText);
                    } else {
                        // Unticking resets the button to the full price and empties the field.
                        // Emptying the field also runs the text watcher with an empty string,
                        // which parses to no deduction.
                        mBtnOK.setText(String.format(Locale.CHINA, "需支付 %s 元", StringHelper.toRmb(getPayMoney(0), false)));
                        mEditText.setText(null);
                    }
                }
            };
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Text that cannot be parsed, such as an empty field or a lone dot, throws and is
                // ignored. A value above the smaller of availableGold and totalPayGold is replaced
                // by that limit: with 2000 and 5000, typing 3 gives 3000, so the field is reset to
                // the 2000 amount and the cursor is moved to the end.
                final float numberFloat = Float.parseFloat(s.toString());
                // Grams to thousandths, e.g. "1.25" gives 1250, rounded to the nearest one.
                final long numberLong = Math.round(1000 * numberFloat);
                if (numberLong > Math.min(availableGold, totalPayGold)) {
                    mEditText.setText(StringHelper.toG(Math.min(availableGold, totalPayGold), false));
                    mEditText.setSelection(mEditText.length());
                }
            } catch (Exception e) {
                // DO nothing
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keep at most three decimal places
            final String temp = s.toString();
            int posDot = temp.indexOf(".");
            if (posDot >= 0) {
                // Deletes the first character past three decimals: 1.2345 has four decimals, so
                // index 5 is removed, leaving 1.234. The edit runs this callback again, so a
                // longer tail is cut one character per call.
                if (temp.length() - posDot - 1 > 3) {
                    s.delete(posDot + 4, posDot + 5);
                }
            }

            float numberFloat = 0;
            try {
                // Reads the field after trimming; text that fails to parse counts as a deduction
                // of zero.
                numberFloat = Float.parseFloat(mEditText.getText().toString());
            } catch (Exception e) {
                // Do nothing
            }

            final long numberLong = Math.round(1000 * numberFloat);
            final long payMoney = getPayMoney(numberLong);
            // When nothing is left to pay, the button shows the confirmation label instead of an
            // amount.
            if (payMoney > 0) {
                mBtnOK.setText(String.format(Locale.CHINA, "需支付 %s 元", StringHelper.toRmb(payMoney, false)));
            } else {
                mBtnOK.setText(getResources().getString(R.string.confirmation));
            }
        }
    };

    private final View.OnClickListener mOnBtnOkClickedListener =
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or unparseable field confirms with a deduction of 0. Only
                    // availableGold is checked here, because the watcher already caps entries at
                    // the smaller of the two limits.
                    float deductionWeight = 0;
                    try {
                        float numberFloat = Float.parseFloat(mEditText.getText().toString());
                        deductionWeight = Math.round(numberFloat * 1000);
                    } catch (Exception e) {
                        // Do nothing
                    }

                    // Over the limit the view stays open and the prompt text is written into the
                    // field. Otherwise the listener receives the rounded thousandths and the
                    // window closes, so a listener must already be set.
                    if (deductionWeight > availableGold) {
                        mEditText.requestFocus();
                        mEditText.setText("黄金抵扣克重已超过您可用的克重，请重新输入");
                    } else {
                        mOnDialogClosedListener.onOk((long) deductionWeight);
                        close();
                    }
                }
            };
}
