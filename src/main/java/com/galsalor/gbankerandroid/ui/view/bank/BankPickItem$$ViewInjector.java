/*
 * Binds a BankPickItem's icon ImageView and bank-name TextView by resource id. inject finds and
 * casts both views, and reset clears both fields.
 */
package com.galsalor.gbankerandroid.ui.view.bank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class BankPickItem$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final BankPickItem target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.ibc_icon, "field \'mIvBankIcon\'");
        target.mIvBankIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ibc_bank_name, "field \'mTvBankName\'");
        target.mTvBankName = (TextView) view;
    }

    /**
     * Clears both bound fields on the target.
     */
    public static void reset(BankPickItem target)
    {
        target.mIvBankIcon = null;
        target.mTvBankName = null;
    }
}
