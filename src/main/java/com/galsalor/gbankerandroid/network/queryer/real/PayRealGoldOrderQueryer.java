/*
 * Pays for an existing physical gold order with the user's password, a coupon id and a receive
 * address id, through an authenticated request. insertParams takes the order id and the
 * pay-from-account figures from the RealGoldOrderDetail given to the constructor, so that object
 * must be non-null before the request is built. parseResponse yields a PayGoldOrderResponse in two
 * cases. A plain success is marked pay type 0. Response code 0054 is marked pay type 1 and also
 * carries a payment address, a merchant account, a data string and an encrypted key.
 */
package com.galsalor.gbankerandroid.network.queryer.real;

import com.galsalor.gbankerandroid.model.buygold.PayGoldOrderResponse;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrderDetail;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayRealGoldOrderQueryer extends BaseAuthenticatedQueryer<PayGoldOrderResponse> {

    private String phone;
    private String couponId;
    /**
     * Supplies the order id and the pay-from-account figures. It is only read, inside
     * insertParams.
     */
    private RealGoldOrderDetail realGoldOrderDetail;
    private String password;
    private String receiveAddressId;

    public PayRealGoldOrderQueryer(String phone, String password,
                                   String couponId, String receiveAddressId, RealGoldOrderDetail realGoldOrderDetail) {
        super();
        this.phone = phone;
        this.password = password;
        this.couponId = couponId;
        this.receiveAddressId = receiveAddressId;
        this.realGoldOrderDetail = realGoldOrderDetail;
    }

    @Override
    protected String httpMethodName() {
        return "dealpayphysicalgoldorder";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
        paramsMap.put("telephone", phone);
        // UAInfo and thirdPayWay are fixed constants sent with every payment request from this
        // class.
        paramsMap.put("UAInfo", "100000");
        // This dereferences realGoldOrderDetail, so a null detail throws here.
        paramsMap.put("orderId", realGoldOrderDetail.getId());
        paramsMap.put("couponId", couponId);
        paramsMap.put("receiveAddressId", receiveAddressId);
        // The account gold weight is sent in its decimal string form.
        paramsMap.put("payAccountGold", String.valueOf(realGoldOrderDetail.getPayAccountWeight()));
        paramsMap.put("payAccountMoney", String.valueOf((realGoldOrderDetail.getPayAccountMoney())
                > 0));
        paramsMap.put("thirdPayWay", "1");
        paramsMap.put("password", password);
    }

    @Override
    protected GbResponse<PayGoldOrderResponse> parseResponse(GbResponse gbsolaResponse) {

        if (null != gbsolaResponse) {
            // The code is read before the success check because a reply that is not a success may
            // still carry data that is parsed below.
            String retCode = gbsolaResponse.getCode();
            // On the success path, the amounts paid from cash balance, account gold, online
            // payment and discount are read, and missing fields become 0. Pay type 0 marks this
            // case.
            if (gbsolaResponse.isSucc()) {
                String data = gbsolaResponse.getData();
                if (null != data && data.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        long payCashBalance =
                                jsonObject.optLong("payCashBalance");
                        long payAccountWeight =
                                jsonObject.optLong("payAccountWeight");
                        long payOnlineMoney =
                                jsonObject.optLong("payOnlineMoney");
                        long payDiscountMoney =
                                jsonObject.optLong("payDiscountMoney");
                        PayGoldOrderResponse payGoldOrderResponse =
                                new PayGoldOrderResponse();
                        payGoldOrderResponse.setPayCashBalance(payCashBalance);
                        payGoldOrderResponse.setPayAccountWeight(payAccountWeight);
                        payGoldOrderResponse.setPayOnlineMoney(payOnlineMoney);
                        payGoldOrderResponse.setPayDiscountMoney(payDiscountMoney);
                        payGoldOrderResponse.setPayType(0);
                        gbsolaResponse.setParsedResult(payGoldOrderResponse);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("0054".equals(retCode)) {
                String data = gbsolaResponse.getData();
                if (null != data && data.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String payAddr =
                                jsonObject.optString("payAddr");
                        String merchantAccount =
                                jsonObject.optString("merchantaccount");
                        // This is the nested data field inside the JSON. It is named dataa to keep
                        // it apart from the outer data string, which holds the whole object.
                        String dataa = jsonObject.optString("data");
                        String encryptedKey =
                                jsonObject.optString("encryptkey");
                        long payCashBalance =
                                jsonObject.optLong("payCashBalance");
                        long payOnlineMoney =
                                jsonObject.optLong("payOnlineMoney");
                        long payDiscountMoney = jsonObject.optLong("payDiscountMoney");
                        long payAccountWeight = jsonObject.optLong("payAccountWeight");
                        PayGoldOrderResponse payGoldOrderResponse =
                                new PayGoldOrderResponse();
                        payGoldOrderResponse.setPayCashBalance(payCashBalance);
                        payGoldOrderResponse.setPayOnlineMoney(payOnlineMoney);
                        payGoldOrderResponse.setPayDiscountMoney(payDiscountMoney);
                        payGoldOrderResponse.setPayAccountWeight(payAccountWeight);
                        payGoldOrderResponse.setPayType(1);
                        payGoldOrderResponse.setPayAddr(payAddr);
                        payGoldOrderResponse.setMerchantAccount(merchantAccount);
                        payGoldOrderResponse.setData(dataa);
                        payGoldOrderResponse.setEncryptedKey(encryptedKey);
                        gbsolaResponse.setParsedResult(payGoldOrderResponse);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        // For any other code, or for malformed data in either branch, the response is returned
        // with no parsed result.
        return gbsolaResponse;
    }
}
