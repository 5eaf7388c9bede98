/*
 * Asks the authenticated "listBillMoney" endpoint for the bill amount of one order, sending the
 * phone number and order id, and wraps the returned billMoney in a BillMoneyDetail.
 */
package com.galsalor.gbankerandroid.network.queryer.bill;

import com.galsalor.gbankerandroid.model.bill.BillMoneyDetail;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BillMoneyQueryer extends BaseAuthenticatedQueryer<BillMoneyDetail> {

    private String mPhone;
    private String orderId;

    public BillMoneyQueryer(String phone, String orderId) {
        mPhone = phone;
        this.orderId = orderId;
    }

    @Override
    protected String httpMethodName() {
        return "listBillMoney";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        params.put("orderId", orderId);
    }

    @Override
    protected GbResponse<BillMoneyDetail> parseResponse(GbResponse response) {
        // Only a successful response with non-empty, valid JSON data gets a parsed result; any
        // other case returns the response as received.
        if(response!=null&&response.isSucc()){
            String data = response.getData();
            if(data!=null&&data.length()>0){
                try {
                    JSONObject json = new JSONObject(data);
                    // optLong yields 0 when billMoney is absent or not numeric, so a zero amount
                    // may mean the field was missing.
                    long billMoney = json.optLong("billMoney");

                    BillMoneyDetail detail = new BillMoneyDetail(billMoney);

                    response.setParsedResult(detail);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
