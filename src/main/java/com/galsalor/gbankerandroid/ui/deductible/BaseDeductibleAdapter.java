/*
 * Base adapter for deductible lists that keeps two lists. mDeductibleList holds the rows actually
 * shown, which subclasses rebuild and may pad with non-DeductibleInfo title rows.
 * mRealDeductibleList holds every item passed in, for use as a paging offset. addDeductibles hands
 * new items to the subclass's addNewDeductibles, then records them and refreshes. getView picks
 * the row view type by item class and lets setData fill it.
 */
package com.galsalor.gbankerandroid.ui.deductible;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsalor.gbankerandroid.model.deductible.DeductibleInfo;
import com.galsalor.gbankerandroid.ui.view.deductible.list.MyDeductibleListItem;
import com.galsalor.gbankerandroid.ui.view.deductible.list.MyDeductibleTitleBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDeductibleAdapter<T> extends BaseAdapter {
    protected List<T> mDeductibleList;
    /**
     * Counts only items received from callers and never title rows, so getRealCount gives the
     * offset for the next page.
     */
    protected List<T> mRealDeductibleList;
    protected Context mContext;

    public BaseDeductibleAdapter(Context context) {
        mContext = context;
        mDeductibleList = new ArrayList<T>();
        mRealDeductibleList = new ArrayList<T>();
    }

    /**
     * Null input is ignored with no refresh. The subclass hook runs first, so the shown list is
     * rebuilt before notifyDataSetChanged redraws.
     */
    public void addDeductibles(List deductibles) {
        if (deductibles != null) {
            addNewDeductibles(deductibles);
            mRealDeductibleList.addAll(deductibles);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (mDeductibleList != null) {
            mDeductibleList.clear();
            mRealDeductibleList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Includes title rows, so it can exceed getRealCount. For example, two usable items plus
        // one used item give 4 rows, because the used group adds a title row.
        return mDeductibleList.size();
    }

    public int getRealCount(){
        return mRealDeductibleList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDeductibleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call, whether or not convertView is given. DeductibleInfo
        // items get an item view and any other object gets a group title view.
        View newConvertView;
        if (convertView == null) {
            if (mDeductibleList.get(position) instanceof DeductibleInfo) {
                newConvertView = newDeductibleItemView(mContext);
            } else {
                newConvertView = newDeductibleGroupItemView(mContext);
            }
        } else {
            if (mDeductibleList.get(position) instanceof DeductibleInfo) {
                newConvertView = newDeductibleItemView(mContext);
            } else {
                newConvertView = newDeductibleGroupItemView(mContext);
            }
        }

        setData(newConvertView, mDeductibleList.get(position));
        return newConvertView;
    }

    protected abstract void addNewDeductibles(List deductibles);

    protected abstract MyDeductibleListItem newDeductibleItemView(Context context);

    protected abstract MyDeductibleTitleBar newDeductibleGroupItemView(Context context);

    protected abstract void setData(View deductibleItemView, Object deductibleItem);
}
