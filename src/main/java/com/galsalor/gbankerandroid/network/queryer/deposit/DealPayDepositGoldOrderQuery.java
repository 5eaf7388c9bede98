/*
 * Pays for a deposit-gold order and sorts the outcome into one of two shapes. insertParams sends
 * the order number, the coupon, whether to use the cash balance and a fixed thirdPayWay, and adds
 * the password only when one is given. parseResponse builds a PayGoldOrderResponse with payType 0
 * when the call succeeded outright. When the server answers with code "0054", it builds one with
 * payType 1, carrying the online payment gateway fields.
 */
package com.galsalor.gbankerandroid.network.queryer.deposit;

import com.galsalor.gbankerandroid.model.buygold.PayGoldOrderResponse;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DealPayDepositGoldOrderQuery extends BaseQuery<PayGoldOrderResponse> {

    private String couponId;
    private String orderNo;
    private boolean useAccountMoney ;
    private String password;

    public DealPayDepositGoldOrderQuery(String orderNo, String couponId, boolean useAccountMoney, String password) {
        this.orderNo = orderNo;
        this.couponId = couponId;
        this.useAccountMoney = useAccountMoney;
        this.password = password;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/pay/payDepositGold";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", orderNo);
        // couponId is put even when it is null, so the map may hold a null value under this key.
        params.put("couponId", couponId);
        // The flag is sent under isUseCashBalance as the literal string "true" or "false".
        params.put("isUseCashBalance", useAccountMoney? "true":"false");
        params.put("thirdPayWay", "9");
        // A null password leaves the key out entirely rather than sending an empty value.
        if (password != null){
            params.put("password", password);
        }
    }

    @Override
    protected GbResponse<PayGoldOrderResponse> parseResponse(GbResponse response) {
        // A null response is returned as null. Any code other than success or "0054" returns the
        // response with no parsed result.
        if (response != null){
            String retCode = response.getCode();
            if (response.isSucc()){
                String data = response.getData();
                // On success, null or empty data also leaves the parsed result unset.
                if (data != null && data.length() > 0){
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        long payCashBalance = jsonObject.optLong("payCashBalance");
                        long payOnlineMoney = jsonObject.optLong("payOnlineMoney");
                        long payDiscountMoney = jsonObject.optLong("payDiscountMoney");
                        boolean paySuccessHint = jsonObject.optBoolean("paySuccessHint");
                        // A missing amount reads as 0, a missing hint flag as false and a missing
                        // text as an empty string.
                        String paySuccessTile = jsonObject.optString("paySuccessTitle");
                        String paySuccessContent = jsonObject.optString("paySuccessContent");


                        PayGoldOrderResponse payGoldOrderResponse = new PayGoldOrderResponse();
                        payGoldOrderResponse.setPayCashBalance(payCashBalance);
                        payGoldOrderResponse.setPayOnlineMoney(payOnlineMoney);
                        payGoldOrderResponse.setPayDiscountMoney(payDiscountMoney);
                        payGoldOrderResponse.setPaySuccessHint(paySuccessHint);
                        payGoldOrderResponse.setPaySuccessTile(paySuccessTile);
                        payGoldOrderResponse.setPaySuccessContent(paySuccessContent);
                        // payType 0 marks the success shape, in which the gateway fields stay
                        // unset.
                        payGoldOrderResponse.setPayType(0);

                        response.setParsedResult(payGoldOrderResponse);

                    } catch (JSONException e) {
                        // A malformed body is only logged; the method still returns normally, with
                        // no parsed result.
                        e.printStackTrace();
                    }
                }
            } else if ("0054".equals(retCode)) {
                // Remaining amount must be paid online; response carries the payment gateway data
                String data = response.getData();
                if (data != null && data.length() > 0){
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String payAddr = jsonObject.optString("payAddr");
                        String merchantAccount = jsonObject.optString("merchantaccount");
                        String myData = jsonObject.optString("data");
                        // The four gateway values are copied as opaque strings, and an absent key
                        // becomes an empty string.
                        String encryptKey = jsonObject.optString("encryptkey");

                        long payCashBalance = jsonObject.optLong("payCashBalance");
                        long payOnlineMoney = jsonObject.optLong("payOnlineMoney");
                        long payDiscountMoney = jsonObject.optLong("payDiscountMoney");

                        PayGoldOrderResponse payGoldOrderResponse = new PayGoldOrderResponse();
                        // payType 1 marks the gateway shape, which also carries the three amount
                        // fields.
                        payGoldOrderResponse.setPayType(1);
                        payGoldOrderResponse.setPayAddr(payAddr);
                        payGoldOrderResponse.setMerchantAccount(merchantAccount);
                        payGoldOrderResponse.setData(myData);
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
