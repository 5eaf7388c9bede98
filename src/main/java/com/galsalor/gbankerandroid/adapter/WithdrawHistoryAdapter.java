/*
 * Binds withdrawal records into rows with the amount, a two-line date and time, and a status label
 * whose text comes from the record and whose color comes from the numeric status code.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.withdraw.WithdrawHistory;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class WithdrawHistoryAdapter extends NewBaseListAdapter<WithdrawHistory> {
    public WithdrawHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_withdraw;
    }

    @Override
    public void showData(ViewHolder vh, WithdrawHistory item, int position) {
        vh.setText(R.id.hist_withdraw_item_money_tv, StringHelper.toRmb(item.getWithdrawMoney(), false));
        // Reformats the full timestamp into the date on one line and hour:minute on the next,
        // dropping the seconds.
        vh.setText(R.id.hist_withdraw_item_date_tv, DateHelper
                .format("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd\nHH:mm", item.getWithdrawTime()));

        //按提现状态选择状态文字颜色
        int colorId;
        // Despite its name, colorId holds a resolved color value from getColor, not a resource id.
        // Statuses 1 and 3 are black, 5 is dark red, and 0, 4, -2 and any other code are gray, so
        // an unknown status still gets a color.
        switch ( item.getStatus() ) {

            case 3:
                colorId = mContext.getResources().getColor(R.color.black);
                break;
            case 1:
                colorId = mContext.getResources().getColor(R.color.black);
                break;
            case 4:
                colorId = mContext.getResources().getColor(R.color.gray_font);
                break;
            case 5:
                colorId = mContext.getResources().getColor(R.color.red_dark);
                break;
            case 0:
                colorId = mContext.getResources().getColor(R.color.gray_font);
                break;
            case -2:
                colorId = mContext.getResources().getColor(R.color.gray_font);
                break;
            default:
                colorId = mContext.getResources().getColor(R.color.gray_font);
                break;
        }

        // The label text comes from getStatusStr, separately from the code that chose the color.
        vh.setText(R.id.hist_withdraw_item_status_tv, item.getStatusStr());
        ((TextView) vh.getView(R.id.hist_withdraw_item_status_tv)).setTextColor(colorId);

    }
}
