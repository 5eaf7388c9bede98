/*
 * Confirms a share for the given reward code and maps the whole response data object onto a
 * GiftShareResult through JsonUtil. The reward code is the only request parameter.
 */
package com.galsalor.gbankerandroid.network.queryer.gifts;

import com.galsalor.gbankerandroid.model.gift.GiftShareResult;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

//用户确认分享
public class ConfirmOrderGiftShareQuery extends BaseQuery<GiftShareResult> {

    private String rewardCode;

    public ConfirmOrderGiftShareQuery(String rewardCode){
        this.rewardCode = rewardCode;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("rewardCode",rewardCode);
    }

    @Override
    protected String httpMethodName() {
        return "server/gift/confirmOrderGiftShare";
    }

    @Override
    protected GbResponse<GiftShareResult> parseResponse(GbResponse response) throws JSONException {
        // The whole data string is mapped onto GiftShareResult, so which fields get filled depends
        // on the JSON keys matching that class.
        GiftShareResult giftShareResult = JsonUtil.getObject(response.getData(),GiftShareResult.class);
        response.setParsedResult(giftShareResult);
        return response;
    }
}
