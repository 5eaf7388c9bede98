/*
 * Saves a gold price reminder for a phone number, sending the reminder as a caller-built JSON
 * string. It then reads the current real-time price back from the reply, and the parsed result is
 * that price as a string.
 */
package com.galsalor.gbankerandroid.network.queryer.priceremind;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InsertUserPriceRemindQueryer extends BaseAuthenticatedQueryer<String> {
    private String mPhone;

    private String remindJson;

    public InsertUserPriceRemindQueryer(String phone, String remindJson) {
        this.mPhone = phone;
        this.remindJson = remindJson;
    }

    @Override
    protected String httpMethodName() {
        return "insertUserPriceRemind";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
        paramsMap.put("telephone", mPhone);
        // remindJson is passed through untouched; this class neither builds nor validates it.
        paramsMap.put("remindJson", remindJson);
    }

    @Override
    protected GbResponse<String> parseResponse(GbResponse gbsolaResponse) {
        // A success and the response code 0022 are handled the same way: both read realTimePrice
        // from the data. The price therefore comes back even when the call does not report
        // success.
        if (null != gbsolaResponse && gbsolaResponse.isSucc()) {
            String data = gbsolaResponse.getData();
            if (null != data && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing realTimePrice yields an empty string. Malformed data is only
                    // logged and leaves the parsed result unset.
                    String realTimePrice = jsonObject.optString("realTimePrice");
                    gbsolaResponse.setParsedResult(realTimePrice);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (null != gbsolaResponse && "0022".equals(gbsolaResponse.getCode())) {
            String data = gbsolaResponse.getData();
            if (null != data && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String realTimePrice = jsonObject.optString("realTimePrice");
                    gbsolaResponse.setParsedResult(realTimePrice);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return gbsolaResponse;
    }
}
