/*
 * A home-screen compound view that shows the total gold weight as ton, kilogram and gram digit
 * groups, each a HomeNumLayout number with a unit label, plus a paper-policy prompt with an
 * optional details link. setTotalGoldWeight splits the number's decimal digits into those groups
 * and hides any empty group. setPaperPolicy splits a prompt string into text, link label and FAQ
 * argument. getRectWithCustomSize and toPx build a row of digit tiles sized in dp.
 */
package com.galsalor.gbankerandroid.ui.view.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.about.FAQActivity;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 保险相关信息
 */
public class HomeInsuranceLayout extends LinearLayout {
    private Context mContext;
    /**
     * Each HomeNumLayout number field pairs with the unit TextView that follows it, and
     * setTotalGoldWeight shows or hides the two together.
     */
    @InjectView(R.id.insurance_all_gold_weigt_ton_iv)//总储备金 吨
            HomeNumLayout mIvInsuranceAllGoldWeigtTon;
    @InjectView(R.id.insurance_all_gold_weigt_ton)//吨
            TextView mTVInsuranceAllGoldWeigtTon;
    @InjectView(R.id.insurance_all_gold_weigt_kg_iv)//总储备金 公斤
            HomeNumLayout mIvInsuranceAllGoldWeigtKg;
    @InjectView(R.id.insurance_all_gold_weigt_kg)//总储备金 公斤
            TextView mTvInsuranceAllGoldWeigtKg;
    @InjectView(R.id.insurance_all_gold_weigt_g_iv)//总储备金 克
            HomeNumLayout mIvInsuranceAllGoldWeigtG;
    @InjectView(R.id.insurance_all_gold_weigt_g)//总储备金 克
            TextView mTvInsuranceAllGoldWeigtG;
    @InjectView(R.id.insurance_paper_policy)//保险纸质保单
            TextView mTvPaperPolicy;
    @InjectView(R.id.insurance_paper_policy_details)//保险纸质保单 查看详情
            TextView mTvPaperPolicyDetails;

    public HomeInsuranceLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeInsuranceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeInsuranceLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_insurance, this, true);
        ButterKnife.inject(this, view);
        // Dashes stay shown until setTotalGoldWeight supplies digits.
        mIvInsuranceAllGoldWeigtTon.setText("-");
        mIvInsuranceAllGoldWeigtKg.setText("-");
        mIvInsuranceAllGoldWeigtG.setText("-");
        //添加下划线
        mTvPaperPolicyDetails.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //设置抗锯齿
        mTvPaperPolicyDetails.getPaint().setAntiAlias(true);
    }

    /**
     * 纸质保单
     */
    public void setPaperPolicy() {
        String mPrompt = PromptInfoHelper.getChinesePaperPolicyPrompt(mContext);
        // The pipe is escaped because split takes a regex. Trailing empty parts are dropped, so
        // "a|b|" yields two parts: the details text is set, but no link is attached.
        final String[] strs = mPrompt.split("\\|");
        if (strs == null || strs.length < 1) {
            return;
        }
        mTvPaperPolicy.setText(strs[0]);
        if (strs.length > 1) {
            mTvPaperPolicyDetails.setText(strs[1]);
            if (strs.length > 2 && !(strs[2] == null)) {
                mTvPaperPolicyDetails.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // The click uses the third part of the prompt split in this call.
                        FAQActivity.startActivity(mContext, strs[2]);
                    }
                });
            }
        }
    }


    /**
     * Takes digits from the decimal string in groups of three, counted from the right, and always
     * ignores the last three. For 1234567890: ten digits gives ton "1" and leaves "234567890";
     * nine digits gives kg "234" and leaves "567890"; g is "567" and "890" is never shown. A lower
     * group taken after a higher one keeps its leading zeros, so 1000000000 shows 1, 000 and 000.
     * Values of three digits or fewer hide all three groups.
     */
    public void setTotalGoldWeight(long mTotalGoldWeight) {
        String strWeight = mTotalGoldWeight + "";
        String ton = "";
        String kg = "";
        String g = "";
        if (strWeight.length() > 9) {
            ton = strWeight.substring(0, strWeight.length() - 9);
            strWeight = strWeight.substring(ton.length(),ton.length()+9);
        }
        if (strWeight.length() > 6) {
            kg = strWeight.substring(0, strWeight.length() - 6);
            strWeight = strWeight.substring(kg.length(),kg.length()+6);
        }
        if (strWeight.length() > 3) {
            g = strWeight.substring(0, strWeight.length() - 3);
        }

        // An empty group hides both the number and its unit label.
        if (!TextUtils.isEmpty(ton)) {
            mIvInsuranceAllGoldWeigtTon.setVisibility(VISIBLE);
            mTVInsuranceAllGoldWeigtTon.setVisibility(VISIBLE);
            mIvInsuranceAllGoldWeigtTon.setText(ton);
        } else {
            mIvInsuranceAllGoldWeigtTon.setVisibility(GONE);
            mTVInsuranceAllGoldWeigtTon.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(kg)) {
            mIvInsuranceAllGoldWeigtKg.setVisibility(VISIBLE);
            mTvInsuranceAllGoldWeigtKg.setVisibility(VISIBLE);
            mIvInsuranceAllGoldWeigtKg.setText(kg);
        } else {
            mIvInsuranceAllGoldWeigtKg.setVisibility(GONE);
            mTvInsuranceAllGoldWeigtKg.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(g)) {
            mIvInsuranceAllGoldWeigtG.setVisibility(VISIBLE);
            mTvInsuranceAllGoldWeigtG.setVisibility(VISIBLE);
            mIvInsuranceAllGoldWeigtG.setText(g);
        } else {
            mIvInsuranceAllGoldWeigtG.setVisibility(GONE);
            mTvInsuranceAllGoldWeigtG.setVisibility(GONE);
        }
    }


    /**
     * Returns null for null or empty text. Otherwise each character becomes a layer of the
     * R.drawable.home_nub_bg background under a rounded text tile, and all layers are stacked into
     * one LayerDrawable.
     */
    public Drawable getRectWithCustomSize(String text) {
        LayerDrawable mLayerDrawable = null;
        if (!TextUtils.isEmpty(text)) {
            TextDrawable.IBuilder builder = TextDrawable
                    .builder()
                    .beginConfig()
                    .width(toPx(24)) // width in px
                    .useFont(Typeface.DEFAULT)
                    .fontSize(toPx(32))
                    .textColor(0xffd59a3d)
                    .endConfig()
                    .roundRect(toPx(4));
            Drawable[] layerList = new Drawable[text.length()];
            for (int i = 0; i < text.length(); i++) {
                TextDrawable textDrawable = builder.build("" + text.charAt(i), 0xf5f5f5);
                Drawable bgDrawable = getResources().getDrawable(R.drawable.home_nub_bg);
                Drawable[] drawables = new Drawable[]{
                        bgDrawable,
                        textDrawable
                };
                LayerDrawable layerDrawable = new LayerDrawable(drawables);
                // Insets place tile i in slot i of a row with slots 28dp apart. For "12", the
                // first tile has 0 on the left and 28dp on the right, and the second has 28dp on
                // the left and 0 on the right.
                InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, toPx(28 * i), 0, toPx(28 * (text.length() - i - 1)), 0);
                layerList[i] = insetDrawable;
            }
            mLayerDrawable = new LayerDrawable(layerList);
        }
        return mLayerDrawable;
    }

    /**
     * Converts dp to pixels with the display density, truncating toward zero. At density 2.0,
     * toPx(24) is 48 and toPx(4) is 8.
     */
    public int toPx(int dp) {
        Resources r = mContext.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

}
