/*
 * Lists the user's bank cards as BankCardListItem rows. getView reuses or creates a row, fills in
 * the card and shares one delete listener across all rows. It then sets the row's mode from the
 * activity mode: VIEW keeps the delete control enabled, and SELECT hides the change link and
 * disables delete. setBankCards replaces the array and triggers a redraw.
 */
package com.galsalor.gbankerandroid.ui.view.bank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.ui.bank.MyBanksActivity;

public class MybanksAdapter extends BaseAdapter {

    private View.OnClickListener mOnBankCardDeleteClicked;
    private BankCard[] mBankCards;
    private Context mContext;
    private MyBanksActivity.Mode mActivityMode;

    public MybanksAdapter(Context context, MyBanksActivity.Mode mode, View.OnClickListener onBankCardDeleted) {
        mContext = context;
        mActivityMode = mode;
        mOnBankCardDeleteClicked = onBankCardDeleted;
    }

    public void setBankCards(BankCard[] bankCards) {
        this.mBankCards = bankCards;
        notifyDataSetChanged();
    }

    public BankCard[] getBankCards() {
        return mBankCards;
    }

    @Override
    public int getCount() {
        return mBankCards != null ? mBankCards.length : 0;
    }

    /**
     * Items are not exposed here; callers read the card from a row through
     * BankCardListItem.getBankCard.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * The cast assumes recycled views are rows this adapter created.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BankCardListItem bankCardListItem;
        if (view == null) {
            bankCardListItem = new BankCardListItem(mContext);
        } else {
            bankCardListItem = (BankCardListItem) view;
        }

        // Card, listener and mode are all reapplied on every bind because a recycled row still
        // carries the last card's state.
        bankCardListItem.setBankCard(mBankCards[i]);
        bankCardListItem.setOnDeleteClickedListener(mOnBankCardDeleteClicked);
        // A null activity mode makes this enum switch throw NullPointerException.
        switch (mActivityMode) {
            case VIEW:
                bankCardListItem.setMode(BankCardListItem.MODE_VIEW);
                bankCardListItem.enableDeleteBtn(true);
                break;
            case SELECT:
                bankCardListItem.setMode(BankCardListItem.MODE_SELECT);
                bankCardListItem.enableDeleteBtn(false);
                break;
        }

        return bankCardListItem;
    }
}
