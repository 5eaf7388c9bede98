/*
 * Pays a purchase order, optionally with a coupon and the account cash balance, and turns the
 * reply into a PayGoldOrderResponse. A successful response yields payType 0 with the three
 * amounts. Return code "0054" yields payType 1 with the same amounts plus the payAddr,
 * merchantaccount, data and encryptkey values from the data. Any other failure code leaves the
 * parsed result unset.
 */
package com.galsalor.gbankerandroid.network.queryer.buygold;

import com.galsalor.gbankerandroid.model.buygold.PayGoldOrderResponse;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付标准购买金订单
 */
public class PayGoldOrderQuery extends BaseQuery<PayGoldOrderResponse>{
    private String orderNo;
    private String couponId;
    private boolean useAccountMoney;
    /**
     * This may be null; insertParams then leaves out the "password" parameter entirely.
     */
    private String password;

    public PayGoldOrderQuery(String orderNo, String couponId, boolean useAccountMoney, String password) {
        this.orderNo = orderNo;
        this.couponId = couponId;
        this.useAccountMoney = useAccountMoney;
        this.password = password;
        urlconfig = UrlManager.URLCONFIG.URL_ORDER_PAY_BUYGOLD;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", orderNo);
        // couponId is put into the map even when it is null, while password is skipped when null.
        params.put("couponId", couponId);
        // The boolean goes out as the literal string "true" or "false".
        params.put("isUseCashBalance", useAccountMoney ? "true" : "false");
        // thirdPayWay is always the string "9" for this query; the constructor cannot change it.
        params.put("thirdPayWay", String.valueOf(9));
        if (password != null) {
            params.put("password", password);
        }
    }

    @Override
    protected GbResponse<PayGoldOrderResponse> parseResponse(GbResponse response) throws JSONException {
        if(response != null) {
            // The code is read before the success check so the non-success branch can compare it
            // with "0054".
            String retCode = response.getCode();
            if(response.isSucc()) {
                String data = response.getData();
                // Null or empty data skips parsing, which leaves no parsed result even on success.
                if(data != null && data.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Missing amounts become 0. For example, data holding only payCashBalance
                        // 500 gives payOnlineMoney 0 and payDiscountMoney 0.
                        long payCashBalance = jsonObject.optLong("payCashBalance");
                        long payOnlineMoney = jsonObject.optLong("payOnlineMoney");
                        long payDiscountMoney = jsonObject.optLong("payDiscountMoney");
                        PayGoldOrderResponse payGoldOrderResponse = new PayGoldOrderResponse();
                        payGoldOrderResponse.setPayCashBalance(payCashBalance);
                        payGoldOrderResponse.setPayOnlineMoney(payOnlineMoney);
                        payGoldOrderResponse.setPayDiscountMoney(payDiscountMoney);
                        payGoldOrderResponse.setPayType(0);
                        response.setParsedResult(payGoldOrderResponse);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }else if("0054".equals(retCode)){
                String data = response.getData();
                if(data != null && data.length() > 0){
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String payAddr = jsonObject.optString("payAddr");
                        // The JSON keys are the lowercase "merchantaccount" and "encryptkey",
                        // while the setters they feed are camel case.
                        String merchantAccount = jsonObject.optString("merchantaccount");
                        String someData = jsonObject.optString("data");
                        String encryptKey = jsonObject.optString("encryptkey");
                        long payCashBalance = jsonObject.optLong("payCashBalance");
                        long payOnlineMoney = jsonObject.optLong("payOnlineMoney");
                        long payDiscountMoney = jsonObject.optLong("payDiscountMoney");
                        PayGoldOrderResponse payGoldOrderResponse = new PayGoldOrderResponse();
                        // payType 1 marks this branch and the success branch sets 0, so the two
                        // outcomes differ by this field.
                        payGoldOrderResponse.setPayType(1);
                        payGoldOrderResponse.setPayAddr(payAddr);
                        payGoldOrderResponse.setMerchantAccount(merchantAccount);
                        payGoldOrderResponse.setData(someData);
                        payGoldOrderResponse.setEncryptedKey(encryptKey);
                        payGoldOrderResponse.setPayCashBalance(payCashBalance);
                        payGoldOrderResponse.setPayOnlineMoney(payOnlineMoney);
                        payGoldOrderResponse.setPayDiscountMoney(payDiscountMoney);
                        response.setParsedResult(payGoldOrderResponse);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return response;
    }
}
