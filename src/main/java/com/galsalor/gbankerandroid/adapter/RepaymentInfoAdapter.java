/*
 * Binds one repayment record per list row: handleTxtInfo fills loan amount, interest, loan date,
 * an optional penalty line and a status-dependent date and total, then handleCheckboxInfo shows or
 * hides a selection checkbox. When the checkbox is shown, a tap anywhere on the row container
 * flips the record's selected flag and the checkbox together, then notifies the
 * OnMyCheckChangeListener so the screen can react. The selection is stored on the
 * RepaymentItemInfo objects, so each rebinding of a row reads it back from the model.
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

public class RepaymentInfoAdapter extends NewBaseListAdapter<RepaymentItemInfo> {
    /**
     * Called after each row tap that toggles a selection; only the two-argument constructor sets
     * it.
     */
    private OnMyCheckChangeListener listener;

    private HashMap<Integer, Boolean> state;

    public RepaymentInfoAdapter(Context context) {
        super(context);
        state = new HashMap<>();
    }

    public RepaymentInfoAdapter(Context context, OnMyCheckChangeListener listener) {
        super(context);
        state = new HashMap<>();
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repayment_info;
    }

    @Override
    public void showData(ViewHolder vh, final RepaymentItemInfo item, int position) {

        handleTxtInfo(vh, item);


        handleCheckboxInfo(vh, position);

    }

    /**
     * Writes every text field from the record; the repayment date title, date and amount are
     * written only for status 1 (pending) and 2 (repaid), so any other status leaves those views
     * as they were.
     */
    private void handleTxtInfo(ViewHolder vh, RepaymentItemInfo item) {

        //融资金额
        vh.setText(R.id.loan_money_tv, Html
                .fromHtml("融资金额:<big>" + StringHelper.toRmb(item.getLoanMoney(), false, false) + "</big>元"));

        //利息金额
        vh.setText(R.id.interest_tv, Html
                .fromHtml("利息<font color='#000000'>"+StringHelper.toRmb(item.getTotalInterest(), false, false)+"</font>元"));
        //融资日期
        vh.setText(R.id.loan_date_tv, String
                .format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", item.getLoanTime())));
        //如果有滞纳金则显示滞纳金信息
        if ( item.getTotalDueInterest() > 0 ) {
            // The penalty line appears only for a positive due interest and is set to GONE
            // otherwise, so a view bound earlier with a penalty does not keep showing it.
            vh.setVisibility(R.id.penalty_money_tv, View.VISIBLE);
            vh.setText(R.id.penalty_money_tv, "延期" + item.getDelayDay() + "天，"+"违约金" + StringHelper.toRmb(item.getTotalDueInterest(), true, false));
        } else {
            vh.setVisibility(R.id.penalty_money_tv, View.GONE);
        }

        //如果是待还款状态，则显示最迟还款日，以及需还款金额
        if ( 1 == item.getRepaymentStatus() ) {

            //还款日期
            vh.setText(R.id.repayment_date_title_tv, "最迟还款日");
            // The amount owed adds principal, interest and penalty before formatting, e.g. 100000
            // + 3000 + 500 gives 103500, which is what toRmb receives.
            vh.setText(R.id.repayment_date_tv, String
                    .format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", item.getLastRepaymentDate())));

            //待还款
            vh.setText(R.id.need_repayment_tv, Html
                    .fromHtml("需还款:<font color='#FF8041'><big>" + StringHelper
                            .toRmb(item.getLoanMoney() + item.getTotalInterest() + item.getTotalDueInterest(), false, false) + "</big></font>元"));
        }
        //如果是已还款状态， 则显示还款日，已还清
        else if ( 2 == item.getRepaymentStatus() ) {

            //还款日期
            vh.setText(R.id.repayment_date_title_tv, "还款日");
            // Repaid records show the actual repayment time and the same three-part total as the
            // amount cleared.
            vh.setText(R.id.repayment_date_tv, String
                    .format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", item.getRepaymentTime())));

            //已还清
            vh.setText(R.id.need_repayment_tv, Html
                    .fromHtml("已还清:<font color='#FF8041'><big>" + StringHelper
                            .toRmb(item.getLoanMoney() + item.getTotalInterest() + item.getTotalDueInterest(), false, false) + "</big></font>元"));

        }
    }

    /**
     * Reads the item from the adapter's own list by position, and the click handler below captures
     * that list element.
     */
    private void handleCheckboxInfo(final ViewHolder vh, final int position) {
        final RepaymentItemInfo item = getDatas().get(position);
        if ( item.isShowCheckbox() ) {
            vh.setVisibility(R.id.select_repayment_cb, View.VISIBLE);
            ((ViewGroup) vh.getView(R.id.repayment_item_continer)).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The model flag is flipped before the listener runs so it sees the new
                    // selection; the checkbox is flipped from its own state, which matches the
                    // flag because binding sets it from isSelectItem.
                    item.setSelectItem(!item.isSelectItem());
                    CheckBox cb = ((CheckBox) vh.getView(R.id.select_repayment_cb));
                    cb.setChecked(!cb.isChecked());
                    listener.setOnMyCheckChange();
                }
            });
            // Re-syncs the checkbox to the stored flag on every bind, which keeps the view and the
            // model in step for the toggle above.
            CheckBox cb = ((CheckBox) vh.getView(R.id.select_repayment_cb));
            if ( item.isSelectItem() ) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
        } else {
            // This branch attaches no click handler to the row container.
            vh.setVisibility(R.id.select_repayment_cb, View.GONE);
        }
    }

    /**
     * Fired after a row tap has toggled an item's selection; it takes no arguments, so
     * implementers read the selection back from the items.
     */
    public interface OnMyCheckChangeListener {
        /**
         * 改变状态
         */
        void setOnMyCheckChange();
    }


}
