/*
 * Shows three image buttons for the 24-hour, 7-day and 30-day gold price ranges and marks the one
 * matching the current GoldPriceType as selected. A click maps the view id to DAY, WEEK or MONTH
 * and goes through setGoldPriceType, the same entry point callers use. That method updates the
 * selected states and then notifies the registered OnGoldPriceTypeChanged listener. The stored
 * type starts at AppConsts.PriceChartView.INIT_PRICE_TYPE, but init marks no image selected, so
 * none is highlighted until setGoldPriceType is first called.
 */
package com.galsalor.gbankerandroid.ui.view.pricechart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.price.GoldPriceType;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class GoldPriceChartTypeView extends LinearLayout {
    private ImageView mIv24;
    private ImageView mIv7;
    private ImageView mIv30;

    private GoldPriceType mGoldPriceType = AppConsts.PriceChartView.INIT_PRICE_TYPE;
    private OnGoldPriceTypeChanged mOnGoldPriceTypeChanged;

    public GoldPriceChartTypeView(Context context) {
        super(context);
        init(context);
    }

    public GoldPriceChartTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoldPriceChartTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);

        LayoutInflater.from(context).inflate(R.layout.view_goldchart_type, this, true);
        mIv24 = (ImageView) findViewById(R.id.gct_24);
        mIv7 = (ImageView) findViewById(R.id.gct_7);
        mIv30 = (ImageView) findViewById(R.id.gct_30);

        mIv7.setOnClickListener(mOnImageClickedListener);
        mIv24.setOnClickListener(mOnImageClickedListener);
        mIv30.setOnClickListener(mOnImageClickedListener);
    }

    public void setOnGoldPriceTypeChanged(OnGoldPriceTypeChanged onGoldPriceTypeChanged) {
        mOnGoldPriceTypeChanged = onGoldPriceTypeChanged;
    }

    public GoldPriceType getGoldPriceType() {
        return mGoldPriceType;
    }

    /**
     * Null is ignored. The listener fires on every non-null call, even when the type equals the
     * current one. It fires only after the images and the stored type are updated, so a listener
     * reading getGoldPriceType sees the new value.
     */
    public void setGoldPriceType(GoldPriceType dateType) {
        if (dateType != null) {
                updateIvStates(dateType);
            if (mOnGoldPriceTypeChanged != null) {
                mOnGoldPriceTypeChanged.onPriceTypeChanged(dateType);
            }
        }
    }

    /**
     * Stores the type before switching on it. A value other than DAY, WEEK or MONTH is stored but
     * leaves every image's selected state as it was.
     */
    private void updateIvStates(GoldPriceType priceType) {
        mGoldPriceType = priceType;
        switch (mGoldPriceType) {
            case DAY: {
                mIv24.setSelected(true);
                mIv7.setSelected(false);
                mIv30.setSelected(false);
            }
            break;
            case WEEK: {
                mIv24.setSelected(false);
                mIv7.setSelected(true);
                mIv30.setSelected(false);
            }
            break;
            case MONTH: {
                mIv24.setSelected(false);
                mIv7.setSelected(false);
                mIv30.setSelected(true);
            }
            break;
        }
    }

    public interface OnGoldPriceTypeChanged {
        void onPriceTypeChanged(GoldPriceType dateType);
    }

    /**
     * Shared by all three images. An id other than the three leaves setType null, which
     * setGoldPriceType then ignores. VdsAgent.onClick reports the click to the GrowingIO SDK
     * before it is handled.
     */
    private final View.OnClickListener mOnImageClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            GoldPriceType setType = null;
            switch (v.getId()) {
                case R.id.gct_24: {
                    setType = GoldPriceType.DAY;
                }
                break;
                case R.id.gct_7: {
                    setType = GoldPriceType.WEEK;
                }
                break;
                case R.id.gct_30: {
                    setType = GoldPriceType.MONTH;
                }
                break;
            }
            setGoldPriceType(setType);
        }
    };

}
