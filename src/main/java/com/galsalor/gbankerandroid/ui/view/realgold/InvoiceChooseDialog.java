/*
 * A bottom-anchored dialog that lets the user pick an invoice for an individual or for a company,
 * the latter with a typed company name. The constructor inflates the layout, wires both checkboxes
 * to one shared listener and sets the OK handler. The two-argument constructor then preselects a
 * choice from earlier data. The checkbox listener keeps exactly one box selected and enables the
 * name field only for the company choice. OK checks the input, reports an InvoiceResultData
 * through the OnDialogClosed callback and dismisses. onCreate only adjusts window placement and
 * animation.
 */
package com.galsalor.gbankerandroid.ui.view.realgold;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.OnDialogClosed;
import com.galsalor.gbankerandroid.util.InputMethodHelper;

public class InvoiceChooseDialog extends Dialog {
    private Context mContext;
    private Button mBtnOk;
    private CheckBox mCbIndividual;
    private CheckBox mCbCompany;
    private EditText mEtCompany;

    // Listeners
    private final View.OnClickListener mOnBtnOkClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A company invoice with no name blocks closing: the field takes focus and shows an
            // error, and the dialog stays open.
            if (mCbCompany.isChecked() && TextUtils.isEmpty(mEtCompany.getText())) {
                mEtCompany.requestFocus();
                mEtCompany.setError(getContext().getString(R.string.invoice_err_empty_company_name));
            }
            else {
                if (mOnDialogClosedListener != null) {
                    // The type is one of two fixed labels chosen by the individual checkbox. For
                    // an individual invoice the name field was cleared when that box was chosen,
                    // so the text passed is empty.
                    InvoiceResultData invoiceResultData = new InvoiceResultData(mCbIndividual.isChecked() ? "个人" : "公司", mEtCompany.getText().toString());
                    mOnDialogClosedListener.onOk(invoiceResultData);
                }
                // Dismisses even when no callback is registered, so OK always closes once the
                // input is valid.
                dismiss();
            }
        }
    };


    private final CheckBox.OnCheckedChangeListener mOnCheckedChangedListener = new CheckBox.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Any change on a box selects that box, including an attempt to uncheck the
            // already-checked one, so the pair acts like a radio group.
            int id = compoundButton.getId();
            switch (id) {
                case R.id.invoice_cb_individual:
                    // Listeners are detached first so the programmatic setChecked calls below do
                    // not re-enter this method recursively.
                    cancelCheckboxListener();
                    mCbIndividual.setChecked(true);
                    mCbCompany.setChecked(false);
                    // Choosing individual discards any typed company name and its error, so a
                    // stale name or error never appears later.
                    mEtCompany.setText(null);
                    mEtCompany.setEnabled(false);
                    mEtCompany.setError(null);
                    break;
                case R.id.invoice_cb_company:
                    cancelCheckboxListener();
                    mCbIndividual.setChecked(false);
                    mCbCompany.setChecked(true);
                    mEtCompany.setEnabled(true);
                    // Raises the soft keyboard for the now-enabled name field.
                    InputMethodHelper.showInputMethod(getContext(), mEtCompany);
                    break;
            }
            // Reattaches the listeners after either branch so later user taps are handled again.
            setCheckboxListener();
        }
    };


    // Callbacks
    private OnDialogClosed<InvoiceResultData> mOnDialogClosedListener;

    private InvoiceResultData mInvoiceResultData;

    public InvoiceChooseDialog(Context context, InvoiceResultData invoiceResultData){
       // Delegates first so the views exist before init touches them.
       this(context);
        init(invoiceResultData);
    }

    private void init(InvoiceResultData invoiceResultData){
        this.mInvoiceResultData = invoiceResultData;

        // Only a non-null, non-empty invoice text restores the company choice with that name; null
        // data, null text or empty text fall back to the individual choice with the field
        // disabled.
        if (invoiceResultData != null && invoiceResultData.getInvoiceText()!=null && !"".equals(invoiceResultData.getInvoiceText())) {
            mCbIndividual.setChecked(false);
            mCbCompany.setChecked(true);
            mEtCompany.setText(invoiceResultData.getInvoiceText());
            mEtCompany.setEnabled(true);
        }else{
            mCbIndividual.setChecked(true);
            mCbCompany.setChecked(false);
            mEtCompany.setText(null);
            mEtCompany.setEnabled(false);
        }
    }

    public InvoiceChooseDialog(Context context) {
        // Uses the full_screen_dialog style; the real size and position are set in onCreate.
        super(context, R.style.full_screen_dialog);
        mContext = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_invoice_choose, null);

        mBtnOk = (Button) view.findViewById(R.id.invoice_btn_ok);
        mCbIndividual = (CheckBox) view.findViewById(R.id.invoice_cb_individual);
        mCbCompany = (CheckBox) view.findViewById(R.id.invoice_cb_company);
        mEtCompany = (EditText) view.findViewById(R.id.invoice_et_company);

        // Must come before setContentView, because Android rejects window feature requests after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setCheckboxListener();


        // Listeners
        mBtnOk.setOnClickListener(mOnBtnOkClickedListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 将弹框的位置设置在底部居中
        Window window = getWindow();
        // Edits the current window parameters, which only take effect when written back by
        // setAttributes at the end.
        WindowManager.LayoutParams p = window.getAttributes();

        // Full width with content height, and half-strength dimming of the screen behind the
        // dialog.
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.dimAmount = 0.5f;

        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding lets the content reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.galsalor_dialog_anim_from_bottom_to_top);
        window.setAttributes(p);
    }


    private void setCheckboxListener() {
        mCbIndividual.setOnCheckedChangeListener(mOnCheckedChangedListener);
        mCbCompany.setOnCheckedChangeListener(mOnCheckedChangedListener);
    }

    private void cancelCheckboxListener() {
        mCbIndividual.setOnCheckedChangeListener(null);
        mCbCompany.setOnCheckedChangeListener(null);
    }


    /**
     * Carries the chosen invoice type label and the company name text out of the dialog to the
     * callback.
     */
    public static class InvoiceResultData {

        String invoiceType;

        String invoiceText;

        public InvoiceResultData(String invoiceType, String invoiceText) {
            this.invoiceType = invoiceType;
            this.invoiceText = invoiceText;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public String getInvoiceText() {
            return invoiceText;
        }
    }

    /**
     * Only the callback's onOk is invoked by this dialog, and only on a valid OK press.
     */
    public void setOnDialogClosed(OnDialogClosed<InvoiceResultData> onDialogClosedListener) {
        mOnDialogClosedListener = onDialogClosedListener;
    }
}
