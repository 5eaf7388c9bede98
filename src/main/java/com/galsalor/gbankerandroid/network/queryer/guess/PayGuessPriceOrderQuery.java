/*
 * Places payment for a guess-price order and interprets the outcome as a PayGoldOrderResponse.
 * insertParams sends the order code, choice, amount, balance flag, a fixed third-party pay-way
 * value and an optional password. parseResponse has two outcomes. On success the payment is
 * complete with pay type 0. On the "0054" code it returns the redirect details needed to finish
 * paying, with pay type 1. Any other code returns the response without a parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.guess;

import com.galsalor.gbankerandroid.model.buygold.PayGoldOrderResponse;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayGuessPriceOrderQuery extends BaseQuery<PayGoldOrderResponse> {

    private String code;

    private int choiceType;

    private long money;

    private boolean useAccountMoney;

    private String password;

    /**
     * The password may be null; in that case it is simply left out of the request parameters.
     */
    public PayGuessPriceOrderQuery(String code, int choiceType, long money, boolean useAccountMoney, String password) {
        this.code = code;
        this.choiceType = choiceType;
        this.money = money;
        this.useAccountMoney = useAccountMoney;
        this.password = password;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/deal/payGuessPriceOrder";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("code", code);
        params.put("choiceType", String.valueOf(choiceType));
        params.put("money", String.valueOf(money));
        // The boolean is sent as the literal strings "true" or "false" under the key
        // "isUseCashBalance".
        params.put("isUseCashBalance", useAccountMoney ? "true" : "false");
        // Always sent as "9"; it does not depend on any constructor argument.
        params.put("thirdPayWay", String.valueOf(9));
        if (password != null) {
            params.put("password", password);
        }
    }

    @Override
    protected GbResponse<PayGoldOrderResponse> parseResponse(GbResponse response) throws JSONException {
        // A null response is returned as null without further work.
        if (response != null) {
            String retCode = response.getCode();
            if (response.isSucc()) {
                String data = response.getData();
                // A null or empty data string on success leaves the parsed result unset even
                // though isSucc() is true.
                if (data != null && data.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        long payCashBalance = jsonObject.optLong("payCashBalance");
                        long payOnlineMoney = jsonObject.optLong("payOnlineMoney");
                        long payDiscountMoney = jsonObject.optLong("payDiscountMoney");
                        String orderNo = jsonObject.optString("orderNo");
                        PayGoldOrderResponse payGoldOrderResponse = new PayGoldOrderResponse();
                        payGoldOrderResponse.setPayCashBalance(payCashBalance);
                        payGoldOrderResponse.setPayOnlineMoney(payOnlineMoney);
                        payGoldOrderResponse.setPayDiscountMoney(payDiscountMoney);
                        payGoldOrderResponse.setOrderNo(orderNo);
                        // Pay type 0 marks a payment that needs no further step, as opposed to 1
                        // in the redirect branch below.
                        payGoldOrderResponse.setPayType(0);
                        response.setParsedResult(payGoldOrderResponse);
                    } catch (JSONException e) {
                        // A malformed data string is only logged; the exception does not escape,
                        // so the caller gets the response with no parsed result despite the throws
                        // clause.
                        e.printStackTrace();
                    }
                }
            } else if ("0054".equals(retCode)) {
                // 需跳转到支付地址完成支付
                String data = response.getData();
                if (data != null && data.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Only in this branch are the redirect fields read; optString gives an
                        // empty string for any key the server omits.
                        String payAddr = jsonObject.optString("payAddr");
                        String orderNo = jsonObject.optString("orderNo");
                        String merchantAccount = jsonObject.optString("merchantaccount");
                        String someData = jsonObject.optString("data");
                        String encryptKey = jsonObject.optString("encryptkey");
                        long payCashBalance = jsonObject.optLong("payCashBalance");
                        long payOnlineMoney = jsonObject.optLong("payOnlineMoney");
                        long payDiscountMoney = jsonObject.optLong("payDiscountMoney");
                        PayGoldOrderResponse payGoldOrderResponse = new PayGoldOrderResponse();
                        // Pay type 1 tells the caller to open payAddr with the merchant, data and
                        // encryption-key values instead of treating the order as paid.
                        payGoldOrderResponse.setPayType(1);
                        payGoldOrderResponse.setPayAddr(payAddr);
                        payGoldOrderResponse.setMerchantAccount(merchantAccount);
                        payGoldOrderResponse.setData(someData);
                        payGoldOrderResponse.setEncryptedKey(encryptKey);
                        payGoldOrderResponse.setPayCashBalance(payCashBalance);
                        payGoldOrderResponse.setPayOnlineMoney(payOnlineMoney);
                        payGoldOrderResponse.setPayDiscountMoney(payDiscountMoney);
                        payGoldOrderResponse.setOrderNo(orderNo);
                        response.setParsedResult(payGoldOrderResponse);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached for every outcome, including unrecognised codes, where the parsed result stays
        // unset.
        return response;
    }
}
