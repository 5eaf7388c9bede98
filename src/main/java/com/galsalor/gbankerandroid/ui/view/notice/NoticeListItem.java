/*
 * Renders one notice as a clickable list row. setDate stores the Notice and copies its title,
 * content and date into three text views, with the date shown as it arrives. A tap opens the
 * notice's link in GalsalorWapActivity. Unlike the information row, it has no read marker and
 * makes no read call.
 */
package com.galsalor.gbankerandroid.ui.view.notice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.notice.Notice;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class NoticeListItem extends LinearLayout {
    @InjectView(R.id.notice_name)
    TextView mTvNoticeName;

    @InjectView(R.id.notice_content)
    TextView mTvNoticeContent;

    @InjectView(R.id.notice_date)
    TextView mTvNoticeDate;

    Context mContext;

    private Notice notice;

    public NoticeListItem(Context context) {
        super(context);
        init(context);
    }

    public NoticeListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoticeListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The listener is attached to the whole row, and it reads whatever notice setDate stored most
     * recently.
     */
    private void init(Context context) {
        mContext = context;
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.item_notice, this, true);
        ButterKnife.inject(this);
        setOnClickListener(mOnClickedListener);
    }

    /**
     * A null notice clears the stored reference, so taps do nothing, but the old text stays on
     * screen. The selector background is set only when a notice is present.
     */
    public void setDate(Notice store) {
        this.notice = store;
        if (null != notice) {
            mTvNoticeName.setText(notice.getTitle());
            mTvNoticeContent.setText(notice.getContent());
            mTvNoticeDate.setText(notice.getDate());

            setBackgroundResource(R.drawable.listview_selector);
        }
    }

    private final OnClickListener mOnClickedListener = new OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // The tap is ignored when no notice is set or its link is null or empty.
            if (notice != null && !TextUtils.isEmpty(notice.getLink())) {
                GalsalorWapActivity.startActivity(mContext, notice.getLink());
            }
        }
    };
}
