/*
 * Creates a buy order for a number of units of one physical gold product specification through an
 * authenticated request. The reply supplies the new order id and the delivery details: receiver
 * name, contact phone, full address and receive address id. These are copied into a
 * RealGoldBuyOrder.
 */
package com.galsalor.gbankerandroid.network.queryer.real;

import com.galsalor.gbankerandroid.model.real.RealGoldBuyOrder;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RealGoldBuyOrderQueryer extends
        BaseAuthenticatedQueryer<RealGoldBuyOrder> {
    private int buyNum;
    private String phone;
    private String specId;

    public RealGoldBuyOrderQueryer(String phone, String specId, int buyNum) {
        super();
        this.phone = phone;
        this.buyNum = buyNum;
        this.specId = specId;
    }

    @Override
    protected String httpMethodName() {
        return "dealBuyBullion";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
        paramsMap.put("telephone", phone);
        // productIDs is a one-element JSON array built by string formatting, with amount quoted as
        // a string. For example, specId S1 and buyNum 2 give [{"id":"S1","amount":"2"}].
        String productIDs = String.format("[{\"id\":\"%s\",\"amount\":\"%d\"}]",
                specId, buyNum);
        paramsMap.put("productIDs", productIDs);
    }

    @Override
    protected GbResponse<RealGoldBuyOrder> parseResponse(GbResponse gbsolaResponse) {
        if (null != gbsolaResponse && gbsolaResponse.isSucc()) {
            String data = gbsolaResponse.getData();
            if (null != data && data.length() > 0) {
                try {
                    // The order object is created before parsing but is attached only if the data
                    // parses without a JSONException. Missing fields become empty strings.
                    RealGoldBuyOrder realGoldBuyOrder = new RealGoldBuyOrder();
                    JSONObject jsonObject = new JSONObject(data);
                    String contacterPhone = jsonObject.optString("contacterPhone");
                    String fullAddress = jsonObject.optString("fullAddress");
                    String receiveAddressId = jsonObject.optString("receiveAddressId");
                    String receiverName = jsonObject.optString("receiverName");
                    String orderId = jsonObject.optString("orderId");
                    realGoldBuyOrder.setContacterPhone(contacterPhone);
                    realGoldBuyOrder.setFullAddress(fullAddress);
                    realGoldBuyOrder.setReceiveAddressId(receiveAddressId);
                    realGoldBuyOrder.setReceiverName(receiverName);
                    realGoldBuyOrder.setOrderId(orderId);
                    gbsolaResponse.setParsedResult(realGoldBuyOrder);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return gbsolaResponse;
    }
}
