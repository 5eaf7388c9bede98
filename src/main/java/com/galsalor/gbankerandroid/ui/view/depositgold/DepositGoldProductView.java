/*
 * Provides a tappable card for a gold deposit product. Construction inflates the card layout,
 * binds its views and installs the click listener. When the card is built from XML, construction
 * also applies custom attributes for name, summary, tips, colors and icon. setDeposit stores the
 * product and shows its rate, while setRate shows a rate on its own. A tap opens the fixed-term
 * deposit screen or the demand-gold screen according to the stored product's type, and does
 * nothing until a non-null product is stored.
 */
package com.galsalor.gbankerandroid.ui.view.depositgold;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.ui.demandgold.DemandGoldActivity;
import com.galsalor.gbankerandroid.ui.depositgold.DepositGoldActivity;
import com.galsalor.gbankerandroid.ui.view.FirstLetterBiggerTextView;
import com.galsalor.gbankerandroid.util.StringHelper;

public class DepositGoldProductView extends FrameLayout {
    @InjectView(R.id.deposit_name)
    TextView mTvDepositName;
    @InjectView(R.id.deposit_summary) TextView mTvDepositSummary;
    @InjectView(R.id.deposit_rate)
    FirstLetterBiggerTextView mTvDepositRate;
    @InjectView(R.id.deposit_tips) TextView mTvDepositTips;
    @InjectView(R.id.deposit_icon) ImageView mIvDepositIcon;
    @InjectView(R.id.right_square)
    ViewGroup mVgRightSquare;

    private Context mContext;

    private Deposit depositProduct;

    public DepositGoldProductView(Context context) {
        super(context);
        init(context, null);
    }

    public DepositGoldProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DepositGoldProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * mOnClickedListener is already set when this runs, because field initializers run after
     * super(...) and before the constructor body calls init.
     */
    private void init(Context context, AttributeSet attrs){
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.item_deposit_gold_product, this, true);
        ButterKnife.inject(this);
        setOnClickListener(mOnClickedListener);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.DepositGoldProductView, 0, 0);

            try {
                // These positions must match the order of attributes in the DepositGoldProductView
                // styleable, since TypedArray indexes follow that order.
                int indexSrc = 0;
                int indexDepositName = 1;
                int indexDepositSummary = 2;
                int indexDepositTip = 3;
                int indexDepositTipTextColor = 4;
                int indexDepositRateBackground = 5;

                // Empty or absent text attributes keep whatever text the layout set.
                String name = a.getString(indexDepositName);
                if (!TextUtils.isEmpty(name)) {
                    mTvDepositName.setText(name);
                }

                String summary = a.getString(indexDepositSummary);
                if (!TextUtils.isEmpty(summary)) {
                    mTvDepositSummary.setText(summary);
                }

                String tips = a.getString(indexDepositTip);
                if(!TextUtils.isEmpty(tips)) {
                    mTvDepositTips.setText(tips);
                }

                // Both colors fall back to gold_dark_general when their attribute is missing.
                int background = a.getColor(indexDepositRateBackground,
                        getResources().getColor(R.color.gold_dark_general));
                mVgRightSquare.setBackgroundColor(background);

                int color = a.getColor(indexDepositTipTextColor,
                        getResources().getColor(R.color.gold_dark_general));
                mTvDepositTips.setTextColor(color);

                // A missing icon attribute yields -1, which the id > 0 check skips, so the
                // layout's own image stays.
                int id = a.getResourceId(indexSrc, -1);
                if(id > 0) {
                    mIvDepositIcon.setImageResource(id);
                }
            } catch (Exception e) {
                // A failure while reading attributes is only printed. The finally block still
                // recycles the TypedArray.
                e.printStackTrace();
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * A null product clears the stored one, so taps stop launching. The rate text keeps its
     * previous value.
     */
    public void setDeposit(Deposit depositProduct){
        this.depositProduct = depositProduct;
        if (depositProduct != null) {
            mTvDepositRate.setTextString(StringHelper.toPercent(depositProduct.getRate()));

        }
    }


    private final OnClickListener mOnClickedListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(depositProduct!=null){
                // For example, type 1 opens the deposit screen with no arguments, while type 0 or
                // a negative type opens the demand-gold screen with the product's rate.
                if(depositProduct.getDepositType() > 0){
                    DepositGoldActivity.startActivity(mContext);
                }else{
                    DemandGoldActivity.startActivity(mContext, depositProduct.getRate());
                }
            }
        }
    };

    /**
     * Changes only the displayed rate. The stored product, and therefore tap behavior, stays the
     * same.
     */
    public void setRate(int rate) {
        mTvDepositRate.setTextString(StringHelper.toPercent(rate));
    }
}
