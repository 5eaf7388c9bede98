/*
 * A list row that shows a bank card chosen for withdrawal: the bank name, the formatted card
 * number and the icon, plus an error hint on the title text. init sets a fixed row height,
 * inflates the layout and binds the child views, so the fields can be used only after
 * construction. setBankCard fills the row, hides the title and arrow, shows the card type and
 * makes the row non-clickable. getBankCard returns the last card set, which may be null.
 */
package com.galsalor.gbankerandroid.ui.view.withdraw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WithdrawBankView extends FrameLayout {

    public WithdrawBankView(Context context) {
        super(context);
        init(context);
    }

    public WithdrawBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WithdrawBankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public BankCard getBankCard() {
        return mBankCard;
    }

    @InjectView(R.id.ibc_icon)
    ImageView mIvBankIcon;
    @InjectView(R.id.ibc_bank_name)
    TextView mTvBankName;
    @InjectView(R.id.ibc_card_desc)
    TextView mTvCardDesc;
    @InjectView(R.id.ibc_bank_title)
    TextView mTvBankTitle;
    @InjectView(R.id.ibc_card_type)
    TextView mTvBankType;
    @InjectView(R.id.order_detail_addr_arrow_iv)
    ImageView mIvAddrArrow;

    private BankCard mBankCard;

    private void init(Context context) {
        // AbsListView.LayoutParams fits a row handed to a list. The height comes from the large
        // list-item dimension.
        final AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.listview_item_height_large));
        setLayoutParams(params);

        LayoutInflater.from(context).inflate(R.layout.item_withdraw_bank_card, this, true);
        ButterKnife.inject(this);

        // The card type stays hidden until a non-null card is set.
        mTvBankType.setVisibility(INVISIBLE);
    }

    public void setBankCard(BankCard bankCard) {
        try {
            mBankCard = bankCard;
            // A null card is stored, but the views keep whatever they showed before.
            if (mBankCard != null) {
                this.mTvBankName.setText(mBankCard.getBankName());
                this.mTvCardDesc.setText(StringHelper
                        .formatBankCardNo(bankCard.getBankCardNo()));

                final String icon = mBankCard.getIconUrl() ;
                // Errors from image loading are swallowed, so the rest of the row still updates.
                if (icon != null && icon.length() > 0) {
                    try {
                        ImageLoader.getInstance()
                                .displayImage(icon, mIvBankIcon);
                    } catch (Exception e) {

                    }
                }
                mIvAddrArrow.setVisibility(INVISIBLE);
                setClickable(false);
                mTvBankTitle.setVisibility(GONE);
                mTvBankType.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both error overloads focus the title first so that its error shows. The int version resolves
     * a string resource.
     */
    public void setError(String err) {
        mTvBankTitle.requestFocus();
        mTvBankTitle.setError(err);
    }

    public void setError(int errId) {
        mTvBankTitle.requestFocus();
        mTvBankTitle.setError(getContext().getString(errId));
    }
}
