/*
 * A horizontal bottom bar for an order detail screen with an OK button, a cancel text and a
 * countdown timer. init inflates the layout and looks up the child views, so every public method
 * depends on a constructor having run. Both start variants that take an end time get the remaining
 * time by subtracting a server time stored in user preferences from the parsed end timestamp.
 * startDay first switches the countdown to a days-and-hours display.
 */
package com.galsalor.gbankerandroid.ui.view.withdraw;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;

public class OrderDetailBottomView extends LinearLayout {

    public void setOnCancelClickListener(OnClickListener clickListener) {
        mTvCancelOrder.setOnClickListener(clickListener);
    }

    public void setOnOkClickListener(OnClickListener clickListener) {
        mTvOK.setOnClickListener(clickListener);
    }

    public void setButtonText(String text) {
        mTvOK.setText(text);
    }

    public void start(long millisecond) {
        mTvCountDownTimer.start(millisecond);
    }

    /**
     * An empty end time does nothing. Example: an end of 10:00:00 with a stored server time of
     * 09:59:00 gives 60000 ms, so the timer starts at 65000 ms. A zero or negative difference
     * hides the whole bar instead. If no server time is stored, it defaults to 0.
     */
    public void start(Context context, String endTime) {
        if (!TextUtils.isEmpty(endTime)) {
            final long endLongTime = DateHelper.transferStringDateToLong("yyyy-MM-dd HH:mm:ss",
                    endTime);
            final long severTime = PreferenceHelper.getUserPref(context,
                    "server_time", 0L);
            final long countdown = endLongTime - severTime;
            if (countdown > 0) {
                mTvCountDownTimer.start(countdown + 5000);
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Unlike start, this adds no 5000 ms and does not hide the bar. Any difference, even a
     * negative one, goes to the timer as it is.
     */
    public void startDay(Context context, String endTime) {
        if (!TextUtils.isEmpty(endTime)) {
            setCountDownTimer();
            final long endLongTime = DateHelper.transferStringDateToLong("yyyy-MM-dd HH:mm:ss",
                    endTime);
            final long severTime = PreferenceHelper.getUserPref(context,
                    "server_time", 0L);
            final long countdown = endLongTime - severTime;
            mTvCountDownTimer.start(countdown);
        }
    }

    public void stop() {
        mTvCountDownTimer.stop();
    }

    public void setOnCountdownEndListener(CountdownView.OnCountdownEndListener onCountdownEndListener) {
        mTvCountDownTimer.setOnCountdownEndListener(onCountdownEndListener);
    }

    public OrderDetailBottomView(Context context) {
        super(context);
        init(context, null);
    }

    public OrderDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OrderDetailBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_bottom, this, true);
        mTvOK = ((TextView) findViewById(R.id.btn_ok));
        mTvSuffix = ((TextView) findViewById(R.id.suffix));
        mTvCancelOrder = ((TextView) findViewById(R.id.cancelOrder));
        mTvCountDownTimer = ((CountdownView) findViewById(R.id.countDownTimer));
    }

    /**
     * Set only in init, and every public method uses them without a null check.
     */
    private TextView mTvOK;
    private TextView mTvSuffix;
    private TextView mTvCancelOrder;
    private CountdownView mTvCountDownTimer;

    /**
     * Sets the countdown to show only days and hours, each with its suffix. It also sets the
     * prefix text and blanks the cancel text.
     */
    public void setCountDownTimer() {
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        builder.setShowDay(true);
        builder.setShowHour(true);
        builder.setShowMinute(false);
        builder.setShowMillisecond(false);
        builder.setShowSecond(false);
        mTvSuffix.setText("还剩 ");
        builder.setSuffixDay("天");
        builder.setSuffixHour("时");
        mTvCancelOrder.setText("");
        mTvCountDownTimer.dynamicShow(builder.build());
    }
}
