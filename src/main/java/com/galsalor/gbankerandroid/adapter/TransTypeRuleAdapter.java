/*
 * Binds transaction type filter options as labeled chips, highlighting the one whose rule key
 * equals the default key set by the caller. The highlighted chip gets a white label on the
 * selected background; every other chip gets a gold label on a different background.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.history.TransTypeRule;
import com.galsalor.gbankerandroid.util.StringUtil;

public class TransTypeRuleAdapter extends NewBaseListAdapter<TransTypeRule> {
    private String mDefaultRuleKey;

    public TransTypeRuleAdapter(Context context) {
        super(context);
    }

    /**
     * Affects rows bound after this call; a null or empty key turns highlighting off entirely.
     */
    public void setDefaultRuleKey(String defaultRuleKey) {
        mDefaultRuleKey = defaultRuleKey;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_filter;
    }

    @Override
    public void showData(ViewHolder vh, TransTypeRule item, int position) {
        AppCompatTextView textView = (AppCompatTextView) vh.getView(R.id.filterName);
        textView.setText(item.getRuleValue());
        // With no default key, neither color nor background is set here, so each chip keeps
        // whatever the layout or an earlier binding gave it.
        if ( !StringUtil.isEmpty(mDefaultRuleKey) ) {
            if ( mDefaultRuleKey.equals(item.getRuleKey()) ) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shape_bg_transtyperule_selected);
            } else {
                textView.setTextColor(Color.parseColor("#F2B643"));
                textView.setBackgroundResource(R.drawable.shape_bg_btn_logout);
            }
        }
    }
}
