/*
 * Pays a gold order, optionally with a coupon and the account balance, and turns the reply into a
 * PayGoldOrderResponse. A successful reply becomes payType 0 carrying only the cash-balance,
 * online and discount amounts; a reply with code "0054" becomes payType 1, which adds the payment
 * address, merchant account, data and key fields from the reply. Any other code, empty data or bad
 * JSON returns the response with no parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.buygold;

import com.galsalor.gbankerandroid.model.buygold.PayGoldOrderResponse;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayGoldOrderQueryer extends BaseAuthenticatedQueryer<PayGoldOrderResponse> {
    private String phone;
    private String orderId;
    private String couponId;
    /**
     * Sent as the literal string "true" or "false" in payAccountMoney.
     */
    private boolean useAccountMoney;
    /**
     * May be null, in which case no password parameter is sent at all.
     */
    private String password;

    public PayGoldOrderQueryer(String phone, String orderId, String couponId, 
    		boolean useAccountMoney, String password) {
        this.phone = phone;
        this.orderId = orderId;
        this.couponId = couponId;
        this.useAccountMoney = useAccountMoney;
        this.password = password;
    }
    
	@Override
	protected String httpMethodName() {
		return "dealpaygoldorder";
	}

	@Override
	protected void insertParams(HashMap<String, String> params) {
		params.put("telephone", phone);
		params.put("orderId", orderId);
		// couponId is put even when null, unlike password, so this key is always present in the
		// map.
		params.put("couponId", couponId);
		// UAInfo and thirdPayWay are fixed values, the same for every payment made through this
		// queryer.
		params.put("UAInfo", "100000");
		params.put("payAccountMoney", useAccountMoney?"true":"false");
		params.put("thirdPayWay", "1");
		if (password != null) {
			params.put("password", password);
		} 
	}

	@Override
	protected GbResponse<PayGoldOrderResponse> parseResponse(GbResponse response) {
		if (response != null) {
			// The code is read before the success check because the third-party branch is chosen
			// by code on a reply that is not flagged as successful.
			String retCode = response.getCode();
			if (response.isSucc()) {
		        String data = response.getData();
		        if (data != null && data.length() > 0) {
		            try {
		               JSONObject jsonObject = new JSONObject(data);
		               long payCashBalance = jsonObject.optLong("payCashBalance");
		               long payOnlineMoney = jsonObject.optLong("payOnlineMoney");
		               long payDiscountMoney = jsonObject.optLong("payDiscountMoney");
		               PayGoldOrderResponse payGoldOrderResponse = new PayGoldOrderResponse();
		               payGoldOrderResponse.setPayCashBalance(payCashBalance);
		               payGoldOrderResponse.setPayOnlineMoney(payOnlineMoney);
		               payGoldOrderResponse.setPayDiscountMoney(payDiscountMoney);
		               // payType 0 marks the direct branch; the address, merchant, data and key
		               // fields are not set here.
		               payGoldOrderResponse.setPayType(0);
		               response.setParsedResult(payGoldOrderResponse);
		            } catch (JSONException e) {
		                e.printStackTrace();
		            }
		        }
		    } else if ("0054".equals(retCode)) { //该笔订单需要第三方支付
				String data = response.getData();
		        if (data != null && data.length() > 0) {
		            try {
		               JSONObject jsonObject = new JSONObject(data);
		               String payAddr = jsonObject.optString("payAddr");
		               String merchantAccount = jsonObject.optString("merchantaccount");
		               String someData = jsonObject.optString("data");
		               String encryptKey = jsonObject.optString("encryptkey");
		               long payCashBalance = jsonObject.optLong("payCashBalance");
		               long payOnlineMoney = jsonObject.optLong("payOnlineMoney");
		               long payDiscountMoney = jsonObject.optLong("payDiscountMoney");
		               PayGoldOrderResponse payGoldOrderResponse = new PayGoldOrderResponse();
		               // payType 1 tells the caller to use the payAddr, merchantaccount, data and
		               // encryptkey values read above; the three amounts are copied just as in the
		               // success branch.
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
