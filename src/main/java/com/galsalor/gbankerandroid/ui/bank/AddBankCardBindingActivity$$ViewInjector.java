/*
 * Binds the card-binding screen's views into the activity's annotated fields and clears them
 * again. inject looks up eight views by id in the given source through the ButterKnife finder and
 * casts each one to its field's type. reset undoes this by nulling the same eight fields.
 */
package com.galsalor.gbankerandroid.ui.bank;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class AddBankCardBindingActivity$$ViewInjector {
    /**
     * findRequiredView fails on an id that is missing from source, and its message names the
     * field. Each id here must therefore exist in the inflated layout, and each cast assumes the
     * matching widget type, e.g. addbank_btn_auth_code must be a Button.
     */
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.bank.AddBankCardBindingActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.addbank_et_card_num, "field 'mTvCardNo'");
        target.mTvCardNo = (TextView) view;
        view = finder.findRequiredView(source, R.id.ibc_bank_name, "field 'mTvBankName'");
        target.mTvBankName = (TextView) view;
        view = finder.findRequiredView(source, R.id.addbank_telephone, "field 'mEtBankTelephone'");
        target.mEtBankTelephone = (EditText) view;
        view = finder.findRequiredView(source, R.id.addbank_auth_code, "field 'mEtAuthCode'");
        target.mEtAuthCode = (EditText) view;
        view = finder.findRequiredView(source, R.id.addbank_btn_auth_code, "field 'mBtnGetAuthCode'");
        target.mBtnGetAuthCode = (Button) view;
        view = finder.findRequiredView(source, R.id.addbank_rules_tv, "field 'mTvRules'");
        target.mTvRules = (TextView) view;
        view = finder.findRequiredView(source, R.id.addbank_rules_agreement_cb, "field 'mCbRulesAgreement'");
        target.mCbRulesAgreement = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.addbank_btn_add, "field 'mBtnAdd'");
        target.mBtnAdd = (Button) view;
    }

    /**
     * After this, any access to these fields in the target finds null until inject runs again.
     */
    public static void reset(com.galsalor.gbankerandroid.ui.bank.AddBankCardBindingActivity target) {
        target.mTvCardNo = null;
        target.mTvBankName = null;
        target.mEtBankTelephone = null;
        target.mEtAuthCode = null;
        target.mBtnGetAuthCode = null;
        target.mTvRules = null;
        target.mCbRulesAgreement = null;
        target.mBtnAdd = null;
    }
}
