/*
 * Feeds an array of DepositGoldInfo to a list, with one DepositGoldInfoItem per entry. setDatas
 * swaps in the array and triggers a redraw. getView reuses a recycled row or builds a new one,
 * then fills it with setData.
 */
package com.galsalor.gbankerandroid.ui.view.depositgold;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsalor.gbankerandroid.model.depositgold.DepositGoldInfo;

public class DepositGoldInfoAdapter extends BaseAdapter {
    /**
     * 标签对象
     */
    private DepositGoldInfo[] depositGoldInfoList;
    /**
     * 上下文对象
     */
    private Context mContext;


    public DepositGoldInfoAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置数据
     *
     * @param lists
     */
    public void setDatas(DepositGoldInfo[] lists) {
        // A null argument is ignored, so the current array and rows stay as they are. The given
        // array is kept by reference.
        if (lists != null) {
            depositGoldInfoList = lists;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return depositGoldInfoList != null ? depositGoldInfoList.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepositGoldInfoItem listItem;

        if (convertView == null) {
            listItem = new DepositGoldInfoItem(mContext);
        } else {
            // The cast relies on every recycled view having come from this adapter.
            listItem = (DepositGoldInfoItem) convertView;
        }
        DepositGoldInfo depositGoldInfo = depositGoldInfoList[position];
        // A null entry skips setData, so a reused row keeps the previous entry's values.
        if (depositGoldInfo != null) {
            listItem.setData(depositGoldInfo);
        }
        return listItem;
    }
}
