/*
 * Renders one information entry as a clickable list row. setDate stores the Information object and
 * fills in the title, description and formatted date. It also shows an unread marker when the
 * entry is not read. When the row is tapped, the stored entry is marked as read through
 * NoticeManager and its web page opens in GalsalorWapActivity.
 */
package com.galsalor.gbankerandroid.ui.view.notice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.notice.NoticeManager;
import com.galsalor.gbankerandroid.model.notice.Information;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class InformationListItem extends LinearLayout {
    @InjectView(R.id.notice_name)
    TextView mTvNoticeName;

    @InjectView(R.id.notice_content)
    TextView mTvNoticeContent;

    @InjectView(R.id.notice_date)
    TextView mTvNoticeDate;

    @InjectView(R.id.notice_is_read)
    ImageView mIvIsRead;

    /**
     * Kept for the click handler, which needs a context both to report the read and to start the
     * activity.
     */
    Context mContext;

    /**
     * This is shared state between setDate and the click listener: whatever was last passed to
     * setDate decides what a tap does.
     */
    private Information notice;

    public InformationListItem(Context context) {
        super(context);
        init(context);
    }

    public InformationListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InformationListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The click listener goes on the whole row rather than on a child view, so a tap anywhere on
     * the item opens the entry.
     */
    private void init(Context context) {
        mContext = context;
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.item_information, this, true);
        ButterKnife.inject(this);
        setOnClickListener(mOnClickedListener);
    }

    /**
     * A null argument still replaces the stored entry, which turns clicks into no-ops, but it
     * leaves the previously shown text and marker in place.
     */
    public void setDate(Information store) {
        this.notice = store;
        if (null != notice) {
            mTvNoticeName.setText(notice.getTitle());
            mTvNoticeContent.setText(notice.getInformationDescription());
            // The date goes through DateHelper.format with "yyyy-MM-dd" as both the input and the
            // output pattern.
            mTvNoticeDate.setText(DateHelper.format(
                    "yyyy-MM-dd",
                    "yyyy-MM-dd",
                    notice.getDate()));

            // A read entry hides the marker with INVISIBLE, keeping its space so the text does not
            // shift between read and unread rows.
            if (notice.isIsRead()) {
                mIvIsRead.setVisibility(View.INVISIBLE);
            } else {
                mIvIsRead.setVisibility(View.VISIBLE);
            }

            setBackgroundResource(R.drawable.listview_selector);
        }
    }

    private final OnClickListener mOnClickedListener = new OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Entries without a wap URL do nothing on tap and are not marked read. The read call
            // does not change mIvIsRead here, so the marker stays until setDate is called again
            // with updated data.
            if (notice != null && !TextUtils.isEmpty(notice.getWapUrl())) {
                // Mark the information as read.
                NoticeManager.getInstance().readInformationQuery(mContext, notice.getId(), null);

                GalsalorWapActivity.startActivity(mContext, notice.getWapUrl());
            }
        }
    };
}
