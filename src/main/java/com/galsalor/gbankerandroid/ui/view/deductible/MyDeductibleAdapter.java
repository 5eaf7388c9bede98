/*
 * Renders each DeductibleInfo as a list row showing amount, type, usage notes, validity period and
 * limit. getRealView reuses the ViewHolder stored in the view tag when there is one and fills the
 * texts. It then picks a background from the type code and dims rows whose status and can-use
 * flags are both other than 1.
 */
package com.galsalor.gbankerandroid.ui.view.deductible;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseListAdapter;
import com.galsalor.gbankerandroid.model.deductible.DeductibleInfo;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class MyDeductibleAdapter extends BaseListAdapter<DeductibleInfo>{
    
    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled view without a tag is treated like no view and re-inflated, so every returned
        // row carries a ViewHolder tag.
        if (convertView != null && convertView.getTag() != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            // The item is inflated with no parent, so the layout_ attributes on the XML root are
            // not applied.
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_deductible, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        DeductibleInfo mDeductibleInfo = getItem(position);
        // A null item skips all binding, so a recycled row keeps the previous item's texts,
        // background and alpha.
        if (mDeductibleInfo != null){
            vh.mDiscountMoney.setText(StringHelper.toRmbSignsNo(mDeductibleInfo.getDiscountMoney(), false));
            vh.mDeductibleTypeStr.setText(mDeductibleInfo.getDeductibleTypeStr());
            vh.mUseExplain.setText(mDeductibleInfo.getUseExplain());
            vh.mLifeTime.setText(DateHelper.formatSimpleNew(mDeductibleInfo.getStartTime())
                    + "-"
                    + DateHelper.formatSimpleNew(mDeductibleInfo.getEndTime()));
            vh.useLimit.setText(mDeductibleInfo.getUseLimit());

            String deductibleType = mDeductibleInfo.getDeductibleType();
            // Types 1, 2 and 3 share one background, and anything else, null included, gets the
            // other. For example "2" gets bg_buy_gold_deductible, while "4" or null gets
            // bg_raise_interest_rates_deductible.
            if (deductibleType != null && "1".equals(deductibleType)) {
                vh.mLlDeductibleItem.setBackgroundResource(R.drawable.bg_buy_gold_deductible);
            } else if (deductibleType != null && "2".equals(deductibleType)) {
                vh.mLlDeductibleItem.setBackgroundResource(R.drawable.bg_buy_gold_deductible);
            } else if (deductibleType != null && "3".equals(deductibleType)) {
                vh.mLlDeductibleItem.setBackgroundResource(R.drawable.bg_buy_gold_deductible);
            } else {
                vh.mLlDeductibleItem.setBackgroundResource(R.drawable.bg_raise_interest_rates_deductible);
            }

            String status = mDeductibleInfo.getStatus();
            String isCanUsed = mDeductibleInfo.getIsCanUsed();
            // Full opacity when status is "1", or else when isCanUsed is "1"; otherwise half
            // opacity. Alpha is set on every bind because recycled rows keep their previous value.
            if (status != null && "1".equals(status)) {
                vh.mLlDeductibleItem.setAlpha(1.0f);
            } else if (isCanUsed != null && "1".equals(isCanUsed)) {
                vh.mLlDeductibleItem.setAlpha(1.0f);
            } else {
                vh.mLlDeductibleItem.setAlpha(0.5f);
            }
        }
        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.discount_money)
        TextView mDiscountMoney;
        @InjectView(R.id.deductible_type_str)
        TextView mDeductibleTypeStr;
        @InjectView(R.id.use_explain)
        TextView mUseExplain;
        @InjectView(R.id.life_time)
        TextView mLifeTime;
        @InjectView(R.id.useLimit)
        TextView useLimit;
        @InjectView(R.id.ll_deductible_item)
        LinearLayout mLlDeductibleItem;

        public ViewHolder(View rootView) {
            ButterKnife.inject(this, rootView);
        }
    }
}
