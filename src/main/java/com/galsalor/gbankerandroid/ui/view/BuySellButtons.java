/*
 * Shows buy, sell and deposit entry buttons in a row, all handled by one
 * LoginStateAwareOnClickListener through its clickLogic. Each button first checks the network and
 * shows a no-network toast when offline. Buy and sell start their activities directly. Deposit
 * first asks VerifyManager, for the logged-in user's phone, whether the user has real-name info.
 * The callback shows a progress dialog while the request runs and then opens StoreGoldActivity
 * with that flag. The deposit button can be hidden through the view's first styleable attribute.
 * mProgressDlg is shared by newProgressDlg and ensureProgressDlgClosed, which keep at most one
 * dialog open.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.ctrl.LoginStateAwareOnClickListener;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldActivity;
import com.galsalor.gbankerandroid.ui.sellgold.SellGoldActivity;
import com.galsalor.gbankerandroid.ui.storegold.StoreGoldActivity;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

public class BuySellButtons extends LinearLayout {

    /** UI elements */
    private View mBuyView;
    private View mSellView;
    private View mDepositView;
    /**
     * Non-null only while a real-name query is running; it is set by newProgressDlg and cleared by
     * ensureProgressDlgClosed.
     */
    protected ProgressDlgView mProgressDlg;

    private final LoginStateAwareOnClickListener mBtnsClickedListener = new LoginStateAwareOnClickListener() {
        @Override
        protected void clickLogic(View view) {
            // The branch is chosen by the tapped view's id; the three ids are the containers found
            // in init.
            switch (view.getId()) {
                case R.id.bsb_buy_layout: {
                    if (NetworkHelper.networkAvailable(getContext())) {
                        getContext().startActivity(new Intent(getContext(), BuyGoldActivity.class));
                    } else {
                        ToastHelper.showToast(getContext(), R.string.no_network);
                    }
                    break;
                }
                case R.id.bsb_sell_layout: {
                    if (NetworkHelper.networkAvailable(getContext())) {
                        // Sell goes through SellGoldActivity's own starter, while buy builds its
                        // Intent here.
                        SellGoldActivity.startActivity(getContext());
                    } else {
                        ToastHelper.showToast(getContext(), R.string.no_network);
                    }
                    break;
                }
                case R.id.bsb_deposit_gold_layout: {
                    // Deposit does not open an activity straight away, because StoreGoldActivity
                    // needs the real-name flag that the asynchronous query returns.
                    if (NetworkHelper.networkAvailable(getContext())) {
                        // 先请求后台，看用户是否需要实名认证
                        VerifyManager.getInstance().queryUserHasRealInfo(
                                getContext(),
                                LoginManager.getInstance().getUserInfo(getContext()).getPhone(),
                                queryUserHasRealInfoUiCallback
                        );
                    } else {
                        ToastHelper.showToast(getContext(), R.string.no_network);
                    }
                    break;
                }
            }
        }
    };

    /**
     * queryUserHasRealInfoUiCallback 查询是否已经实名认证的回调
     */
    protected ConcurrentManager.IUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback = new ConcurrentManager.IUiCallback<GbResponse<RealInfo>>() {

        @Override
        public final void onPreExecute() {
            // Replaces any dialog still open from an earlier tap before showing a new one.
            newProgressDlg();
        }

        @Override
        public final void onProgressUpdate(int i) {
        }

        @Override
        public final void onPostExecute(GbResponse<RealInfo> gbResponse) {
            // A null response is treated as a network failure. A failed response shows a toast
            // built from the response. Only a success opens StoreGoldActivity.
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    boolean hasRealInfo = gbResponse.getParsedResult().isHasRealInfo();
                    // The third argument is passed as null for this entry point.
                    StoreGoldActivity.startActivity(getContext(), hasRealInfo, null);
                } else {
                    ToastHelper.showToast(getContext(), gbResponse);
                }
            } else {
                ToastHelper.showToast(getContext(), R.string.no_network);
            }
            // Runs after all three branches, so the dialog closes whatever the outcome.
            ensureProgressDlgClosed();
        }

        @Override
        public final void onCancelled() {
            // Cancellation skips onPostExecute, so the dialog must be closed here as well.
            ensureProgressDlgClosed();
        }
    };

    public BuySellButtons(Context context) {
        super(context);
        init(context, null);
    }

    public BuySellButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BuySellButtons(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Both the context-only constructor and a view created without XML attributes pass null for
     * attrs, which skips the custom-attribute handling.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        // The children are attached to this layout, so findViewById below can find the three
        // containers.
        LayoutInflater.from(context).inflate(R.layout.view_buysell_btns, this, true);
        mBuyView = findViewById(R.id.bsb_buy_layout);
        mSellView = findViewById(R.id.bsb_sell_layout);
        mDepositView = findViewById(R.id.bsb_deposit_gold_layout);
        mBuyView.setOnClickListener(mBtnsClickedListener);
        mSellView.setOnClickListener(mBtnsClickedListener);
        mDepositView.setOnClickListener(mBtnsClickedListener);

        // 处理自定义属性
        if (attrs != null) {
            // The attributes are read through the theme so that styled values apply. The array is
            // recycled in finally so that it is released even if reading throws.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BuySellButtons, 0, 0);
            try {
                // 第一个属性：是否显示存金按钮
                boolean showDeposit = typedArray.getBoolean(0, true);
                // The default is true, so the deposit button stays visible unless the attribute is
                // explicitly false.
                if (!showDeposit) {
                    mDepositView.setVisibility(View.GONE);
                }
            } finally {
                typedArray.recycle();
            }
        }
    }

    /**
     * 确保Progress View被移除
     */
    private void ensureProgressDlgClosed() {
        // Safe to call repeatedly: nulling the field makes every later call a no-op until a new
        // dialog is created.
        if (mProgressDlg != null) {
            mProgressDlg.close();
            mProgressDlg = null;
        }
    }

    /**
     * 分配Progress Dialog，并显示
     */
    private void newProgressDlg() {
        // Closing first prevents a repeated deposit tap from leaving an earlier dialog open with
        // no reference to it.
        ensureProgressDlgClosed();

        mProgressDlg = new ProgressDlgView(getContext());
        mProgressDlg.show();
    }
}
