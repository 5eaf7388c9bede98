/*
 * Loads the user's account and holdings snapshot over the session-carrying base: the phone goes to
 * listaccountinfoquery and a flat JSON payload is mapped into one MyProperty. Eight values go
 * through the constructor and the rest through setters, all read with opt getters so absent keys
 * become 0 or an empty string. Null, unsuccessful or empty responses pass through unparsed.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.model.MyProperty;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPropertyQueryer extends BaseAuthenticatedQueryer<MyProperty> {

    private String mPhone;

    public MyPropertyQueryer(String phone) {
        mPhone = phone;
    }

    @Override
    protected String httpMethodName() {
        return "listaccountinfoquery";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
    }

    @Override
    protected GbResponse<MyProperty> parseResponse(GbResponse gbResponse) {
        if (gbResponse == null || !gbResponse.isSucc())
            return gbResponse;

        String rawString = gbResponse.getData();
        if (rawString == null || rawString.length() <= 0)
            return gbResponse;

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(rawString);
            // Several JSON keys land in locals with different names, e.g. interest into
            // accumulatedProfitCents, expeCurrentProfit into expeCurrentProfitAndLoss and
            // expeSumProfit into expeSumProfitAndLoss; keep these pairs in step when renaming.
            long accountMoneyCents = jsonObject.optLong("accountMoney");
            long accumulatedProfitCents = jsonObject.optLong("interest");
            long goldWeightMg = jsonObject.optLong("goldWeight");
            long goldValueCents = jsonObject.optLong("goldValue");
            long freezeGoldWeight = jsonObject.optLong("freezeGoldWeight");
            long freezeMoney = jsonObject.optLong("freezeMoney");
            long avgGoldPrice = jsonObject.optLong("avgGoldPrice");
            long profitAndLoss = jsonObject.optLong("profitAndLoss");

            long depositGoldWeight = jsonObject.optLong("depositGoldWeight");
            long demandGoldWeight = jsonObject.optLong("demandGoldWeight");

            long expeMoney  =jsonObject.optLong("expeMoney");
            long expeWeight= jsonObject.optLong("expeWeight");
            long expeInterest = jsonObject.optLong("expeInterest");
            // The only string field here; an absent key gives an empty string, not null.
            String expeExpirationTime = jsonObject.optString("expeExpirationTime");
            long expeCurrentProfitAndLoss=jsonObject.optLong("expeCurrentProfit");
            long expeSumProfitAndLoss = jsonObject.optLong("expeSumProfit");
            long expeGoldValue = jsonObject.optLong("expeGoldValue");
            long expeProfitAndLoss = jsonObject.optLong("expeProfitAndLoss");

            long expeAvgGoldPrice = jsonObject.optLong("expeAvgGoldPrice");

            long avgDepositGoldPrice = jsonObject.optLong("avgDepositGoldPrice");
            long depositProfitAndLoss = jsonObject.optLong("depositProfitAndLoss");
            long demandInterest = jsonObject.optLong("demandInterest");
            long depositInterest = jsonObject.optLong("depositInterest");


            // Constructor order is goldValue, goldWeight, accountMoney, interest,
            // freezeGoldWeight, freezeMoney, avgGoldPrice, profitAndLoss, which is not the read
            // order above; all are long, so a swap compiles silently.
            MyProperty myProperty = new MyProperty(goldValueCents, goldWeightMg, accountMoneyCents, accumulatedProfitCents,
                    freezeGoldWeight, freezeMoney, avgGoldPrice, profitAndLoss);
            // The remaining values are applied by setters after construction, each paired with the
            // local of matching name.
            myProperty.setDemandGoldWeight(demandGoldWeight);myProperty.setDepositGoldWeight(depositGoldWeight);
            myProperty.setExpeMoney(expeMoney);myProperty.setExpeWeight(expeWeight);
            myProperty.setExpeInterest(expeInterest);myProperty.setExpeExpirationTime(expeExpirationTime);
            myProperty.setExpeCurrentProfitAndLoss(expeCurrentProfitAndLoss);myProperty.setExpeSumProfitAndLoss(expeSumProfitAndLoss);
            myProperty.setExpeGoldValue(expeGoldValue);myProperty.setExpeProfitAndLoss(expeProfitAndLoss);
            myProperty.setExpeAvgGoldPrice(expeAvgGoldPrice);
            myProperty.setAvgDepositGoldPrice(avgDepositGoldPrice);
            myProperty.setDepositProfitAndLoss(depositProfitAndLoss);myProperty.setDemandInterest(demandInterest);
            myProperty.setDepositInterest(depositInterest);
            gbResponse.setParsedResult(myProperty);
        } catch (JSONException e) {
            // A payload that is not a JSON object is logged and the response returned with no
            // parsed result though isSucc stays true; because setParsedResult comes last, a partly
            // built object is never attached.
            e.printStackTrace();
        }
        return gbResponse;
    }

}
