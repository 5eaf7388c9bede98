/*
 * Shows the live gold price as an animated title in the main action bar and sends taps on its FAQ
 * icon and action text to other screens. A gold-price broadcast received through
 * LocalBroadcastManager and a weight-unit event from WeightUnitChangedEventBus both lead into
 * setGoldPrice. setGoldPrice stores the price in cents per gram and formats it for the chosen
 * unit. Neither source delivers anything until its start method is called. Each start call should
 * be matched by its stop call so the receiver and handler are released when the host goes away.
 */
package com.galsalor.gbankerandroid.ui.view.actionbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.ctrl.LoginStateAwareOnClickListener;
import com.galsalor.gbankerandroid.app.ctrl.WeightUnitChangedEventBus;
import com.galsalor.gbankerandroid.biz.unit.GoldWeightUnit;
import com.galsalor.gbankerandroid.biz.unit.WeightUnitBizHelper;
import com.galsalor.gbankerandroid.ui.about.FAQActivity;
import com.galsalor.gbankerandroid.ui.priceremind.PriceRemindActivity;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ActionBarMain extends AbstractActionBar implements
                              ViewSwitcher.ViewFactory {

    /**
     * Switcher whose two TextViews come from makeView; each setText swaps them using the enter and
     * exit animations set in init.
     */
    private TextSwitcher mTvTitle;
    private ImageView mIvFaq;
    private TextView mTvAction;

    /**
     * Opens the price-reminder screen; the LoginStateAwareOnClickListener base decides when
     * clickLogic runs.
     */
    LoginStateAwareOnClickListener mLoginStatusAwaredOnClick = new LoginStateAwareOnClickListener() {
        @Override
        protected void clickLogic(View v) {
            getContext().startActivity(new Intent(getContext(), PriceRemindActivity.class));
        }
    };

    /**
     * Redraws the title in the newly chosen unit from the last stored price, so no new price
     * broadcast is needed.
     */
    private final WeightUnitChangedEventBus.WeightUnitChangedHandler mWeightUnitChangedHandler  = new WeightUnitChangedEventBus.WeightUnitChangedHandler() {
        @Override
        public void onEvent(WeightUnitChangedEventBus.WeightUnitChangedEvent event) {
            setGoldPrice(mCentsPerG, event.getWeightUnit());
        }
    };

    /**
     * Last price given to setGoldPrice, in cents per gram. It is 0 until the first price arrives,
     * so a unit change before then formats a zero price.
     */
    private long mCentsPerG;

    private final BroadcastReceiver mPriceChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED".equals(intent.getAction())){
                long centsPerG = intent.getLongExtra("keyPrice", -1L);
                // The -1 default marks a missing extra; only a positive price is shown, and zero,
                // negative or missing values leave the title unchanged.
                if (centsPerG > 0) {
                    // A price broadcast carries no unit, so the current unit is looked up on every
                    // update.
                    setGoldPrice(centsPerG, WeightUnitBizHelper.getWeightUnit(getContext()));
                }
            }
        }
    };

    private final View.OnClickListener mFaqOnClickListener = new View.OnClickListener(){

        @Override
        @Instrumented
        public void onClick(View v) {
            // Reports the click to the GrowingIO agent before opening the FAQ screen.
            VdsAgent.onClick(this, v);
            getContext().startActivity(new Intent(getContext(), FAQActivity.class));
        }
    };

    public ActionBarMain(Context context) {
        super(context);
        init(context);
    }

    public ActionBarMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActionBarMain(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors: inflates the layout into this view, wires the FAQ icon and
     * action text to their listeners, and prepares the title switcher.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.actionbar_main, this, true);
        mTvTitle = (TextSwitcher) findViewById(R.id.actionbar_main_title);
        mTvAction = (TextView) findViewById(R.id.actionbar_main_action);
        mIvFaq = (ImageView) findViewById(R.id.actionbar_main_faq);
        mIvFaq.setOnClickListener(mFaqOnClickListener);
        mTvAction.setOnClickListener(mLoginStatusAwaredOnClick);
        // The factory must be set before any setText on the switcher, because setFactory is what
        // creates its two child TextViews.
        mTvTitle.setFactory(this);

        // A new price slides in from the bottom while the old text leaves through the top.
        mTvTitle.setInAnimation(AnimationUtils.loadAnimation(getContext(),
                                                           R.anim.dialog_enter_from_bottom));
        mTvTitle.setOutAnimation(AnimationUtils.loadAnimation(getContext(),
                                                            R.anim.dialog_exit_from_top));
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        // The dimension is already converted to pixels, so COMPLEX_UNIT_PX keeps it from being
        // scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                             getResources().getDimensionPixelSize(R.dimen.txt_size_sub_title));
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                              ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.txt_light));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Fake bold on the paint is added on top of the bold typeface, so fonts without a real
        // bold face still draw heavier.
        textView.getPaint().setFakeBoldText(true);
        return textView;
    }

    /**
     * Price updates arrive only between this call and stopPriceMonitoring; the filter accepts just
     * the gold-price action.
     */
    public void startPriceMonitoring(){
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mPriceChangedReceiver,
                                                                         new IntentFilter(
                                                                                 "com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED"));
    }

    public void stopPriceMonitoring(){
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mPriceChangedReceiver);
    }

   /**
    * Stores the price before formatting so later unit changes can redraw it. MG and G use
    * different StringHelper formatters, a unit matching neither case leaves the text unchanged,
    * and a null unit throws from the switch.
    */
   public void setGoldPrice(long centsPerG, GoldWeightUnit displayUnit) {
       mCentsPerG = centsPerG;
        switch (displayUnit){
            case MG:
                mTvTitle.setText(StringHelper.yuanPerMg(null, centsPerG, null));
                break;
            case G:
                mTvTitle.setText(StringHelper.yuanPerG(null, centsPerG, null));
                break;
        }
    }

    /**
     * Registers with the shared bus; pair it with stopListeningUnitChange so the bus stops holding
     * this view's handler.
     */
    public void startListeningUnitChange() {
        WeightUnitChangedEventBus.getInstance().register(mWeightUnitChangedHandler);
    }

    public void stopListeningUnitChange() {
        WeightUnitChangedEventBus.getInstance().unregister(mWeightUnitChangedHandler);
    }
}
