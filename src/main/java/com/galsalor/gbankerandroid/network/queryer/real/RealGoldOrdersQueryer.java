/*
 * Fetches one page of the user's physical-gold orders and converts the reply's "orderList" array
 * into a RealGoldOrder[]. The constructor stores the phone and the paging window. insertParams
 * sends them as the "telephone", "start" and "size" parameters. parseResponse walks each order and
 * its nested "detailsList" of products, keeping the server's order. As in the detail queryer,
 * scalar fields default when absent. A missing array or a malformed order aborts the whole page.
 */
package com.galsalor.gbankerandroid.network.queryer.real;

import com.galsalor.gbankerandroid.model.real.RealGoldProduct;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrder;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealGoldOrdersQueryer extends BaseAuthenticatedQueryer<RealGoldOrder[]> {
    private String mPhone;
    /**
     * Zero-based or one-based indexing is decided by the server; the value is passed through
     * unchanged as the "start" parameter.
     */
    private int mStartItemIndex;
    /**
     * Requested page length; nothing here checks that the server returns at most this many orders.
     */
    private int mSize;

    public RealGoldOrdersQueryer(String phone, int startItem, int size) {
        mPhone = phone;
        mStartItemIndex = startItem;
        mSize = size;
    }

    @Override
    protected String httpMethodName() {
        return "listphysicalgoldlist";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        // Paging values go out as decimal strings, e.g. startItem 20 and size 10 become
        // "start"="20" and "size"="10".
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
    }

    @Override
    protected GbResponse<RealGoldOrder[]> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();

            if (data != null && data.length() > 0) {

                try {
                    JSONObject jsonObject = new JSONObject(data);

                    // Required key: a reply without "orderList" throws and yields no parsed result
                    // rather than an empty array.
                    JSONArray orderList = jsonObject.getJSONArray("orderList");

                    List<RealGoldOrder> results = new ArrayList<RealGoldOrder>();
                    int len = orderList.length();
                    // Orders are appended in array order, so the resulting array keeps the
                    // server's ordering for the requested page.
                    for (int i = 0; i < len; i++) {
                        RealGoldOrder order = new RealGoldOrder();

                        JSONObject orderItem = orderList.getJSONObject(i);
                        order.setBuyWeight(orderItem.optLong("buyWeight"));
                        order.setPayOnlineMoney(orderItem.optLong("payOnlineMoney"));
                        order.setDate(orderItem.optString("date"));
                        order.setId(orderItem.optString("id"));
                        order.setPayAccountMoney(orderItem.optLong("payAccountMoney"));
                        order.setUserId(orderItem.optString("userId"));
                        order.setFeeStatus(orderItem.optInt("feeStatus"));
                        // The list reply uses "expressNo" for the tracking number, whereas the
                        // detail reply uses "billExpressNo" for the same setter.
                        order.setExpressNo(orderItem.optString("expressNo"));
                        order.setReceiverName(orderItem.optString("receiverName"));
                        order.setBillType(orderItem.optString("billType"));
                        order.setFeeWeight(orderItem.optLong("feeWeight"));
                        order.setContacterPhone(orderItem.optString("contacterPhone"));
                        order.setOrderType(orderItem.optInt("orderType"));
                        order.setBillText(orderItem.optString("billText"));
                        // sendTime is read only from the list reply; the detail parser does not
                        // fill it.
                        order.setSendTime(orderItem.optString("sendTime"));
                        order.setPostCode(orderItem.optString("postCode"));
                        order.setCurrentPrice(orderItem.optLong("currentPrice"));
                        order.setPayAccountWeight(orderItem.optLong("payAccountWeight"));
                        order.setFee(orderItem.optLong("fee"));
                        order.setOrderNo(orderItem.optString("orderNo"));
                        order.setPayStatusStr(orderItem.optString("payStatusStr"));
                        order.setReceiveAddress(orderItem.optString("receiveAddress"));

                        ArrayList<RealGoldProduct> realGoldProductArrayList = new ArrayList<RealGoldProduct>();
                        // Each order must carry "detailsList"; one order without it throws and
                        // discards every order on the page, including those already parsed.
                        JSONArray productsBought = orderItem.getJSONArray("detailsList");
                        int lenProducts = productsBought.length();

                        for (int j = 0; j < lenProducts; j++) {
                            JSONObject prodBought = productsBought.getJSONObject(j);
                            RealGoldProduct realGoldProduct = new RealGoldProduct();
                            realGoldProduct.setId(prodBought.optString("id"));
                            realGoldProduct.setAmount(prodBought.optInt("amount"));
                            realGoldProduct.setWeight(prodBought.optLong("weight"));
                            realGoldProduct.setName(prodBought.optString("name"));
                            realGoldProduct.setPhysicalGoldSpecsId(prodBought.optString("physicalGoldSpecsId"));
                            realGoldProduct.setSpecsName(prodBought.optString("specsName"));
                            realGoldProduct.setPhysicalGoldOrderId(prodBought.optString("physicalGoldOrderId"));
                            realGoldProduct.setProductName(prodBought.optString("productName"));
                            realGoldProduct.setImgUrl(prodBought.optString("imgUrl"));

                            realGoldProductArrayList.add(realGoldProduct);
                        }
                        // An order whose "detailsList" is empty gets a zero-length product array,
                        // not null.
                        order.setProductBought(realGoldProductArrayList.toArray(new RealGoldProduct[realGoldProductArrayList.size()]));

                        results.add(order);
                    }

                    // An empty "orderList" produces a zero-length RealGoldOrder array as the
                    // parsed result.
                    response.setParsedResult(results.toArray(new RealGoldOrder[results.size()]));

                } catch (JSONException e) {
                    // On a parse failure the response is returned still marked successful but with
                    // no parsed result.
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
