/*
 * Backs a list of loan interest entries with its own growing list instead of the shared base
 * adapter. Callers append entries with addObjects, which refreshes the list. getView builds a new
 * LoanInfoItemView for every row and casts the entry to LoanInfoListBean, so only entries of that
 * type may be added.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail;
import com.galsalor.gbankerandroid.ui.view.order.detail.LoanInfoItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 利息List
 */
public class LoanInfoListAdapter extends BaseAdapter {

    private List<Object> mBottonList;//存放存入List的容器
    private Context mContext;//上下文


    public LoanInfoListAdapter(Context context) {
        mContext = context;
        mBottonList = new ArrayList<Object>();
    }

    /**
     * Null input is ignored. A non-null list is appended in order, duplicates included, and the
     * view is then notified.
     */
    public void addObjects(List objs) {
        if (objs != null) {
            mBottonList.addAll(objs);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list without notifying the view; callers that need the view redrawn must trigger
     * that themselves.
     */
    public void clear() {
        if (mBottonList != null) {
            mBottonList.clear();
        }
    }

    @Override
    public int getCount() {
        return mBottonList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBottonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object object = mBottonList.get(position);
        // convertView is replaced rather than reused, so every bind creates a fresh item view.
        convertView = new LoanInfoItemView(mContext);
        ((LoanInfoItemView) convertView).setDate((UserPrizeInfoOrderDetail.LoanInfoListBean)object);
        return convertView;
    }

}
