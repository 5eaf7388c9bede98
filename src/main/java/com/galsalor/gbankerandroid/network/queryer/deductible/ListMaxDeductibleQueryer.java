/*
 * Fetches a single deductible for a phone number and type, reading the reply data as one
 * deductible object rather than a list. The requested type is copied into the result's status, and
 * the reply's message fills the slot that ListDeductibleQueryer leaves null.
 */
package com.galsalor.gbankerandroid.network.queryer.deductible;

import com.galsalor.gbankerandroid.model.deductible.DeductibleInfo;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ListMaxDeductibleQueryer extends BaseAuthenticatedQueryer<DeductibleInfo> {
    private String mPhone;
    private String mType;

    public ListMaxDeductibleQueryer(String phone, String type) {
        mPhone = phone;
        mType = type;
    }

    @Override
    protected String httpMethodName() {
        return "listMaxDeductible";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        params.put("type", mType);
    }

    @Override
    protected GbResponse<DeductibleInfo> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    // The data itself is the deductible object; there is no wrapping array here.
                    JSONObject deduItem = new JSONObject(data);
                    String id = deduItem.optString("id");
                    String startTime = deduItem.optString("startTime");
                    String endTime = deduItem.optString("endTime");
                    long discountMoney = deduItem.optLong("discountMoney");
                    String deductibleType = deduItem.optString("deductibleType");
                    String deductibleTypeStr = deduItem.optString("deductibleTypeStr");
                    // status comes from the requested type, not from the reply, so the result
                    // always echoes what was asked for.
                    String status = mType;
                    String message = deduItem.optString("message");
                    String useLimit = deduItem.optString("useLimit");
                    // The statusStr and useExplain slots get null and startWeight gets 0L, since
                    // this reply is not read for them.
                    DeductibleInfo deductibleInfo = new DeductibleInfo(id, startTime, endTime,
                        discountMoney, deductibleType, deductibleTypeStr, status, null,
                        null, message, 0L, useLimit) ;
                    // A failed reply, empty data or bad JSON leaves the result unset, so the
                    // caller cannot tell these cases apart from the result alone.
                    response.setParsedResult(deductibleInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
