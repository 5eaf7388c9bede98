/*
 * Binds one row of the clearing history: the profit formatted by StringHelper.toRmb with its
 * second argument false, and the clearing time passed through DateHelper.formatSimple.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.expe.ExpeClearing;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class ExpeClearingHistoryAdapter extends NewBaseListAdapter<ExpeClearing> {
    public ExpeClearingHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_expe_money;
    }

    @Override
    public void showData(ViewHolder vh, ExpeClearing item, int position) {
        vh.setText(R.id.expe_money, StringHelper.toRmb(item.getProfit(), false));
        vh.setText(R.id.expe_money_receive_time, DateHelper.formatSimple(item.getClearingTime()));
    }
}
