/*
 * Backs a list of deposit products with two lists: mList holds the rows the view shows, and
 * mRealList holds the deposits handed to addDeposits. Subclasses decide how incoming deposits
 * become rows through addNewDeposits, and fill each row through setData. For each row, getView
 * creates a deposit item view when the row is a Deposit and a group title bar when it is any other
 * object.
 */
package com.galsalor.gbankerandroid.ui.view.depositgold;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsalor.gbankerandroid.model.depositgold.Deposit;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDepositGoldAdapter<T> extends BaseAdapter {

    /**
     * Row source for getCount, getItem and getView; clear empties it, and only subclass code adds
     * to it.
     */
    protected List<T> mList;
    /**
     * Holds the deposits in the order they were added. getRealCount counts these, so it can differ
     * from getCount when mList also holds rows that are not Deposit objects.
     */
    protected List<T> mRealList;
    protected Context mContext;
    protected FragmentManager mFragmentManager;

    public BaseDepositGoldAdapter(Context context, FragmentManager fragmentManager) {
        mContext = context;
        mList = new ArrayList<T>();
        mRealList = new ArrayList<T>();
        mFragmentManager = fragmentManager;
    }

    /**
     * A null list is ignored. Otherwise the subclass hook runs first, then the deposit list grows,
     * and a single notifyDataSetChanged redraws the list.
     */
    public void addDeposits(List deposit) {
        if (deposit != null) {
            addNewDeposits(deposit);
            mRealList.addAll(deposit);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
            mRealList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public int getRealCount() {
        return mRealList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Both branches choose by the object at row i: a Deposit gets a DepositGoldItem, and
        // anything else gets a DepositGoldItemTitlebar. setData then binds that same object to the
        // chosen view.
        if (view == null) {
            if (mList.get(i) instanceof Deposit) {
                view = newDepositGoldItemView(mContext);
            } else {
                view = newDepositGoldGroupItemView(mContext);
            }
        } else {
            if (mList.get(i) instanceof Deposit) {
                view = newDepositGoldItemView(mContext);
            } else {
                view = newDepositGoldGroupItemView(mContext);
            }
        }

        setData(view, mList.get(i));

        return view;
    }

    protected abstract void addNewDeposits(List deposits);

    protected abstract void setData(View view, Object data);

    protected abstract DepositGoldItemTitlebar newDepositGoldGroupItemView(Context context);

    protected abstract DepositGoldItem newDepositGoldItemView(Context context);
}
