/*
 * Sends a withdrawal application and turns the reply into a WithdrawApplyResponse. The constructor
 * keeps the amount and the bank card number, and insertParams copies them into the request
 * parameters as "money" and "bankCardNo". parseResponse reads the JSON data string into the
 * response model and attaches it to the same GbResponse it returns.
 */
package com.galsalor.gbankerandroid.network.queryer.withdraw;

import com.galsalor.gbankerandroid.model.withdraw.WithdrawApplyResponse;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawApplyQuery extends BaseQuery<WithdrawApplyResponse> {

    private String backMoney;

    private String bankCardId;

    public WithdrawApplyQuery(String money, String bankCardNo) {
        backMoney = money;
        bankCardId = bankCardNo;
    }

    @Override
    protected String httpMethodName() {
        return "account/withdraw/applyWithdraw";
    }

    @Override
    protected void insertParams(HashMap<String, String> querys) {
        querys.put("money", backMoney);
        querys.put("bankCardNo", bankCardId);
    }

    @Override
    protected GbResponse<WithdrawApplyResponse> parseResponse(GbResponse gbResponse) throws JSONException {
        // optString returns an empty string for a missing key, so an absent field reaches
        // WithdrawApplyResponse as an empty string instead of failing. Only a data string that is
        // not valid JSON throws JSONException.
        JSONObject dataJson = new JSONObject(gbResponse.getData());
        String fee = dataJson.optString("withdrawFee");
        String orderNo = dataJson.optString("orderNo");
        String realPrice = dataJson.optString("withdrawRealityMoney");
        String give = dataJson.optString("withdrawMoney");
        String backDate = dataJson.optString("estimateWithdrawDate");
        WithdrawApplyResponse response = new WithdrawApplyResponse(fee, orderNo, realPrice, give, backDate);
        gbResponse.setParsedResult(response);

        return gbResponse;
    }
}
