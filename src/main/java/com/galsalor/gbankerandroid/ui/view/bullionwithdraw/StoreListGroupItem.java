/*
 * A list row that shows either a store name or a region heading. It inflates its layout, binds
 * mTvStoreName through ButterKnife and handles its own clicks. A row filled by setDate() opens the
 * store's detail screen when tapped. setRegion() restyles the row as a grey heading with no side
 * icons.
 */
package com.galsalor.gbankerandroid.ui.view.bullionwithdraw;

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
import com.galsalor.gbankerandroid.model.bullionwithdraw.Store;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.StoreDetailActivity;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class StoreListGroupItem extends LinearLayout {
    private Store store;
    @InjectView(R.id.store_name)
    TextView mTvStoreName;


    public StoreListGroupItem(Context context) {

        super(context);

        init(context);
    }

    public StoreListGroupItem(Context context, AttributeSet attrs) {

        super(context, attrs);

        init(context);
    }

    public StoreListGroupItem(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context context) {

        setOrientation(HORIZONTAL);

        LayoutInflater.from(context).inflate(R.layout.item_history_store_group, this, true);

        // Must run after inflate(), because binding looks up store_name in the children just
        // added.
        ButterKnife.inject(this);

        setOnClickListener(mOnClickedListener);

    }

    public void setDate(Store store) {

        this.store = store;

        // A null store leaves the previous text and background in place, but it also clears the
        // stored store, so taps then do nothing.
        if (null != this.store) {
            mTvStoreName.setText(this.store.getStoreName());
            setBackgroundResource(R.drawable.listview_selector);
        }
    }

    /**
     * An empty or null region changes nothing. This call does not clear the store field, so a row
     * that was filled earlier with setDate() still opens that store when tapped.
     */
    public void setRegion(String region) {
        if (!TextUtils.isEmpty(region)) {
            mTvStoreName.setText(region);
            mTvStoreName.setCompoundDrawables(null, null, null, null);
            setBackgroundColor(getResources().getColor(R.color.bkground_gray));
        }

    }

    private final OnClickListener mOnClickedListener = new OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);

            // A tap needs a store with a non-empty id. When it has one, the tap records the
            // page_poilist/clk_poi event and then opens the detail screen; otherwise only the
            // VdsAgent report happens.
            if (null != store && !TextUtils.isEmpty(store.getId())) {
                UmsAgent.onEvent(getContext(), "page_poilist", "clk_poi");
                StoreDetailActivity.startActivity(getContext(), store.getId());
            }

        }
    };

}
