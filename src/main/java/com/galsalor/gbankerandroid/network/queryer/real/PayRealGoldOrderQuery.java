/*
 * Submits payment for a physical gold order to server/order/pay/payBullion. The request combines
 * the order number, account gold weight and cash-balance flag from a RealGoldOrderDetail with the
 * coupon, address and password given at construction. The reply becomes a PayGoldOrderResponse in
 * one of two ways. A successful reply yields the four amounts with pay type 1 left unset and type
 * 0 used instead. A failed reply with code 0054 yields the same amounts plus payment address,
 * merchant account, data and encryption key, with pay type 1. Any other code leaves no parsed
 * result.
 */
package com.galsalor.gbankerandroid.network.queryer.real;

import com.galsalor.gbankerandroid.model.buygold.PayGoldOrderResponse;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrderDetail;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参数名称	    参数类型	  说明
 * orderNo	    string	      订单号
 * couponId	    string	      优惠券ID
 * addressId	string	      地址ID
 * password	    string	      密码
 * thirdPayWay	int	          支付通道
 */
public class PayRealGoldOrderQuery extends BaseQuery<PayGoldOrderResponse> {
    /**
     * insertParams dereferences this object for orderNo, payAccountWeight and isUseCashBalance, so
     * it must be non-null and filled in by the time the params are built.
     */
    private RealGoldOrderDetail realGoldOrderDetail;
    private String couponId;
    private String addressId;
    private String password;

    public PayRealGoldOrderQuery(String password, String couponId, String addressId,
            RealGoldOrderDetail realGoldOrderDetail) {
        this.password = password;
        this.couponId = couponId;
        this.addressId = addressId;
        this.realGoldOrderDetail = realGoldOrderDetail;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/pay/payBullion";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", this.realGoldOrderDetail.getOrderNo());
        params.put("couponId", this.couponId);
        params.put("addressId", this.addressId);
        // Both values are read from the detail object when the params are built, so any change
        // made to it after construction but before the request runs is what gets sent.
        params.put("payAccountGold", String.valueOf(realGoldOrderDetail.getPayAccountWeight()));
        params.put("isUseCashBalance", String.valueOf(realGoldOrderDetail.isUseCashBalance()));
        // The payment channel is fixed at 9, whatever the caller passes.
        params.put("thirdPayWay", "9");
        params.put("password", password);
    }

    @Override
    protected GbResponse<PayGoldOrderResponse> parseResponse(GbResponse response) {
        if (response != null) {
            // The code is read before the success check because the 0054 branch below needs it,
            // and that branch is reached only when isSucc is false.
            final String retCode = response.getCode();
            if (response.isSucc()) {
                String data = response.getData();
                if (data != null && data.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        long payCashBalance = jsonObject.optLong("payCashBalance");
                        long payAccountWeight = jsonObject.optLong("payAccountWeight");
                        long payOnlineMoney = jsonObject.optLong("payOnlineMoney");
                        long payDiscountMoney = jsonObject.optLong("payDiscountMoney");
                        PayGoldOrderResponse payGoldOrderResponse = new
                                PayGoldOrderResponse();
                        payGoldOrderResponse.setPayCashBalance(payCashBalance);
                        payGoldOrderResponse.setPayAccountWeight(payAccountWeight);
                        payGoldOrderResponse.setPayOnlineMoney(payOnlineMoney);
                        payGoldOrderResponse.setPayDiscountMoney(payDiscountMoney);
                        // Pay type 0 sets this branch apart from the 0054 branch, which sets 1;
                        // here payAddr, merchant account, data and key are left unset.
                        payGoldOrderResponse.setPayType(0);
                        response.setParsedResult(payGoldOrderResponse);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("0054".equals(retCode)) {
                String data = response.getData();
                if (data != null && data.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String payAddr = jsonObject.optString("payAddr");
                        // The JSON keys here are the lowercase merchantaccount and encryptkey,
                        // which differ from the setter names.
                        String merchantAccount = jsonObject.optString("merchantaccount");
                        String someData = jsonObject.optString("data");
                        String encryptKey = jsonObject.optString("encryptkey");
                        long payCashBalance = jsonObject.optLong("payCashBalance");
                        long payOnlineMoney = jsonObject.optLong("payOnlineMoney");
                        long payDiscountMoney = jsonObject.optLong("payDiscountMoney");
                        long payAccountWeight = jsonObject.optLong("payAccountWeight");

                        PayGoldOrderResponse payGoldOrderResponse = new
                                PayGoldOrderResponse();
                        payGoldOrderResponse.setPayCashBalance(payCashBalance);
                        payGoldOrderResponse.setPayOnlineMoney(payOnlineMoney);
                        payGoldOrderResponse.setPayDiscountMoney(payDiscountMoney);
                        payGoldOrderResponse.setPayAccountWeight(payAccountWeight);
                        payGoldOrderResponse.setPayType(1);
                        payGoldOrderResponse.setPayAddr(payAddr);
                        payGoldOrderResponse.setMerchantAccount(merchantAccount);
                        payGoldOrderResponse.setData(someData);
                        payGoldOrderResponse.setEncryptedKey(encryptKey);
                        response.setParsedResult(payGoldOrderResponse);
                    } catch (JSONException e) {
                        // JSON errors in either branch are only logged, leaving the reply with no
                        // parsed result.
                        e.printStackTrace();
                    }
                }
            }
        }
        return response;
    }
}
