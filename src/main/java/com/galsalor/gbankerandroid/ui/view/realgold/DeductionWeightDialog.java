/*
 * A bottom sheet for choosing how much of the user's gold weight to deduct from a purchase.
 * setData stores the total weight to pay, the available weight and the current price, and fills in
 * the labels. The checkbox enables the weight field. The text watcher caps the typed weight at the
 * smaller of available and total, allows at most three decimals, and refreshes the pay button
 * through getPayMoney. The OK click parses the field again, multiplying by 1000. It then either
 * writes an error message into the field or dismisses the sheet and passes the deduction to the
 * listener's onOk.
 */
package com.galsalor.gbankerandroid.ui.view.realgold;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.OnDialogClosed;
import com.galsalor.gbankerandroid.util.InputMethodHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

/**
 * @Description 抵扣克重对话框
 */

public class DeductionWeightDialog extends Dialog {

    private Context mContext;

    /**
     * Weights are stored in the unit the input becomes after being multiplied by 1000, so text
     * "1.5" becomes 1500.
     */
    private long totalPayGold; // 总共需要支付的克重
    private long availableGold; // 可用黄金
    /**
     * getPayMoney multiplies this price by a weight and divides by 1000, rounding up.
     */
    private long currentPrice; // 当前金价

    private TextView mTvTitle;
    private CheckBox mCheckBox;
    private EditText mEditText;
    private TextView mTvUnit; // 克
    private TextView mTvAvailableGold; // 可用黄金
    private Button mBtnOK;

    private OnDialogClosed<Long> mOnDialogClosedListener;

    public DeductionWeightDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        mContext = context;

        View view = getLayoutInflater().inflate(R.layout.dialog_deduction_weight, null);
        mTvTitle = (TextView) view.findViewById(R.id.deduction_weight_title);
        mCheckBox = (CheckBox) view.findViewById(R.id.deduction_weight_cb);
        mEditText = (EditText) view.findViewById(R.id.deduction_weight_et);
        mTvUnit = (TextView) view.findViewById(R.id.deduction_weight_unit);
        mTvAvailableGold = (TextView) view.findViewById(R.id.deduction_weight_available_gold);
        mBtnOK = (Button) view.findViewById(R.id.deduction_weight_btn);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mBtnOK.setOnClickListener(mOnBtnOkClickedListener);
        mCheckBox.setOnCheckedChangeListener(mOnCheckedChangedListener);

        mEditText.addTextChangedListener(textWatcher);

        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.galsalor_dialog_anim_from_bottom_to_top);
        window.setAttributes(p);
    }


    /**
     * Must be called before the user types, since the watcher and the OK handler compare input
     * against these values. The pay button starts at the price for a deduction of zero.
     */
    public void setData(long totalPayGold, long availableGold, long currentPrice) {
        this.totalPayGold = totalPayGold;
        this.availableGold = availableGold;
        this.currentPrice = currentPrice;

        mTvTitle.setText(Html.fromHtml(String.format(Locale.CHINA, mContext.getResources().getString(R.string.deduction_weight_view_title)
                , StringHelper.toG(totalPayGold, false))));
        mTvAvailableGold.setText(String.format(Locale.CHINA, "可用黄金: %s", StringHelper.toG(availableGold)));
        mBtnOK.setText(String.format(Locale.CHINA, "需支付 %s 元", StringHelper.toRmb(getPayMoney(0), false)));
    }

    /**
     * Amount to pay for the weight left after the deduction, rounded up to a whole unit. Example:
     * price 280000, total 1500, deduction 500, so 280000/1000*1000 = 280000. A fractional 280.5
     * becomes 281. The product is computed in whole numbers, so no precision is lost.
     */
    private long getPayMoney(long deductionWeigth) {
        long payGoldLeft = totalPayGold - deductionWeigth;
        long totalMoneyMilli = currentPrice * payGoldLeft;
        long totalMoneyCertsInt;
        // The result is rounded up: price 3 times weight 1001 gives 3003, and the remainder of 3
        // turns 3 into 4. A negative product leaves a remainder that is not positive, so it is
        // only truncated toward zero.
        if (totalMoneyMilli % 1000 > 0)
            totalMoneyCertsInt = totalMoneyMilli / 1000 + 1;
        else
            totalMoneyCertsInt = totalMoneyMilli / 1000;
        return totalMoneyCertsInt;
    }

    public void setOnDialogClosed(OnDialogClosed<Long> listener) {
        // A null listener is ignored and the previous one is kept.
        if (null != listener)
            mOnDialogClosedListener = listener;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            double numberFloat;
            try {
                // Text that cannot be parsed, such as "" or ".", throws and is ignored here.
                numberFloat = Double.parseDouble(s.toString());
                long numberLong = Math.round(numberFloat * 1000);
                // For example, with 2000 available and a total of 1500, typing "2" gives 2000,
                // which is over 1500, so the text is replaced by 1500 formatted as grams and the
                // cursor moves to the end. That setText runs the watcher again, and the new value
                // is within the cap, so it stops.
                if (numberLong > Math.min(availableGold, totalPayGold)) {
                    mEditText.setText(StringHelper.toG(Math.min(availableGold, totalPayGold), false));
                    mEditText.setSelection(mEditText.length());
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            double numberFloat = 0;
            String temp = s.toString();
            long numberLong;
            // 只允许输入三位小数
            int posDot = temp.indexOf(".");
            if (posDot >= 0) {
                // Only the character at index posDot+4 is removed, so "1.2345" becomes "1.234".
                // Editing s here runs the watcher again.
                if (temp.length() - posDot - 1 > 3) {
                    s.delete(posDot + 4, posDot + 5);
                }
            }
            try {
                // The field is read again after any trim above. Text that cannot be parsed counts
                // as a deduction of zero.
                numberFloat = Double.parseDouble(mEditText.getText().toString());
                numberLong = Math.round(numberFloat * 1000);
            } catch (Exception e) {
                numberLong = 0;
            }
            long payMoney = getPayMoney(numberLong);
            // When the deduction covers the whole amount, the money is zero, and the button shows
            // the confirmation label.
            if (payMoney > 0) {
                mBtnOK.setText(String.format(Locale.CHINA, "需支付 %s 元", StringHelper.toRmb(payMoney, false)));
            } else {
                mBtnOK.setText(mContext.getResources().getString(R.string.confirmation));
            }
        }
    };

    private final CompoundButton.OnCheckedChangeListener mOnCheckedChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            VdsAgent.onCheckedChanged(this, buttonView, isChecked);
            // Unchecking disables the field, clears it and resets the pay label to no deduction.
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
                // Checking the box opens the keyboard on the weight field.
                InputMethodHelper.showInputMethod(getContext(), mEditText);
            } else {
                mBtnOK.setText(String.format(Locale.CHINA, "需支付 %s 元", StringHelper.toRmb(getPayMoney(0), false)));
                mEditText.setText(null);
            }
        }
    };

    private final View.OnClickListener mOnBtnOkClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            double deductionWeight;
            try {
                // Grams times 1000, rounded to a whole unit; empty or invalid gives
                // 0.
                deductionWeight = Math.round(Double.parseDouble(mEditText.getText().toString()) * 1000);
            } catch (Exception e) {
                deductionWeight = 0;
            }
            // If the deduction is over the available weight, the message is written into the field
            // and the sheet stays open. That text cannot be parsed, so the watcher prices it as a
            // deduction of zero.
            if (deductionWeight > availableGold) {
                mEditText.requestFocus();
                mEditText.setText("黄金抵扣克重已超过您可用的克重，请重新输入");
            } else {
                DeductionWeightDialog.this.dismiss();
                // The listener must have been set through setOnDialogClosed before this point; the
                // value is already a whole unit, so the long cast is exact.
                mOnDialogClosedListener.onOk((long) deductionWeight);
            }
        }
    };
}
