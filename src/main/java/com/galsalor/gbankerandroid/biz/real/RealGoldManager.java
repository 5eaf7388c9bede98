/*
 * Runs the real gold requests for the product list, product specs, placing an order, paying for
 * it, order history and order detail as jobs on ConcurrentManager. Most public methods follow one
 * pattern. An anonymous IBizCallback captures the method's arguments, and its onBusinessLogicAsync
 * builds one query object and returns the result of makeRequest(context). That callback is
 * submitted with the caller's IUiCallback, and the resulting IJob is returned. queryProducts is
 * the exception: it makes no request and returns a locally built product. The manager keeps no
 * fields of its own, and one shared instance is reached through getInstance.
 */
package com.galsalor.gbankerandroid.biz.real;

import android.content.Context;

import com.galsalor.gbankerandroid.model.buygold.PayGoldOrderResponse;
import com.galsalor.gbankerandroid.model.real.RealGoldBuyOrder;
import com.galsalor.gbankerandroid.model.real.RealGoldProduct;
import com.galsalor.gbankerandroid.model.real.RealGoldProductNew;
import com.galsalor.gbankerandroid.model.real.RealGoldProductSpec;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrder;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrderDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.real.ListProductInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.real.ListProductSpecsQuery;
import com.galsalor.gbankerandroid.network.queryer.real.PayRealGoldOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.real.RealGoldBuyOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.real.RealGoldOrderDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.real.RealGoldOrdersQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

import java.util.ArrayList;
import java.util.List;

public class RealGoldManager {

    /**
     * Returns the shared instance that InstanceHolder creates on first use.
     */
    public static RealGoldManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Builds the product with RealGoldProductFactory.newProduct instead of sending a query. It
     * still goes through submitJob, so callers receive it through the same UI callback path as the
     * network-backed methods.
     */
    public IJob queryProducts(IUiCallback<RealGoldProduct> uiConcurrentCallback) {
        IBizCallback<RealGoldProduct> bizConcurrentCallback
                = new IBizCallback<RealGoldProduct>() {
            @Override
            public RealGoldProduct onBusinessLogicAsync(IJob job,
                                                        Object... params) {
                return RealGoldProductFactory.newProduct();
            }
        };
        return ConcurrentManager.submitJob(
                bizConcurrentCallback, uiConcurrentCallback);
    }

    // get a page of real gold orders starting at startIndex
    public IJob queryOrders(final Context context, final int startIndex,
                            IUiCallback<GbResponse<List<RealGoldOrder>>> uiConcurrentCallback) {

        // None of the callbacks in this class use the job and params arguments passed to
        // onBusinessLogicAsync. Every input comes from the method parameters the anonymous class
        // captures, which is why those parameters are declared final.
        IBizCallback<GbResponse<List<RealGoldOrder>>> bizConcurrentCallback

                = new IBizCallback<GbResponse<List<RealGoldOrder>>>() {
            @Override
            public GbResponse<List<RealGoldOrder>> onBusinessLogicAsync(IJob job, Object... params) {
                // The count is fixed at 15 here, so callers choose only startIndex and cannot
                // change how many orders are requested.
                RealGoldOrdersQuery queryer
                        = new RealGoldOrdersQuery(startIndex, 15);  // count = 15

                GbResponse<List<RealGoldOrder>> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }



    // order detail
    public IJob queryOrderDetail(final Context context, final String orderNo,
                                 IUiCallback<GbResponse<RealGoldOrderDetail>> uiConcurrentCallback) {

        IBizCallback<GbResponse<RealGoldOrderDetail>> bizConcurrentCallback
                = new IBizCallback<GbResponse<RealGoldOrderDetail>>() {
            @Override
            public GbResponse<RealGoldOrderDetail> onBusinessLogicAsync(IJob job, Object... params) {

                // orderNo is passed through unchecked, so a null or empty value goes to the query
                // as it is.
                RealGoldOrderDetailQuery queryer = new RealGoldOrderDetailQuery(orderNo);
                GbResponse<RealGoldOrderDetail> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * specId and buyNum reach RealGoldBuyOrderQuery without validation, so a zero or negative
     * buyNum is sent as given.
     */
    public IJob makeRealGoldOrder(final Context context, final String specId, final int buyNum,
                                  IUiCallback<GbResponse<RealGoldBuyOrder>> uiCallback) {
        IBizCallback<GbResponse<RealGoldBuyOrder>> bizCallback
                = new IBizCallback<GbResponse<RealGoldBuyOrder>>() {
            @Override
            public GbResponse<RealGoldBuyOrder> onBusinessLogicAsync(IJob job, Object... params) {
                RealGoldBuyOrderQuery queryer
                        = new RealGoldBuyOrderQuery(specId, buyNum);
                GbResponse<RealGoldBuyOrder> response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizCallback, uiCallback);

    }


    /**
     * password, couponId and receiveAddressId are held by the callback until the job runs. They
     * are then passed, with the order detail object, to PayRealGoldOrderQuery in one request, and
     * nothing here checks them for null.
     */
    public IJob payRealGoldOrder(final Context context, final String password, final String couponId,
                                 final String receiveAddressId, final RealGoldOrderDetail realGoldOrderDetail,
                                 IUiCallback<GbResponse<PayGoldOrderResponse>> uiCallback) {

        IBizCallback<GbResponse<PayGoldOrderResponse>> bizCallback
                = new IBizCallback<GbResponse<PayGoldOrderResponse>>() {
            @Override
            public GbResponse<PayGoldOrderResponse> onBusinessLogicAsync(IJob job, Object... params) {
                PayRealGoldOrderQuery queryer = new PayRealGoldOrderQuery(password, couponId,
                        receiveAddressId, realGoldOrderDetail);
                GbResponse<PayGoldOrderResponse> response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizCallback, uiCallback);

    }

    /**
     * Request real gold list
     * @param context  {@link Context}
     */
    public IJob getRealGoldProductList(final Context context,
          IUiCallback<GbResponse<ArrayList<RealGoldProductNew>>> uiConcurrentCallback) {

        IBizCallback<GbResponse<ArrayList<RealGoldProductNew>>> bizConcurrentCallback =
                new IBizCallback<GbResponse<ArrayList<RealGoldProductNew>>>() {
                    @Override
                    public GbResponse<ArrayList<RealGoldProductNew>> onBusinessLogicAsync(IJob job, Object... params) {
                        // Unlike the other queries in this class, ListProductInfoQuery is built
                        // with no arguments, so this method needs only the context.
                        ListProductInfoQuery queryer = new ListProductInfoQuery();
                        GbResponse<ArrayList<RealGoldProductNew>> response = queryer.makeRequest(context);
                        return response;
                    }
                };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);

    }

    /**
     * Request real gold product specification
     * @param context  {@link Context}
     * @param productId product id
     */
    public IJob getRealGoldProductSpec(final Context context,
           final String productId,
           IUiCallback<GbResponse<ArrayList<RealGoldProductSpec>>> uiConcurrentCallback) {

        IBizCallback<GbResponse<ArrayList<RealGoldProductSpec>>> bizConcurrentCallback =
                new IBizCallback<GbResponse<ArrayList<RealGoldProductSpec>>>() {
                    @Override
                    public GbResponse<ArrayList<RealGoldProductSpec>> onBusinessLogicAsync(IJob job, Object... params) {
                        // productId is captured and forwarded unchanged to ListProductSpecsQuery.
                        ListProductSpecsQuery queryer = new ListProductSpecsQuery(productId);
                        GbResponse<ArrayList<RealGoldProductSpec>> response = queryer.makeRequest(context);
                        return response;
                    }
                };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);

    }

    /**
     * The JVM initialises this static holder on first access from getInstance. That makes the
     * single instance lazy and its creation thread-safe without any locking in this class.
     */
    private static class InstanceHolder {
        public static final RealGoldManager sInstance = new RealGoldManager();
    }

}
