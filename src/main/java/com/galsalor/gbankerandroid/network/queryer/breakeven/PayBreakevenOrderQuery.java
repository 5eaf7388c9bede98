/*
 * Pays a breakeven order, optionally using the cash balance, and parses the reply into a
 * PayGoldOrderResponse. A successful reply gives payment type 0 with the three amounts. Code
 * "0054" gives type 1, which also carries the address, merchant account, data and key fields for
 * an online payment step. Any other outcome leaves the parsed result unset.
 */
package com.galsalor.gbankerandroid.network.queryer.breakeven;

import com.galsalor.gbankerandroid.model.buygold.PayGoldOrderResponse;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBreakevenOrderQuery extends BaseQuery<PayGoldOrderResponse> {
    private String orderNo;
    private boolean useAccountMoney;
    private String password;

    public PayBreakevenOrderQuery(String orderNo, boolean useAccountMoney,
                                  String password) {
        this.orderNo = orderNo;
        this.useAccountMoney = useAccountMoney;
        this.password = password;
        urlconfig = UrlManager.URLCONFIG.URL_ORDER_PAY_BREAKEVEN;
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
        paramsMap.put("orderNo", orderNo);
        // The flag is spelled out as "true" or "false" instead of relying on Boolean conversion.
        paramsMap.put("isUseCashBalance", useAccountMoney ? "true" : "false");
        paramsMap.put("thirdPayWay", "9");
        // A null password leaves the key out of the map entirely instead of sending an empty
        // value.
        if (password != null) {
            paramsMap.put("password", password);
        }
    }

    @Override
    protected GbResponse<PayGoldOrderResponse> parseResponse(GbResponse result) throws JSONException {
        // A null result falls through and null is returned.
        if (result != null) {
            String retCode = result.getCode();
            if (result.isSucc()) {
                String data = result.getData();
                // Null or empty data on success returns the response with no parsed result, so
                // callers must handle a missing PayGoldOrderResponse.
                if (data != null && data.length() > 0) {
                    try {
                        JSONObject json = new JSONObject(data);
                        long payCashBalance = json.optLong("payCashBalance");
                        long payOnlineMoney = json.optLong("payOnlineMoney");
                        long payDiscountMoney = json.optLong("payDiscountMoney");
                        PayGoldOrderResponse payResponse = new PayGoldOrderResponse();
                        payResponse.setPayCashBalance(payCashBalance);
                        payResponse.setPayOnlineMoney(payOnlineMoney);
                        payResponse.setPayDiscountMoney(payDiscountMoney);
                        // Type 0 marks a reply already settled, as opposed to type 1 set in the
                        // "0054" branch.
                        payResponse.setPayType(0);
                        result.setParsedResult(payResponse);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            } else if ("0054".equals(retCode)) {
                // 0054: 需在线支付，返回支付跳转信息
                String data = result.getData();
                if (data != null && data.length() > 0) {
                    try {
                        JSONObject json = new JSONObject(data);
                        String payAddr = json.optString("payAddr");
                        // The JSON keys are all lowercase ("merchantaccount", "encryptkey"),
                        // unlike the setter names.
                        String merchantAccount = json
                                .optString("merchantaccount");
                        String dataStr = json.optString("data");
                        String encryptedkey = json.optString("encryptkey");

                        // The same three amounts as on success are read here, each defaulting to 0
                        // when absent.
                        long payCashBalance = json.optLong("payCashBalance");
                        long payOnlineMoney = json.optLong("payOnlineMoney");
                        long payDiscountMoney = json
                                .optLong("payDiscountMoney");
                        PayGoldOrderResponse payResponse = new PayGoldOrderResponse();
                        payResponse.setPayType(1);
                        payResponse.setPayAddr(payAddr);
                        payResponse.setMerchantAccount(merchantAccount);
                        payResponse.setData(dataStr);
                        payResponse.setEncryptedKey(encryptedkey);
                        payResponse.setPayCashBalance(payCashBalance);
                        payResponse.setPayOnlineMoney(payOnlineMoney);
                        payResponse.setPayDiscountMoney(payDiscountMoney);
                        result.setParsedResult(payResponse);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return result;
    }
}
