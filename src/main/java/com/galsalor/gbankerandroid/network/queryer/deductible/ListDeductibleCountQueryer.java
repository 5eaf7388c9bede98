/*
 * Asks for the number of deductibles held by a phone number and wraps the reply's deductibleCount
 * in a DeductibleCount.
 */
package com.galsalor.gbankerandroid.network.queryer.deductible;

import com.galsalor.gbankerandroid.model.deductible.DeductibleCount;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ListDeductibleCountQueryer extends BaseAuthenticatedQueryer<DeductibleCount> {

    private String mPhone;

    public ListDeductibleCountQueryer(String phone) {
        mPhone = phone;
    }

    @Override
    protected String httpMethodName() {
        return "listDeductibleCount";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
    }

    @Override
    protected GbResponse<DeductibleCount> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            // A failed reply or empty data returns the response with no parsed result, so the
            // caller must check for that.
            if (data != null && data.length() > 0) {
                try {
                    // Malformed data throws here and is only printed, not rethrown.
                    JSONObject jsonObject = new JSONObject(data);
                    // optLong gives 0 when deductibleCount is absent or not numeric, so a missing
                    // count looks the same as a count of zero.
                    long count = jsonObject.optLong("deductibleCount");
                    DeductibleCount deductibleCount = new DeductibleCount(count);
                    response.setParsedResult(deductibleCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
