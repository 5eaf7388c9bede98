/*
 * Fetches the full record of one physical-gold order and turns the JSON reply into a
 * RealGoldOrderDetail. The three overrides feed the authenticated base queryer: httpMethodName
 * names the remote call, insertParams adds the phone and order id, and parseResponse builds the
 * model from the reply's "orderDetail" object. That model holds the order's scalar fields, an
 * array of fee lines from "feeDetailList" and an array of bought products from "detailsList". Most
 * fields are read with opt getters and fall back to "" or 0. The nested objects, both arrays and
 * "billStatus" must be present, or no parsed result is attached.
 */
package com.galsalor.gbankerandroid.network.queryer.real;

import com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail;
import com.galsalor.gbankerandroid.model.real.RealGoldProduct;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrderDetail;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealGoldOrderDetailQueryer extends BaseAuthenticatedQueryer<RealGoldOrderDetail> {
    /**
     * Set once by the constructor and only read in insertParams, where it is sent under the key
     * "orderId".
     */
    private String orderId;
    /**
     * Sent under the key "telephone", not "phone", so the field name and the wire name differ.
     */
    private String phone;

    public RealGoldOrderDetailQueryer(String orderId, String phone) {
        this.orderId = orderId;
        this.phone = phone;
    }

    @Override
    protected String httpMethodName() {
        // Remote method name for the single-order detail call; the list call in
        // RealGoldOrdersQueryer uses a different name and takes paging values instead of an order
        // id.
        return "listphysicalgolddetail";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // Both values are put as given, so a null phone or orderId goes into the map as a null
        // value rather than being dropped here.
        params.put("telephone", phone);
        params.put("orderId", orderId);
    }

    @Override
    protected GbResponse<RealGoldOrderDetail> parseResponse(GbResponse response) {
        // A null or unsuccessful response is returned untouched with no parsed result, so a null
        // response comes back as null.
        if (response != null && response.isSucc()) {
            String data = response.getData();

            // Empty or null data is not an error here; the response is returned successful but
            // with no parsed result.
            if (data != null && data.length() > 0) {

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getJSONObject throws JSONException if "orderDetail" is missing or not an
                    // object, which jumps to the catch and skips setParsedResult.
                    JSONObject orderDetail = jsonObject.getJSONObject("orderDetail");

                    RealGoldOrderDetail realGoldOrderDetail = new RealGoldOrderDetail();

                    JSONArray feeDetailList = orderDetail.getJSONArray("feeDetailList");
                    int len = feeDetailList.length();

                    List<RealGoldFeeDetail> feelList = new ArrayList<RealGoldFeeDetail>();
                    // The loop would already do nothing for zero items; either way an empty
                    // "feeDetailList" yields a zero-length fee array, never null.
                    if (len > 0) {
                        for (int i = 0; i < len; i++) {
                            JSONObject feeDetailItem = feeDetailList.getJSONObject(i);

                            // optString and optLong return "" and 0 for absent keys, so a fee
                            // entry with missing fields still becomes a RealGoldFeeDetail instead
                            // of failing the parse.
                            String feeCode = feeDetailItem.optString("feeCode");
                            String feeName = feeDetailItem.optString("feeName");
                            long money = feeDetailItem.optLong("money");
                            long weight = feeDetailItem.optLong("weight");

                            RealGoldFeeDetail realGoldFeeDetail = new RealGoldFeeDetail(feeCode, feeName, money, weight);
                            feelList.add(realGoldFeeDetail);
                        }
                    }
                    realGoldOrderDetail.setFeeDetails(feelList.toArray(new RealGoldFeeDetail[feelList.size()]));
                    // billStatus is the only scalar read with getInt, so a missing or non-numeric
                    // value throws and discards the whole detail, while every other field below
                    // just defaults.
                    realGoldOrderDetail.setBillStatus(orderDetail.getInt("billStatus"));
                    realGoldOrderDetail.setBuyWeight(orderDetail.optLong("buyWeight"));
                    realGoldOrderDetail.setPayOnlineMoney(orderDetail.optLong("payOnlineMoney"));
                    realGoldOrderDetail.setExpress(orderDetail.optString("express"));
                    realGoldOrderDetail.setDate(orderDetail.optString("date"));
                    realGoldOrderDetail.setTransportFee(orderDetail.optLong("transportFee"));
                    realGoldOrderDetail.setId(orderDetail.optString("id"));
                    realGoldOrderDetail.setPayAccountMoney(orderDetail.optLong("payAccountMoney"));
                    realGoldOrderDetail.setBillName(orderDetail.optString("billName"));
                    realGoldOrderDetail.setUserId(orderDetail.optString("userId"));
                    realGoldOrderDetail.setFeeStatus(orderDetail.optInt("feeStatus"));
                    // The detail reply carries the tracking number under "billExpressNo"; the list
                    // queryer reads the same setter from "expressNo".
                    realGoldOrderDetail.setExpressNo(orderDetail.optString("billExpressNo"));
                    realGoldOrderDetail.setReceiverName(orderDetail.optString("receiverName"));
                    realGoldOrderDetail.setInsureFee(orderDetail.optLong("insureFee"));
                    realGoldOrderDetail.setBillType(orderDetail.optString("billType"));
                    realGoldOrderDetail.setFeeWeight(orderDetail.optLong("feeWeight"));
                    realGoldOrderDetail.setContacterPhone(orderDetail.optString("contacterPhone"));
                    realGoldOrderDetail.setOrderType(orderDetail.optInt("orderType"));
                    realGoldOrderDetail.setBillText(orderDetail.optString("billText"));
                    realGoldOrderDetail.setPostCode(orderDetail.optString("postCode"));
                    realGoldOrderDetail.setBillStatusStr(orderDetail.optString("billStatusStr"));
                    realGoldOrderDetail.setCurrentPrice(orderDetail.optLong("currentPrice"));
                    realGoldOrderDetail.setPayAccountWeight(orderDetail.optLong("payAccountWeight"));
                    realGoldOrderDetail.setFee(orderDetail.optLong("fee"));
                    realGoldOrderDetail.setOrderNo(orderDetail.optString("orderNo"));
                    realGoldOrderDetail.setProcessFee(orderDetail.optLong("processFee"));
                    realGoldOrderDetail.setPayStatusStr(orderDetail.optString("payStatusStr"));
                    realGoldOrderDetail.setReceiveAddress(orderDetail.optString("receiveAddress"));
                    realGoldOrderDetail.setpGoldMoney(orderDetail.optLong("pGoldMoney"));
                    realGoldOrderDetail.setTotalMoney(orderDetail.optLong("totalMoney"));
                    realGoldOrderDetail.setBillMoney(orderDetail.optLong("billMoney"));
                    realGoldOrderDetail.setBillNo(orderDetail.optString("billNo"));

                    ArrayList<RealGoldProduct> realGoldProductArrayList = new ArrayList<RealGoldProduct>();
                    // "detailsList" is mandatory: if absent, getJSONArray throws and no result is
                    // set even though all scalar fields were already filled in.
                    JSONArray productsBought = orderDetail.getJSONArray("detailsList");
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

                    realGoldOrderDetail.setProducts(realGoldProductArrayList.toArray(new RealGoldProduct[realGoldProductArrayList.size()]));

                    // Reached only when every step above succeeded, so callers see either a
                    // complete detail object or none at all.
                    response.setParsedResult(realGoldOrderDetail);

                } catch (JSONException e) {
                    // The exception is only printed; the response still reports success but
                    // carries no parsed result, which callers must handle.
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
