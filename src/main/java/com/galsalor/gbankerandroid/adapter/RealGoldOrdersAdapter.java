/*
 * Shows physical gold orders in item_realgold_order: the time cut to minutes, the order number,
 * the bought weight in grams and the payment status. Below these it rebuilds a product list,
 * adding one OrderProductDescView for each bought product and passing each one the order's type.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.real.RealGoldProduct;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrder;
import com.galsalor.gbankerandroid.ui.view.order.list.OrderProductDescView;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

import java.util.Locale;

public class RealGoldOrdersAdapter extends NewBaseListAdapter<RealGoldOrder> {

    public RealGoldOrdersAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_realgold_order;
    }

    @Override
    public void showData(ViewHolder vh, RealGoldOrder item, int position) {
        vh.setText(R.id.rg_order_time_tv, DateHelper.format("yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm", item.getDate()));
        // Locale.CHINA fixes the formatting locale instead of using the device default.
        vh.setText(R.id.rg_order_no_tv, String.format(Locale.CHINA, "订单号: %s", item.getOrderNo()));
        vh.setText(R.id.rg_order_weight_tv, String.format(Locale.CHINA, "%s克", StringHelper.toG(item.getBuyWeight(), false)));
        vh.setText(R.id.rg_order_status_tv, item.getPayStatusStr());

        LinearLayout mLinearLayoutProducts = vh.getView(R.id.rg_order_products_layout);
        // The container may belong to a recycled row, so earlier products are removed first.
        // Without this, products would pile up across binds.
        mLinearLayoutProducts.removeAllViews();
        RealGoldProduct[] products = item.getProductBought();
        // A null product array leaves the list empty, the same as an empty array.
        if(products != null) {
            for (RealGoldProduct product : products) {
                OrderProductDescView productDescView = new OrderProductDescView(mContext);
                productDescView.setProduct(product, item.getOrderType());
                mLinearLayoutProducts.addView(productDescView);
            }
        }
    }
}
