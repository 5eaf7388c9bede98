/*
 * Loads a set of prompt texts from the server without a session and gathers them into one
 * PromptInfo. It sends no parameters, adds no headers and uses the NO_SESSION address type. It
 * reads sixteen string fields from the reply's data object.
 */
package com.galsalor.gbankerandroid.network.queryer.promptinfo;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.promptinfo.PromptInfo;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PromptInfoQuery extends BaseQueryer<PromptInfo> {

    public PromptInfoQuery() {
        super();
    }

    @Override
    protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
        return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
    }

    @Override
    protected String httpMethodName() {
        return "listpromptinfo";
    }

    /**
     * There are no parameters, so the request is identified by its method name alone.
     */
    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
    }

    @Override
    protected void addRequestHeader(Context context, Request.Builder builder) {

    }

    @Override
    protected GbResponse<PromptInfo> parseResponse(GbResponse gbsolaResponse) {

        // Only a successful reply with non-empty data is parsed. Otherwise the response is
        // returned with no parsed result.
        if (null != gbsolaResponse && gbsolaResponse.isSucc()) {
            String data = gbsolaResponse.getData();
            if (null != data && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Each optString yields an empty string for a missing key, so a partial reply
                    // still builds a PromptInfo with blank texts rather than failing.
                    String setPasswordPrompt = jsonObject.optString("setPasswordPrompt");
                    String paymentPasswordPrompt =
                            jsonObject.optString("paymentPasswordPrompt");
                    String withdrawFeePrompt =
                            jsonObject.optString("withdrawFeePrompt");
                    String estimateWithdrawDatePrompt =
                            jsonObject.optString("estimateWithdrawDatePrompt");
                    String estimateInterestDatePrompt =
                            jsonObject.optString("estimateInterestDatePrompt");
                    String demand2DepositPrompt =
                            jsonObject.optString("demand2DepositPrompt");
                    String saleGoldPrompt =
                            jsonObject.optString("saleGoldPrompt");
                    String estimateExpeInterestDatePrompt =
                            jsonObject.optString("estimateExpeInterestDatePrompt");
                    String expeProfitPrompt =
                            jsonObject.optString("expeProfitPrompt");
                    String expeSaleGoldPrompt =
                            jsonObject.optString("expeSaleGoldPrompt");
                    String goldPriceRemindPrompt =
                            jsonObject.optString("goldPriceRemindPrompt");
                    String expeRegInvitePrompt =
                            jsonObject.optString("expeRegInvitePrompt");
                    String expeRegInviteTitlePrompt =
                            jsonObject.optString("expeRegInviteTitlePrompt");
                    String expeRegInviteDescPrompt =
                            jsonObject.optString("expeRegInviteDescPrompt");
                    String qqWechatPrompt =
                            jsonObject.optString("qqWechatPrompt");
                    String acceptInsurancePrompt =
                            jsonObject.optString("acceptInsurancePrompt");
                    // Eleven prompts go into the constructor by position, so the argument order
                    // must match the PromptInfo constructor. qqWechatPrompt comes last even though
                    // it is read after the reminder and invite prompts. The other five prompts are
                    // set through setters afterwards.
                    PromptInfo promptInfo =
                            new PromptInfo(setPasswordPrompt, paymentPasswordPrompt, withdrawFeePrompt, estimateWithdrawDatePrompt, estimateInterestDatePrompt, demand2DepositPrompt, saleGoldPrompt, estimateExpeInterestDatePrompt, expeProfitPrompt, expeSaleGoldPrompt, qqWechatPrompt);
                    promptInfo.setGoldPriceRemindPrompt(goldPriceRemindPrompt);
                    promptInfo.setExpeRegInvitePrompt(expeRegInvitePrompt);
                    promptInfo.setExpeRegInviteTitlePrompt(expeRegInviteTitlePrompt);
                    promptInfo.setExpeRegInviteDescPrompt(expeRegInviteDescPrompt);
                    promptInfo.setAcceptInsurancePrompt(acceptInsurancePrompt);
                    gbsolaResponse.setParsedResult(promptInfo);
                } catch (JSONException e) {
                    // A JSONException from malformed data is only logged, and the caller receives
                    // the response without a parsed result.
                    e.printStackTrace();
                }
            }
        }
        return gbsolaResponse;
    }
}
