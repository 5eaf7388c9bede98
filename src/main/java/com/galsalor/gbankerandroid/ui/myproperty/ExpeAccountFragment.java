/*
 * Shows the Expe account tab from a MyProperty passed in at creation, with interest, money,
 * current profit and gold value figures. newInstance stores the model in the arguments through
 * Parceler. onCreateView binds the views, unwraps the model, fills the text and colors the profit
 * figure by its sign, then wires one shared click listener to nine views. Buying first runs an
 * asynchronous real-name query whose callback owns a progress dialog and opens either the buy
 * screen or the verification screen. Selling and the detail lines open their screens directly.
 */
package com.galsalor.gbankerandroid.ui.myproperty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.model.MyProperty;
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.model.buygold.BuySellGoldOrderType;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.about.FAQActivity;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldActivity;
import com.galsalor.gbankerandroid.ui.expe.ExpeProfitAndLossActivity;
import com.galsalor.gbankerandroid.ui.expe.gold.ExpeGoldHistoryActivity;
import com.galsalor.gbankerandroid.ui.expe.money.ExpePaperHistoryActivity;
import com.galsalor.gbankerandroid.ui.history.ProfitDetailActivity;
import com.galsalor.gbankerandroid.ui.sellgold.SellGoldActivity;
import com.galsalor.gbankerandroid.ui.verify.VerifyRealNameActivity;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyLine;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyQuestionView;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyView;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

import java.util.Locale;

import org.parceler.Parcels;

public class ExpeAccountFragment extends MyPropertyFragment {

    public static final int TAB_INDEX = 0;

    private static final String BUNDLE_KEY_ARG_MY_PROPERTY = "myProperty";
    /**
     * Holds the dialog shown during the real-name query; at most one is referenced, since
     * newProgressDlg closes any existing one first.
     */
    protected ProgressDlgView mProgressDlg;
    /**
     * Null when the arguments carry no model; the money, profit and circle click handlers check it
     * before reading.
     */
    private MyProperty myProperty;

    @InjectView(R.id.myPropertyView)
    MyPropertyView myPropertyView;

    @InjectView(R.id.myproperty_expe_interest)
    MyPropertyLine mExpeInterest;

    @InjectView(R.id.myproperty_expe_money)
    MyPropertyLine mExpeMoney;

    @InjectView(R.id.myproperty_expe_current_profit_loss)
    MyPropertyLine mExpeCurrentProfitLoss;

    @InjectView(R.id.myproperty_expe_buy)
    TextView mBtnBuy;

    @InjectView(R.id.myproperty_expe_sell)
    TextView mBtnSell;

    @InjectView(R.id.myproperty_faq_container)
    ViewGroup mVgFaqContainer;

    @InjectView(R.id.myproperty_tv_gold_profit_loss_container)
    ViewGroup mVgProfitLossContainer;

    @InjectView(R.id.myproperty_tv_gold_value_now_container)
    ViewGroup mVgGoldValueNowContainer;

    @InjectView(R.id.myproperty_tv_gold_average_buy_cost_container)
    ViewGroup mVgGoldAverageBuyCoseContainer;

    @InjectView(R.id.myproperty_tv_gold_profit_loss)
    TextView mTvProfitLoss;

    @InjectView(R.id.myproperty_tv_gold_value_now)
    TextView mTvValueNow;

    @InjectView(R.id.myproperty_tv_gold_average_buy_cost)
    TextView mTvAverageBuyCost;

    @Override
    protected String getTabName() {
        return "体验金";
    }

    @Override
    protected int getTabIndex() {
        return TAB_INDEX;
    }

    /**
     * Same pattern as the cash tab: the model goes into the arguments bundle through Parceler and
     * is read back in onCreateView.
     */
    public static ExpeAccountFragment newInstance(MyProperty myProperty) {
        ExpeAccountFragment expeAccountFragment = new ExpeAccountFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_KEY_ARG_MY_PROPERTY, Parcels.wrap(myProperty));
        expeAccountFragment.setArguments(bundle);

        return expeAccountFragment;
    }

    /**
     * One listener for all nine wired views, dispatching on view id; a case here has no effect
     * unless onCreateView also attaches the listener to that view.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.myproperty_expe_buy:
                    // Buying does not open the buy screen directly: it asks VerifyManager whether
                    // the logged-in user's phone has real-name info and lets
                    // queryUserHasRealInfoUiCallback decide which screen to open.
                    VerifyManager.getInstance().queryUserHasRealInfo(getActivity(),
                            LoginManager.getInstance().getUserInfo(getActivity()).getPhone(),
                            queryUserHasRealInfoUiCallback);
                    break;

                case R.id.myproperty_expe_sell:
                    SellGoldActivity.startActivity(getActivity(), BuySellGoldOrderType.EXPE);
                    // Set right after launching, so the refresh flag is raised even if the user
                    // leaves the sell screen without selling.
                    MyPropertyActivity.needRefreshMyProperty = true;
                    break;

                case R.id.myproperty_expe_money:
                    if (myProperty != null) {
                        ExpePaperHistoryActivity.startActivity(getActivity(), myProperty.getExpeMoney(), myProperty.getExpeExpirationTime());
                    }
                    break;

                case R.id.myproperty_expe_interest:
                    // Reuses the accumulated profit detail screen, passing -2 and the tab name
                    // where the cash tab passes -1 and an empty string.
                    ProfitDetailActivity.startActivity(getActivity(), ProfitType.ACCUMULATED_PROFIT, -2, "体验金");
                    break;

                case R.id.myproperty_expe_current_profit_loss:
                    if (myProperty != null) {
                        ExpeProfitAndLossActivity.startActivity(getActivity(), myProperty.getExpeCurrentProfitAndLoss(), myProperty.getExpeSumProfitAndLoss());
                    }
                    break;

                // All four help areas fall through to the same case and show a fresh
                // MyPropertyQuestionView on each tap.
                case R.id.myproperty_faq_container:
                case R.id.myproperty_tv_gold_profit_loss_container:
                case R.id.myproperty_tv_gold_value_now_container:
                case R.id.myproperty_tv_gold_average_buy_cost_container:
                    MyPropertyQuestionView goldAccountQuestionView = new MyPropertyQuestionView(getActivity());
                    goldAccountQuestionView.show();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expe_account, container, false);
        ButterKnife.inject(this, view);

        // If the arguments hold no model, every value keeps its layout default, but the listeners
        // below are still attached.
        Parcelable parcelable = getArguments().getParcelable(BUNDLE_KEY_ARG_MY_PROPERTY);
        if (parcelable != null) {
            myProperty = Parcels.unwrap(parcelable);
            if (myProperty != null) {
                myPropertyView.setMyProperty(myProperty);

                // Each amount goes through StringHelper.toRmb with false, as on the cash tab; the
                // three lines get the 元 unit label, while the plain text views below get none.
                mExpeInterest.setValue(StringHelper.toRmb(myProperty.getExpeInterest(), false), "元");
                mExpeMoney.setValue(StringHelper.toRmb(myProperty.getExpeMoney(), false), "元");
                mExpeCurrentProfitLoss.setValue(StringHelper.toRmb(myProperty.getExpeCurrentProfitAndLoss(), false), "元");

                mTvValueNow.setText(StringHelper.toRmb(myProperty.getExpeGoldValue(), false));
                mTvAverageBuyCost.setText(StringHelper.toRmb(myProperty.getExpeAvgGoldPrice(), false));

                // The sign picks the prefix and color: 150 shows "+" before toRmb(150, false) in
                // red_dark, -150 shows toRmb(-150, false) unchanged in green, and 0 shows toRmb(0,
                // false) in black.
                long profitLoss = myProperty.getExpeProfitAndLoss();
                if (profitLoss > 0) {
                    mTvProfitLoss.setText(String.format(Locale.CHINA, "+%s", StringHelper.toRmb(profitLoss, false)));
                    mTvProfitLoss.setTextColor(getResources().getColor(R.color.red_dark));
                } else if (profitLoss < 0) {
                    mTvProfitLoss.setText(StringHelper.toRmb(profitLoss, false));
                    mTvProfitLoss.setTextColor(getResources().getColor(R.color.green));
                } else {
                    mTvProfitLoss.setText(StringHelper.toRmb(profitLoss, false));
                    mTvProfitLoss.setTextColor(getResources().getColor(R.color.black));
                }
            }
        }

        // Opens the gold history screen only once a model has loaded; the screen gets no data from
        // this fragment.
        myPropertyView.setOnCircleViewClickListener(new MyPropertyView.CircleViewClickListener() {
            @Override
            public void onCircleViewClick() {
                if (myProperty != null) {
                    ExpeAccountFragment.this.getActivity().startActivity(new Intent(ExpeAccountFragment.this.getActivity(), ExpeGoldHistoryActivity.class));
                }
            }
        });

        // The question icon on the summary view opens a fixed FAQ page, whether or not a model was
        // loaded.
        myPropertyView.setOnQuestionViewClickListener(new MyPropertyView.QuestionViewClickListener() {
            @Override
            public void onQuestionViewClick() {
                FAQActivity.startActivity(getActivity(), "http://static.app-help.example/static/html/app/faq/zn.html?open=h6");
            }
        });

        // These nine calls must cover every id handled in mOnClickListener, which does nothing for
        // other ids.
        mBtnBuy.setOnClickListener(mOnClickListener);
        mBtnSell.setOnClickListener(mOnClickListener);
        mExpeMoney.setOnClickListener(mOnClickListener);
        mExpeInterest.setOnClickListener(mOnClickListener);
        mExpeCurrentProfitLoss.setOnClickListener(mOnClickListener);
        mVgFaqContainer.setOnClickListener(mOnClickListener);
        mVgProfitLossContainer.setOnClickListener(mOnClickListener);
        mVgGoldValueNowContainer.setOnClickListener(mOnClickListener);
        mVgGoldAverageBuyCoseContainer.setOnClickListener(mOnClickListener);

        return view;
    }

    /**
     * Does nothing when no dialog is open, so every callback path can call it unconditionally.
     */
    private void ensureProgressDlgClosed() {
        if (mProgressDlg != null) {
            mProgressDlg.close();
            mProgressDlg = null;
        }
    }

    /**
     * Closes any previous dialog before creating a new one, so a second query never leaves an
     * earlier dialog on screen unreferenced.
     */
    private void newProgressDlg() {
        ensureProgressDlgClosed();

        mProgressDlg = new ProgressDlgView(getActivity());
        mProgressDlg.show();
    }

    /**
     * Drives the buy flow: onPreExecute opens the progress dialog, and both onPostExecute and
     * onCancelled close it.
     */
    protected ConcurrentManager.IUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback = new ConcurrentManager.IUiCallback<GbResponse<RealInfo>>() {
        @Override
        public final void onPreExecute() {
            newProgressDlg();
        }

        @Override
        public final void onPregressUpdate(int value) {
        }

        @Override
        public final void onPostExecute(GbResponse<RealInfo> result) {
            // A null result is treated as a network failure and only shows the no-network toast.
            if (result == null) {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            } else {
                if (result.isSucc()) {
                    // Only a successful response with real-name info opens the buy screen and
                    // raises the refresh flag; without that info the user is sent to real-name
                    // verification instead.
                    if (result.getParsedResult().isHasRealInfo()) {
                        BuyGoldActivity.startActivity(getActivity(), null);
                        MyPropertyActivity.needRefreshMyProperty = true;
                    } else {
                        VerifyRealNameActivity.startActivity(getActivity(), true);
                    }
                } else {
                    // A failed response is passed whole to ToastHelper for the message.
                    ToastHelper.showToast(getActivity(), result);
                }
            }

            // Runs after all three branches, so the dialog closes whatever the outcome.
            ensureProgressDlgClosed();
        }

        @Override
        public final void onCancelled() {
            // A cancelled query closes the dialog without opening any screen.
            ensureProgressDlgClosed();
        }
    };
}
