package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for one row layout: subclasses give the layout and fill a row from its item
 * through a ViewHolder, and the base keeps the items and recycles the rows.
 */
public abstract class NewBaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private final List<T> mDatas = new ArrayList<T>();

    public NewBaseListAdapter(Context context) {
        mContext = context;
    }

    /**
     * The row layout.
     */
    public abstract int getLayoutId();

    /**
     * Fills the row held by vh from item.
     */
    public abstract void showData(ViewHolder vh, T item, int position);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    /**
     * The item at position, or null outside the list (e.g. a header or footer row).
     */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        showData(vh, getItem(position), position);
        return convertView;
    }

    /**
     * Appends datas (null adds nothing) and refreshes the list.
     */
    public void addItem(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * The adapter's own list, not a copy: changing it changes the rows after the next refresh.
     */
    public List<T> getDatas() {
        return mDatas;
    }
}
