/*
 * A full-screen overlay, added straight to the WindowManager, that warns of a gold price change
 * during a buy or sell and shows a message, a gold price and buy- or sell-specific buttons. OK and
 * Cancel notify the optional OnDialogClosed and then close. The back arrow, the empty area, a
 * touch outside the visible bounds and a released Back key close without notifying. Callers
 * configure it with setDealType, setMessage, setActionBarTitle, setGoldPrice and
 * setOnDialogClosed, then call show. Every exit goes through close, which removes the view via
 * WindowManagerHelper.
 */
package com.galsalor.gbankerandroid.ui.view.buygold;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.unit.GoldWeightUnit;
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.ui.view.GoldPriceView;
import com.galsalor.gbankerandroid.ui.view.OnDialogClosed;
import com.galsalor.gbankerandroid.ui.view.actionbar.ActionBarNormal;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class GoldPriceChangeView extends LinearLayout {

    private Button mBtnCancel;
    private Button mBtnOk;
    private TextView mTvBuyWeight;

    private Context mContext;
    private OnDialogClosed onDialogClosed;
    private GoldPriceView goldPriceView;
    private ActionBarNormal actionBarNormal;
    //空白区域，点击时关闭窗口
    private View mEmptyView;
    //交易类型。
    private DealType dealType;
    /**
     * 标题栏返回按钮的点击事件。
     */
    private final View.OnClickListener mBackClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            //直接关闭
            close();
        }
    };
    /**
     * 空白区域点击事件。
     */
    private final View.OnClickListener mEmptyViewClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            close();
        }
    };
    /**
     * Both buttons share this listener. It notifies the callback according to the view id and then
     * closes in every case, so the window closes even when no callback is set.
     */
    private final OnClickListener mBtnClickedListener = new OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.btn_ok:
                    if (onDialogClosed != null) {
                        onDialogClosed.onOk(new Object());
                    }
                    break;
                case R.id.btn_cancel:
                    if (onDialogClosed != null) {
                        onDialogClosed.onCancel();
                    }
                    break;
                default:
                    break;
            }
            close();
        }
    };

    /**
     * 构造函数。
     *
     * @param context 上下文
     */
    public GoldPriceChangeView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 构造函数。
     *
     * @param context         上下文。
     * @param mCurrentType    收益类型（未使用）。
     */
    public GoldPriceChangeView(Context context, ProfitType mCurrentType) {
        super(context);
        init(context);
    }

    /**
     * 从XML布局中创建时使用的构造函数。
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public GoldPriceChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoldPriceChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化动作。
     *
     * @param context 上下文
     */
    private void init(Context context) {
        //把上下文交给目前用到的通过对象。
        mContext = context;
        //内容是在这里进行处理了。
        LayoutInflater.from(context).inflate(R.layout.dialog_buggold_order_price_change, this, true);
        // findViewById searches this view's own hierarchy, which now holds the inflated layout.
        // Each cast assumes the layout declares that id with that view type.
        mTvBuyWeight = (TextView) findViewById(R.id.buy_weight);
        goldPriceView = (GoldPriceView) findViewById(R.id.gold_price_view);
        actionBarNormal = (ActionBarNormal) findViewById(R.id.action_bar_normal);
        mEmptyView = findViewById(R.id.empty_view);
        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
        mBtnOk = (Button) findViewById(R.id.btn_ok);

        mBtnCancel.setOnClickListener(mBtnClickedListener);
        mBtnOk.setOnClickListener(mBtnClickedListener);
        mEmptyView.setOnClickListener(mEmptyViewClickedListener);
        actionBarNormal.setBackListener(mBackClickedListener);
    }

    /**
     * 设置本窗口的交易类型，是买入还是卖出。
     *
     * @param dealType 买入（BUY） / 卖出（SELL）
     */
    public void setDealType(DealType dealType) {
        this.dealType = dealType;
        // A null dealType makes this switch throw NullPointerException, so callers pass BUY or
        // SELL. The default branch leaves the labels from the layout untouched.
        switch (dealType) {
            case BUY:
                mBtnCancel.setText("先不买了");
                mBtnOk.setText("我要买");
                break;
            case SELL:
                mBtnCancel.setText("先不卖了");
                mBtnOk.setText("我要卖");
                break;
            default:
                break;
        }
    }

    /**
     * 设置提醒信息。
     *
     * @param message 提醒信息。
     */
    public void setMessage(String message) {
        mTvBuyWeight.setText(message);
    }

    /**
     * 设置标题栏的文字。
     *
     * @param title 标题
     */
    public void setActionBarTitle(String title) {
        actionBarNormal.setTitle(title);
    }


    /**
     * Sets the order price icon first, then passes centsPerG, unit and mPrefix unchanged to
     * GoldPriceView.setCentsPerG for display.
     */
    public void setGoldPrice(long centsPerG, GoldWeightUnit unit, String mPrefix) {
        //设置需要显示的drawable
        goldPriceView.setDrawable(R.drawable.ic_order_gold_price);
        //显示金价的样式。
        goldPriceView.setCentsPerG(centsPerG, unit, mPrefix);
    }

    public void setOnDialogClosed(OnDialogClosed onDialogClosed) {
        this.onDialogClosed = onDialogClosed;
    }


    public void close() {
        // show and close both hand mContext to WindowManagerHelper, so the view is removed through
        // the same context it was added with.
        WindowManagerHelper.closeWindow(mContext, this);
    }

    public void show() {
        // The window covers the whole screen with a translucent format. FLAG_DIM_BEHIND is what
        // makes the dimAmount set below take effect.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                PixelFormat.TRANSLUCENT);

        lp.dimAmount = 0.5f;
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        WindowManagerHelper.showWindow(mContext, this, lp);

        // An analytics event is recorded each time the window is shown, after the view has been
        // added.
        UmsAgent.onEvent(mContext, "page_purchaseunstablegold", "show_pricereminder");

    }

    /**
     * 点在本视图的可见区域之外时关闭窗口。
     *
     * @param event 触屏事件
     * @return 是否消费了本次触屏事件。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consume = false;
        int x = (int) event.getX();
        int y = (int) event.getY();

        Rect rect = new Rect();
        // The touch point is tested against the rectangle from getGlobalVisibleRect. For a rect of
        // (0,0)-(1080,1920), a touch at y=2000 closes the window and is consumed, while one at
        // y=500 goes to LinearLayout's normal handling.
        getGlobalVisibleRect(rect);

        if (!rect.contains(x, y)) {
            close();
            consume = true;
        } else {
            consume = super.onTouchEvent(event);
        }
        return consume;
    }

    /**
     * 返回键抬起时关闭窗口。
     *
     * @param event 本次的按键事件
     * @return 是否捕获本次的按键事件。
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = true;
        // Only the key-up of Back closes the window and reports the event as handled. Back's
        // key-down and every other key are dispatched normally through super.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (KeyEvent.ACTION_UP == event.getAction())) {
            close();
        } else {
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }

    /**
     * BUY and SELL choose the button labels in setDealType.
     */
    public enum DealType {BUY, SELL}
}
