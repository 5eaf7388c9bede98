/*
 * Shows orders in item_order_status with the time, status, type and description, plus two fields
 * that depend on the order type. The type chooses the pay-line label (order total or actual
 * payment) and whether that line is visible. It also chooses whether the weight field holds a gold
 * weight or a money amount. A tap anywhere on the order container passes the row's order to the
 * listener set by setOnDetailClickListener.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.OnItemClickListener;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class OrderStatusInfoAdapter extends NewBaseListAdapter<OrderInfo> {

    /**
     * This listener is optional; when none is set, taps on an order do nothing.
     */
    private OnItemClickListener<OrderInfo> mOnDetailClickListener;

    public void setOnDetailClickListener(OnItemClickListener<OrderInfo> onDetailClickListener) {
        this.mOnDetailClickListener = onDetailClickListener;
    }

    public OrderStatusInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_status;
    }

    @Override
    public void showData(ViewHolder vh, final OrderInfo item, int position) {
        vh.setText(R.id.order_time, DateHelper.formatSimple(item.getOrderTime()));
        vh.setText(R.id.status, item.getStatusStr());
        vh.setText(R.id.order_type, item.getOrderTypeStr());

        // Orders of types 2, 6 and 15 to 18 show the order total; types 1, 5, 8, 9, 10, 13, 14 and
        // 21 show the amount actually paid. Other types leave pay_money untouched and are
        // covered by the GONE below.
        if (item.getOrderType() == 2 || item.getOrderType() == 6 ||
                item.getOrderType() == 15 || item.getOrderType() == 16 ||
                item.getOrderType() == 17 || item.getOrderType() == 18) {
            // For example, a type 6 order gets the total label here, and in the switch below
            // showMoney puts the same order total in the weight field.
            vh.setText(R.id.pay_money, "订单总额：￥" + StringHelper.toRmb(item.getOrderMoney(), false));//订单总额
        } else if (item.getOrderType() == 1 || item.getOrderType() == 5 || item.getOrderType() == 8 || item.getOrderType() == 9
                || item.getOrderType() == 10 || item.getOrderType() == 13 || item.getOrderType() == 14 || item.getOrderType() == 21) {
            vh.setText(R.id.pay_money, "实际支付：￥" + StringHelper.toRmb(item.getPayMoney(), false));//实际支付
        }

        vh.setText(R.id.description, item.getOrderDescription());
        ViewGroup mVgOrder = vh.getView(R.id.order_container);
        // The listener is set again on each bind so it always carries the order now shown in the
        // row.
        mVgOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnDetailClickListener != null) {
                    mOnDetailClickListener.onClick(item);
                }
            }
        });
        // Types 5, 6, 9, 10 and 13 to 18 show a money amount in the weight field; all others show
        // a gold weight. Types 3, 4, 7, 19 and unlisted types also hide the pay line.
        switch (item.getOrderType()) {
            // Types 1, 2 and 8 show the gold weight and keep the pay line visible. Its text was
            // set above: the order total for type 2 and the paid amount for types 1 and 8.
            case 1:
            case 2:
            case 8:
                showGoldWeight(vh, item);
                vh.setVisibility(R.id.pay_money, View.VISIBLE);
                break;

            // For these types the pay-line text is not set above, so the line is hidden and any
            // recycled text stays unseen.
            case 3:
            case 4:
            case 7:
            case 19:
                showGoldWeight(vh, item);
                vh.setVisibility(R.id.pay_money, View.GONE);
                break;

            case 5:
            case 6:
            case 9:
            case 10:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                showMoney(vh, item);
                vh.setVisibility(R.id.pay_money, View.VISIBLE);
                break;

            // Type 21 is handled the same way as types 1 and 8: gold weight, with the paid amount
            // visible.
            case 21:
                showGoldWeight(vh, item);
                vh.setVisibility(R.id.pay_money, View.VISIBLE);
                break;
            // Unlisted types also hide the pay line, because their pay-line text was never set for
            // this order.
            default:
                showGoldWeight(vh, item);
                vh.setVisibility(R.id.pay_money, View.GONE);
        }
    }

    /**
     * Fills the weight field with the order total using the one-argument toRmb, unlike the pay
     * line, which passes false.
     */
    private void showMoney(ViewHolder vh, OrderInfo item) {
        vh.setText(R.id.order_gold_weight, StringHelper.toRmb(item.getOrderMoney()));
    }

    /**
     * A weight of zero or below shows the placeholder ---, so an order without a weight still
     * replaces a recycled row's value.
     */
    private void showGoldWeight(ViewHolder vh, OrderInfo item) {
        if (item.getOrderGoldWeight() > 0) {
            vh.setText(R.id.order_gold_weight, StringHelper.toG(item.getOrderGoldWeight()));
        } else {
            vh.setText(R.id.order_gold_weight, "---");
        }
    }
}
