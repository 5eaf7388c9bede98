/*
 * Requests an SMS for binding a bank card. It sends the holder's phone number, ID number, real
 * name and card number, and returns the "bindWaterNo" string from the reply as the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.bank;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCardQuery extends BaseQuery<String> {

    private String bankTelephone;
    private String idNumber;
    private String realName;
    private String bankCardNo;

    public AddBankCardQuery(String bankTelephone, String idNumber, String realName,
            String bankCardNo) {
        this.bankTelephone = bankTelephone;
        this.idNumber = idNumber;
        this.realName = realName;
        this.bankCardNo = bankCardNo;
        // Selects the SMS-for-bind-card endpoint, so this query does not bind the card itself.
        // UpdateAccountBankCardQuery sends a value under the same "bindWaterNo" key together with
        // an auth code.
        urlconfig = UrlManager.URLCONFIG.URL_ACCOUNT_GET_SMS_FOR_BINDCARD;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("bankTelephone", bankTelephone);
        params.put("idNumber", idNumber);
        params.put("realName", realName);
        params.put("bankCardNo", bankCardNo);
    }

    @Override
    protected GbResponse<String> parseResponse(GbResponse response) throws JSONException {
        JSONObject json = new JSONObject(response.getData());
        // optString gives an empty string instead of throwing when the key is absent. Only data
        // that is not a JSON object makes this method throw, from the JSONObject constructor
        // above.
        String bindWaterNo = json.optString("bindWaterNo");
        response.setParsedResult(bindWaterNo);
        return response;
    }
}
