/*
 * Renders one home-screen deposit promotion card. Construction inflates the card layout into this
 * LinearLayout and binds its child views; setDate then stores a HomeDepositPromotion and restyles
 * the card by its group type. setBuygold and setFinance share one shape, differing in orange
 * versus blue colors, button background and how the sold amount is formatted, and both end in
 * setRate, which fills the tag images, corner and icon images and the rate area. The stored
 * promotion is also the state read by the click listener, which opens the promotion's deposit web
 * page.
 */
package com.galsalor.gbankerandroid.ui.view.deposit;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.promotion.HomeDepositPromotion;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.StringUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeDepositItem extends LinearLayout {

    @InjectView(R.id.deposit_name)
    TextView depositName;
    @InjectView(R.id.deposit_rate)
    TextView depositRate;
    @InjectView(R.id.deposit_rate_unit)
    TextView depositRateUnit;
    @InjectView(R.id.deposit_rate_container)
    LinearLayout depositRateContainer;
    @InjectView(R.id.deposit_rate_text_container)
    LinearLayout depositRateTextContainer;
    @InjectView(R.id.deposit_rate_text)
    TextView depositRateText;
    @InjectView(R.id.deposit_rate_text_unit)
    TextView depositRateTextUnit;
    @InjectView(R.id.deposit_rate_url)
    AppCompatImageView depositRateUrl;

    @InjectView(R.id.deposit_container)
    FrameLayout depositContainer;
    @InjectView(R.id.deposit_document)
    TextView depositDocument;
    @InjectView(R.id.deposit_submit)
    TextView depositSubmit;
    @InjectView(R.id.deposit_already_buy)
    TextView depositAlreadyBuy;

    @InjectView(R.id.deposit_submit_container)
    LinearLayout depositSubmitContainer;

    @InjectView(R.id.deposit_corner_tag_img_url)
    ImageView depositCornerTagImgUrl;
    @InjectView(R.id.deposit_icon_url)
    ImageView depositIconUrl;
    @InjectView(R.id.tag_imgs)
    LinearLayout depositTagImgs;

    /**
     * Set only by setDate and read by every styling step and by the click listener; it stays null
     * until setDate runs.
     */
    private HomeDepositPromotion homeDepositPromotion;
    private Context mContext;

    public HomeDepositItem(Context context) {
        super(context);
        init(context);
    }

    public HomeDepositItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeDepositItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this item, which
     * ButterKnife.inject needs before it can bind the fields. Listeners are attached last because
     * the fields are null until inject runs. The listener field is already set at this point,
     * since field initializers run before the constructor body that calls init.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_home_deposit_promotion, this, true);
        ButterKnife.inject(this);
        depositSubmit.setOnClickListener(mAddDepositGoldClickedListener);
        depositSubmitContainer.setOnClickListener(mAddDepositGoldClickedListener);
    }


    /**
     * Group type 1 styles the card for buying gold and 2 for finance; any other value, or a null
     * promotion, leaves the views as they were. A null still replaces the stored promotion, so
     * clicks stop opening a page.
     */
    public void setDate(HomeDepositPromotion homeDepositPromotion) {
        this.homeDepositPromotion = homeDepositPromotion;
        if (this.homeDepositPromotion != null) {
            switch (homeDepositPromotion.getGroupType()) {
                case 1: {
                    setBuygold();
                }
                break;
                case 2: {
                    setFinance();
                }
                break;
            }
        }
    }

    private void setBuygold() {
        depositName.setText(homeDepositPromotion.getName());
        // The color is stored without its leading '#', so FF8800 becomes #FF8800; a value
        // Color.parseColor cannot read makes it throw.
        if (!TextUtils.isEmpty(homeDepositPromotion.getColor())){
            depositDocument.setTextColor(Color.parseColor("#" + homeDepositPromotion.getColor()));
        }
        depositDocument.setText(homeDepositPromotion.getDocument());
        depositSubmitContainer.setBackgroundResource(R.drawable.selector_btn_buygold);
        depositSubmit.setTextColor(mContext.getResources().getColor(R.color.orange_normal));
        depositRateText.setTextColor(mContext.getResources().getColor(R.color.orange_normal));
        depositRateTextUnit.setTextColor(mContext.getResources().getColor(R.color.orange_normal));
        depositRate.setTextColor(mContext.getResources().getColor(R.color.orange_normal));
        depositRateUnit.setTextColor(mContext.getResources().getColor(R.color.orange_normal));
        depositAlreadyBuy.setTextColor(mContext.getResources().getColor(R.color.orange_pressed));
        // The sold amount is a gold weight formatted by StringHelper.toG, wrapped between the
        // literal prefix and a closing parenthesis.
        depositAlreadyBuy.setText("(已售" + StringHelper.toG(homeDepositPromotion.getAlreadyBuyGold()) + ")");
        setRate();
    }

    private void setFinance() {
        depositName.setText(homeDepositPromotion.getName());
        if (!TextUtils.isEmpty(homeDepositPromotion.getColor())){
            depositDocument.setTextColor(Color.parseColor("#" + homeDepositPromotion.getColor()));
        }
        depositDocument.setText(homeDepositPromotion.getDocument());
        depositSubmitContainer.setBackgroundResource(R.drawable.selector_btn_finance);
        depositSubmit.setTextColor(mContext.getResources().getColor(R.color.blue_normal));
        depositRateText.setTextColor(mContext.getResources().getColor(R.color.blue_normal));
        depositRateTextUnit.setTextColor(mContext.getResources().getColor(R.color.blue_normal));
        depositRate.setTextColor(mContext.getResources().getColor(R.color.blue_normal));
        depositRateUnit.setTextColor(mContext.getResources().getColor(R.color.blue_normal));
        depositAlreadyBuy.setTextColor(mContext.getResources().getColor(R.color.blue_pressed));
        // Same label as the gold card, but the sold amount is money formatted by
        // StringHelper.toRmb.
        depositAlreadyBuy.setText("(已售" + StringHelper.toRmb(homeDepositPromotion.getAlreadyBuyMoney()) + ")");
        setRate();
    }


    /**
     * Runs after the group styling so that a non-empty icon URL can override the button and
     * sold-label colors with gray ones.
     */
    private void setRate() {
        List<String> tagImgList = homeDepositPromotion.getTagImgUrl();
        // Old tags are removed only when the new list has entries. Each non-empty URL adds an
        // image of the deposit_item dimensions plus a 10-pixel spacer, so two URLs give four
        // children, with a spacer after the last image too.
        if (tagImgList != null && tagImgList.size() > 0) {
            depositTagImgs.removeAllViews();
            for (String item : tagImgList) {
                if(!StringUtil.isEmpty(item)){
                    AppCompatImageView imageView = new AppCompatImageView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.deposit_item_width), (int) getResources().getDimension(R.dimen.deposit_item_height));
                    depositTagImgs.addView(imageView, lp);
                    ImageLoader.getInstance().displayImage(item, imageView, ImageUtils.getDisplayImageOptions());

                    View view = new View(mContext);
                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(10, ViewGroup.LayoutParams.MATCH_PARENT);
                    depositTagImgs.addView(view, lparams);
                }

            }
        }

        // The corner and icon images load asynchronously through the universal image loader and
        // are skipped when their URL is empty.
        if (!TextUtils.isEmpty(homeDepositPromotion.getCornerTagImgUrl())) {
            ImageLoader.getInstance().displayImage(homeDepositPromotion.getCornerTagImgUrl(), depositCornerTagImgUrl, ImageUtils.getDisplayImageOptions());
        }

        // Replaces the orange or blue button and sold-label styling chosen just before with a gray
        // look, then loads the icon.
        if (!TextUtils.isEmpty(homeDepositPromotion.getIconUrl())) {
            depositSubmitContainer.setBackgroundResource(R.drawable.shape_bg_btn_over_normal);
            depositSubmit.setTextColor(mContext.getResources().getColor(R.color.gray_general));
            depositAlreadyBuy.setTextColor(mContext.getResources().getColor(R.color.divider_color));
            ImageLoader.getInstance().displayImage(homeDepositPromotion.getIconUrl(), depositIconUrl, ImageUtils.getDisplayImageOptions());
        }

        // Each type makes exactly one of the three rate views visible: 1 shows rateText, 2 the
        // rate image, 3 the numeric rate as a percent, and 4 rateText with its unit. INVISIBLE
        // rather than GONE keeps the hidden views' space, so the card layout does not shift. An
        // unknown type changes nothing.
        switch (homeDepositPromotion.getRateType()) {
            case 1: {
                depositRateUrl.setVisibility(View.INVISIBLE);
                depositRateContainer.setVisibility(View.INVISIBLE);
                depositRateTextContainer.setVisibility(View.VISIBLE);
                depositRateText.setText(homeDepositPromotion.getRateText());
            }
            break;
            case 2: {
                depositRateUrl.setVisibility(View.VISIBLE);
                depositRateContainer.setVisibility(View.INVISIBLE);
                depositRateTextContainer.setVisibility(View.INVISIBLE);
                // With an empty rate URL the image view is shown but keeps whatever it displayed
                // before.
                if (!TextUtils.isEmpty(homeDepositPromotion.getRateUrl())) {
                    ImageLoader.getInstance().displayImage(homeDepositPromotion.getRateUrl(), depositRateUrl, ImageUtils.getDisplayImageOptions());
                }
            }
            break;
            case 3: {
                depositRateUrl.setVisibility(View.INVISIBLE);
                depositRateContainer.setVisibility(View.VISIBLE);
                depositRateTextContainer.setVisibility(View.INVISIBLE);
                depositRate.setText(StringHelper.toPercent(homeDepositPromotion.getRate(), false));
            }
            break;
            case 4: {
                depositRateUrl.setVisibility(View.INVISIBLE);
                depositRateContainer.setVisibility(View.INVISIBLE);
                depositRateTextContainer.setVisibility(View.VISIBLE);
                depositRateText.setText(homeDepositPromotion.getRateText());
                depositRateTextUnit.setText(homeDepositPromotion.getUnit());
            }
            break;
        }
    }

    /**
     * Shared by the submit text and its container, so a tap on either opens the same page.
     */
    private final OnClickListener mAddDepositGoldClickedListener = new OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            // The GrowingIO agent is told of the click first, whether or not a page is opened.
            VdsAgent.onClick(this, v);
            // Nothing opens before setDate supplies a promotion, or when its wap URL is empty.
            if (homeDepositPromotion != null && !TextUtils.isEmpty(homeDepositPromotion.getDepositWapUrl())) {
                GalsalorWapActivity.startActivity(mContext, homeDepositPromotion.getDepositWapUrl());
            }
        }
    };
}
