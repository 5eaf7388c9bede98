/*
 * Shows repayment entries in item_repayment_info and lets the user toggle a selection on entries
 * that allow it. showData fills the amounts and dates first, then the checkbox. A tap on the row
 * container flips both the entry's selected flag and the checkbox, then calls
 * OnMyCheckChangeListener. Selection is kept on the RepaymentItemInfo objects, so it survives view
 * recycling and is redrawn from them on each bind.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.borrowmoney.RepaymentItemInfo;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Locale;

public class RepayGoldInfoAdapter extends NewBaseListAdapter<RepaymentItemInfo> {

    private OnMyCheckChangeListener listener;
    private HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();

    public RepayGoldInfoAdapter(Context context) {
        super(context);
    }

    /**
     * Use this constructor whenever entries can show a checkbox, because the row click calls the
     * listener without checking it.
     */
    public RepayGoldInfoAdapter(Context context, OnMyCheckChangeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repayment_info;
    }

    @Override
    public void showData(ViewHolder vh, RepaymentItemInfo item, int position) {
        handleTxtInfo(vh, item);
        handleCheckboxInfo(vh, position);
    }

    private void handleTxtInfo(ViewHolder vh, RepaymentItemInfo item) {
        // Amounts go through the three-argument toRmb and are wrapped in HTML so the number part
        // can be drawn larger or coloured.
        vh.setText(R.id.loan_money_tv, Html.fromHtml("融资金额:<big>" + StringHelper.toRmb(item.getLoanMoney(), false, false) + "</big>元"));
        vh.setText(R.id.interest_tv, Html.fromHtml("利息<font color='#000000'>" + StringHelper.toRmb(item.getTotalInterest(), false, false) + "</font>元"));
        vh.setText(R.id.loan_date_tv, String.format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", item.getLoanTime())));
        // The penalty line appears only when the overdue interest is positive; otherwise it is
        // hidden, so a recycled row never shows another entry's penalty.
        if (item.getTotalDueInterest() > 0) {
            vh.setVisibility(R.id.penalty_money_tv, View.VISIBLE);
        vh.setText(R.id.penalty_money_tv, "延期" + item.getDelayDay() + "天，" + "违约金" + StringHelper.toRmb(item.getTotalDueInterest(), true, false));
        } else {
            vh.setVisibility(R.id.penalty_money_tv, View.GONE);
        }

        // Status 1 shows the latest repayment date and the amount still due; status 2 shows the
        // repayment date and the amount paid. Both add loan, interest and overdue interest, for
        // example 10000 + 300 + 50 gives 10350 before formatting. Any other status leaves these
        // three views unchanged.
        if (1 == item.getRepaymentStatus()) {
            vh.setText(R.id.repayment_date_title_tv, "最迟还款日");
            vh.setText(R.id.repayment_date_tv, String.format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", item.getLastRepaymentDate())));
            vh.setText(R.id.need_repayment_tv, Html.fromHtml("需还款:<font color='#FF8041'><big>" +
                    StringHelper.toRmb(item.getLoanMoney() + item.getTotalInterest() + item.getTotalDueInterest(), false, false) +
                    "</big></font>元"));

        } else if (2 == item.getRepaymentStatus()) {
            vh.setText(R.id.repayment_date_title_tv, "还款日");
            vh.setText(R.id.repayment_date_tv, String.format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", item.getRepaymentTime())));
            vh.setText(R.id.need_repayment_tv, Html.fromHtml("已还清:<font color='#FF8041'><big>" +
                    StringHelper.toRmb(item.getLoanMoney() + item.getTotalInterest() + item.getTotalDueInterest(), false, false) +
                    "</big></font>元"));
        }
    }

    private void handleCheckboxInfo(ViewHolder vh, int position) {
        // The entry is fetched by position and held in a final local so the click listener can
        // capture it.
        final RepaymentItemInfo item = getDatas().get(position);
        if (item.isShowCheckbox()) {
            //显示选择按钮
            vh.setVisibility(R.id.select_repayment_cb, View.VISIBLE);
            ViewGroup vgRepaymentItem = vh.getView(R.id.repayment_item_continer);
            // The listener is replaced on each bind so it flips the entry now shown in this row.
            vgRepaymentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Model and checkbox are flipped together instead of redrawing the list; the
                    // model stays the source that the next bind reads.
                    item.setSelectItem(!item.isSelectItem());
                    CheckBox cb = vh.getView(R.id.select_repayment_cb);
                    cb.setChecked(!cb.isChecked());
                    listener.setOnMyCheckChange();
                }
            });

            // The box is set from the model on every bind, so a reused row shows this entry's
            // choice and not the previous one's.
            CheckBox cb = vh.getView(R.id.select_repayment_cb);
            if (item.isSelectItem()) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
        } else {
            //隐藏选择按钮
            vh.setVisibility(R.id.select_repayment_cb, View.GONE);
        }
    }

    /**
     * The callback carries no data, so the receiver must find out which entries are selected from
     * their isSelectItem flags.
     */
    public interface OnMyCheckChangeListener {
        void setOnMyCheckChange();
    }
}
