/*
 * Binds the five child views of a BankCardListItem to its fields and clears them again. inject
 * looks each resource id up through the Finder against the given source and casts the result to
 * the field's widget type. reset sets the same five fields back to null.
 */
package com.galsalor.gbankerandroid.ui.view.bank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class BankCardListItem$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final BankCardListItem target, Object source)
    {
        View view;
        // findRequiredView fails when the id is absent from the source, and the quoted field name
        // identifies which binding was missing.
        view = finder.findRequiredView(source, R.id.ibc_icon, "field \'mIvBankIcon\'");
        target.mIvBankIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ibc_bank_name, "field \'mTvBankName\'");
        target.mTvBankName = (TextView) view;
        view = finder.findRequiredView(source, R.id.ibc_card_desc, "field \'mTvCardDesc\'");
        target.mTvCardDesc = (TextView) view;
        view = finder.findRequiredView(source, R.id.detele, "field \'mBtnDetele\'");
        target.mBtnDetele = (TextView) view;
        view = finder.findRequiredView(source, R.id.addbank_btn_change, "field \'mTvChange\'");
        target.mTvChange = (TextView) view;
    }

    /**
     * Drops the view references so the row no longer holds its children through these fields.
     */
    public static void reset(BankCardListItem target)
    {
        target.mIvBankIcon = null;
        target.mTvBankName = null;
        target.mTvCardDesc = null;
        target.mBtnDetele = null;
        target.mTvChange = null;
    }
}
