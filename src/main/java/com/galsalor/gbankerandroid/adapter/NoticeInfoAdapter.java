/*
 * Lists Notice items in NoticeListItem views built in code, so getLayoutId returns 0, showData is
 * empty and getView does the binding. Each row's view is created once and kept in its own tag
 * holder. Later binds reuse it with the notice at the new position.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galsalor.gbankerandroid.base.OnListViewItemActionClickListener;
import com.galsalor.gbankerandroid.model.notice.Notice;
import com.galsalor.gbankerandroid.ui.view.notice.NoticeListItem;

public class NoticeInfoAdapter extends NewBaseListAdapter<Notice> {

    private OnListViewItemActionClickListener<Notice> onListViewItemActionClickListener;

    public void setOnListViewItemActionClickListener(OnListViewItemActionClickListener<Notice> onDetailClickListener) {
        this.onListViewItemActionClickListener = onDetailClickListener;
    }

    public NoticeInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void showData(com.galsalor.gbankerandroid.adapter.ViewHolder vh, Notice item, int position) {

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A view is created only when no recycled one is passed in. Otherwise the holder stored as
        // its tag gives back the same NoticeListItem.
        if (convertView == null) {
            convertView = new NoticeListItem(mContext);
            holder = new ViewHolder();
            holder.noticeListItem = (NoticeListItem) convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Notice store = getItem(position);
        // The item from getItem(position) is passed to setDate as it is, including whatever the
        // list holds at that index.
        holder.noticeListItem.setDate(store);
        return convertView;
    }
    /**
     * The tag holder keeps the row's NoticeListItem so a recycled view finds it without another
     * lookup.
     */
    public final class ViewHolder {
        public NoticeListItem noticeListItem;
    }
}
