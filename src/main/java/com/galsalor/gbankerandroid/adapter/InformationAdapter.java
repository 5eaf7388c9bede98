/*
 * Lists Information items in InformationListItem views built in code rather than from a layout, so
 * getLayoutId returns 0, showData is empty and getView does all the binding. Tapping an item that
 * has a WAP URL calls NoticeManager.readInformationQuery when the item is unread and opens the URL
 * in GalsalorWapActivity. It then sets the item's read flag locally and refreshes the list so the
 * row redraws.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.galsalor.gbankerandroid.biz.notice.NoticeManager;
import com.galsalor.gbankerandroid.model.notice.Information;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.view.notice.InformationListItem;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class InformationAdapter extends NewBaseListAdapter<Information> {

    public InformationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void showData(com.galsalor.gbankerandroid.adapter.ViewHolder vh, Information item, int position) {

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row view is created only when none is passed in; a reused view finds its
        // InformationListItem through the tag holder.
        if (convertView == null) {
            convertView = new InformationListItem(mContext);
            holder = new ViewHolder();
            holder.noticeListItem = (InformationListItem) convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Information store = getItem(position);
        holder.noticeListItem.setDate(store);
        // A new listener is set on every bind, so the click always refers to the item now at this
        // position and not to one captured by an earlier bind of a recycled view.
        holder.noticeListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Items with no URL ignore taps completely: no read query, no local read flag and
                // no refresh.
                if (store != null && !TextUtils.isEmpty(store.getWapUrl())) {
                    if (!store.isIsRead()) {
                        NoticeManager.getInstance()
                                .readInformationQuery(mContext, store.getId(), null);
                    }
                    GalsalorWapActivity.startActivity(mContext, store.getWapUrl());
                    // Marking the item read locally and notifying redraws the row without waiting
                    // for the read query, whose callback argument is passed as null.
                    getItem(position).setIsRead(true);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * The tag holder keeps the row's custom view so a recycled row can find it without a cast from
     * the view lookup.
     */
    public final class ViewHolder {
        public InformationListItem noticeListItem;
    }
}
