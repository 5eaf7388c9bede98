/*
 * Shows one real-gold order as a clickable list row. Construction inflates the row layout into
 * this vertical LinearLayout and binds its child views. setRealGoldOrder fills the time, order
 * number, weight and status texts and rebuilds one product line per bought product. A click opens
 * a detail screen chosen by the order's type, and the order passed to setRealGoldOrder is kept so
 * the click handler can read its id and type later.
 */
package com.galsalor.gbankerandroid.ui.view.order.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.real.RealGoldProduct;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrder;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawOrderDetailActivity;
import com.galsalor.gbankerandroid.ui.order.RealGoldOrderDetailActivity;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

import java.util.Locale;

public class RealGoldOrderListItem extends LinearLayout {
    @InjectView(R.id.rg_order_time_tv)
    TextView mTvTime;
    @InjectView(R.id.rg_order_no_tv)
    TextView mTvOrderNo;
    @InjectView(R.id.rg_order_weight_tv)
    TextView mTvOrderWeight;
    @InjectView(R.id.rg_order_status_tv)
    TextView mTvStatus;
    @InjectView(R.id.rg_order_products_layout)
    LinearLayout mLinearLayoutProducts;
    private RealGoldOrder mRealGoldOrder;
    // Constructor
    public RealGoldOrderListItem(Context context) {
        super(context);
        init(context);
    }

    public RealGoldOrderListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RealGoldOrderListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors end here; the layout must be inflated into this view before
     * ButterKnife.inject, because injection looks up the child ids inside it.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_realgold_order, this, true);
        setBackgroundResource(R.drawable.listview_selector);
        ButterKnife.inject(this);
        setOnClickListener(mOnClickedListener);
    }

    public void setRealGoldOrder(RealGoldOrder order) {
        mRealGoldOrder = order;
        // The stored date string is reformatted from a pattern that ends in seconds to one that
        // ends in minutes, so the seconds are dropped.
        mTvTime.setText(DateHelper.format("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", order.getDate()));
        mTvOrderNo.setText(String.format(Locale.CHINA, "订单号 %s", order.getOrderNo()));
        mTvOrderWeight.setText(String.format(Locale.CHINA, "%s克", StringHelper.toG(order.getBuyWeight(), false)));
        mTvStatus.setText(order.getPayStatusStr());
        // A row may be given a new order, so the old product lines are removed first; without this
        // they would pile up beneath the new ones. A null product array leaves the list empty.
        mLinearLayoutProducts.removeAllViews();
        RealGoldProduct[] products = order.getProductBought();
        if (products != null) {
            final int len = products.length;
            Context context = getContext();
            for (int i = 0; i < len; ++i) {
                RealGoldProduct product = products[i];
                OrderProductDescView productDescView = new OrderProductDescView(context);
                productDescView.setProduct(product, order.getOrderType());
                mLinearLayoutProducts.addView(productDescView);
            }
        }
    }

    // Order type 1 opens the purchase detail, 2 the bullion withdrawal detail
    private final View.OnClickListener mOnClickedListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Nothing happens before an order is set, or when the order type is neither 1 nor 2.
            if (mRealGoldOrder != null) {
                if (mRealGoldOrder.getOrderType() == 1) {
                    RealGoldOrderDetailActivity.
                            startActivity(getContext(), mRealGoldOrder.getId());
                } else if (mRealGoldOrder.getOrderType() == 2) {
                    BullionWithdrawOrderDetailActivity.
                            startActivity(getContext(), mRealGoldOrder.getId());
                }
            }
        }
    };
}
