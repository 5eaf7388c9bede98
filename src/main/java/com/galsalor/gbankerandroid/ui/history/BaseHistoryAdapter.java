/*
 * Keeps an in-memory list of history items and renders each row by building a view with
 * newHistoryItemView and filling it with setData; subclasses supply both. addHistories appends
 * items, clear empties the list, and both refresh the attached list view. getItem returns null and
 * getItemId returns 0, so callers can't look items up through the adapter.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseHistoryAdapter<HistoryItem,HistoryItemView extends View> extends BaseAdapter {

    protected Context mContext;
    protected List<HistoryItem> mHistoryList;

    public BaseHistoryAdapter(Context context){
        mContext = context;
        mHistoryList = new ArrayList<>();
    }

    protected abstract void setData(HistoryItemView historyItemView,HistoryItem historyItem);
    protected abstract HistoryItemView newHistoryItemView(Context context);

    @SuppressWarnings({"unchecked", "CastToConcreteClass"})
    public void addHistories(HistoryItem[] histroys){
        // A null or empty array is ignored without a refresh.
        if(histroys != null && histroys.length > 0){
            mHistoryList.addAll(Arrays.asList(histroys));
            notifyDataSetChanged();
        }
    }

    public void clear(){
        if (mHistoryList != null) {
            mHistoryList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mHistoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings({"unchecked", "CastToConcreteClass", "InstantiationOfUtilityClass"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HistoryItemView historyItemView;

        if(convertView == null){
            historyItemView = newHistoryItemView(mContext);
        }else {
            historyItemView = newHistoryItemView(mContext);
        }

        // position indexes mHistoryList directly, so it must be in 0..getCount()-1.
        setData(historyItemView,mHistoryList.get(position));

        return historyItemView;
    }
}
