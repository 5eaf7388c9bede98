/*
 * Sends an order's bill details (type, text, amount and an optional receive address) to the
 * authenticated "updateBillMoney" endpoint; the values are fixed at construction and copied into
 * the parameters, and the response is passed back unparsed.
 */
package com.galsalor.gbankerandroid.network.queryer.bill;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class UpdateBillMoneyQueryer extends BaseAuthenticatedQueryer<Object> {
    private String mPhone;
    private String orderId;
    private String billType;
    private String billText;
    private long billMoney;
    private String receiveAddressId;

    public UpdateBillMoneyQueryer(String phone, String orderId,
                                  String billType, String billText,
                                  long billMoney, String receiveAddressId) {
        mPhone = phone;
        this.orderId = orderId;
        this.billType = billType;
        this.billText = billText;
        this.billMoney = billMoney;
        this.receiveAddressId = receiveAddressId;
    }

    @Override
    protected String httpMethodName() {
        return "updateBillMoney";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        params.put("orderId", orderId);
        params.put("billType", billType);
        params.put("billText", billText);
        // The long amount is sent as its decimal text, for example 1500 becomes "1500".
        params.put("billMoney", String.valueOf(billMoney));

        // receiveAddressId is left out of the parameters when null, whereas the other string
        // fields are put even if they are null.
        if(receiveAddressId!=null){
            params.put("receiveAddressId", receiveAddressId);
        }
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        return response;
    }
}
