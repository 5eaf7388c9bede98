/*
 * Retrieves the full detail of one physical gold order from server/order/serch/getBullionDetail by
 * order number. The orderDetail object in the reply is mapped into a RealGoldOrderDetail in three
 * parts. Its feeList becomes an array of RealGoldFeeDetail, its scalar fields are copied one by
 * one, and its detailsList becomes an array of RealGoldProduct. The structure is read strictly
 * while most values are read leniently, and any JSONException is thrown to the caller.
 */
package com.galsalor.gbankerandroid.network.queryer.real;

import com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail;
import com.galsalor.gbankerandroid.model.real.RealGoldProduct;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrderDetail;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealGoldOrderDetailQuery extends BaseQuery<RealGoldOrderDetail> {

    private String orderNo;

    public RealGoldOrderDetailQuery(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/serch/getBullionDetail";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", this.orderNo);
    }

    @Override
    protected GbResponse<RealGoldOrderDetail> parseResponse(GbResponse response) throws JSONException {
        // The data is parsed without checking isSucc, so the body must contain an orderDetail
        // object; otherwise getJSONObject throws JSONException.
        JSONObject jsonObject = new JSONObject(response.getData());
        JSONObject orderDetail = jsonObject.getJSONObject("orderDetail");
        RealGoldOrderDetail realGoldOrderDetail = new RealGoldOrderDetail();
        // getJSONArray makes feeList mandatory: a missing key throws, while an empty array simply
        // yields a zero-length fee array.
        JSONArray feeDetailList = orderDetail.getJSONArray("feeList");
        int len = feeDetailList.length();
        List<RealGoldFeeDetail> feelList = new ArrayList<RealGoldFeeDetail>();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                JSONObject feeDetailItem = feeDetailList.getJSONObject(i);
                String feeCode = feeDetailItem.optString("feeCode");
                String feeName = feeDetailItem.optString("feeName");
                // money and goldWeight use optLong, so an absent value becomes 0 instead of
                // causing a failure.
                long money = feeDetailItem.optLong("money");
                long goldWeight = feeDetailItem.optLong("goldWeight");
                RealGoldFeeDetail realGoldFeeDetail = new RealGoldFeeDetail(feeCode, feeName, money, goldWeight);
                feelList.add(realGoldFeeDetail);
            }
        }
        // The list is converted to an array sized to its count, so two fee entries give a
        // RealGoldFeeDetail[2] and no entries give a zero-length array rather than null.
        realGoldOrderDetail.setFeeDetails(feelList.toArray(new RealGoldFeeDetail[feelList.size()]));
        // billStatus is the only scalar read with getInt, so a missing or non-numeric value
        // throws. Every other field below falls back to 0 or an empty string.
        realGoldOrderDetail.setBillStatus(orderDetail.getInt("billStatus"));
        realGoldOrderDetail.setBuyWeight(orderDetail.optLong("buyWeight"));
        // payOnlineMoney is set here and payAccountMoney is set separately below.
        realGoldOrderDetail.setPayOnlineMoney(orderDetail.optLong("payOnlineMoney"));
        realGoldOrderDetail.setExpress(orderDetail.optString("express"));
        realGoldOrderDetail.setDate(orderDetail.optString("date"));
        realGoldOrderDetail.setTransportFee(orderDetail.optLong("transportFee"));
        realGoldOrderDetail.setId(orderDetail.optString("id"));
        realGoldOrderDetail.setPayAccountMoney(orderDetail.optLong("payAccountMoney"));
        realGoldOrderDetail.setBillName(orderDetail.optString("billName"));
        realGoldOrderDetail.setUserId(orderDetail.optString("userId"));
        realGoldOrderDetail.setFeeStatus(orderDetail.optInt("feeStatus"));
        realGoldOrderDetail.setExpressNo(orderDetail.optString("expressNo"));
        realGoldOrderDetail.setBillExpressNo(orderDetail.optString("billExpressNo"));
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
        // detailsList is mandatory as well: if it is absent, getJSONArray throws after all the
        // fields above were already set on an object that is then discarded.
        JSONArray productsBought = orderDetail.getJSONArray("detailsList");
        int lenProducts = productsBought.length();
        for (int j = 0; j < lenProducts; j++) {
            JSONObject prodBought = productsBought.getJSONObject(j);
            RealGoldProduct realGoldProduct = new RealGoldProduct();
            realGoldProduct.setId(prodBought.optString("id"));
            // amount uses optInt and goldWeight uses optLong, so a fractional weight such as 3.7
            // is truncated to 3.
            realGoldProduct.setAmount(prodBought.optInt("amount"));
            realGoldProduct.setWeight(prodBought.optLong("goldWeight"));
            realGoldProduct.setName(prodBought.optString("name"));
            realGoldProduct.setPhysicalGoldSpecsId(prodBought.optString("physicalGoldSpecsId"));
            realGoldProduct.setSpecsName(prodBought.optString("specsName"));
            realGoldProduct.setPhysicalGoldOrderId(prodBought.optString("physicalGoldOrderId"));
            realGoldProduct.setProductName(prodBought.optString("productName"));
            realGoldProduct.setImgUrl(prodBought.optString("imgUrl"));
            realGoldProductArrayList.add(realGoldProduct);
        }
        // Products are stored in JSON order, and with no entries the array is zero-length.
        realGoldOrderDetail.setProducts(realGoldProductArrayList.toArray(new RealGoldProduct[realGoldProductArrayList.size()]));
        // The parsed result is set only after every step above succeeds, so any thrown exception
        // leaves the reply without one.
        response.setParsedResult(realGoldOrderDetail);
        return response;
    }
}
