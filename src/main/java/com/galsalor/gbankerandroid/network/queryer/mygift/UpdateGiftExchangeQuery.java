/*
 * Sends one gift code to the gift exchange update endpoint and returns the server response
 * unchanged, with no parsed result set; login is left at BaseQuery's default.
 */
package com.galsalor.gbankerandroid.network.queryer.mygift;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 更新用户礼券兑换状态
 */

public class UpdateGiftExchangeQuery extends BaseQuery<Object> {
    private String giftCode;

    public UpdateGiftExchangeQuery(String giftCode) {
        this.giftCode = giftCode;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // The code is put as given, with no null or empty check here.
        params.put("giftCode", giftCode);
    }

    @Override
    protected String httpMethodName() {
        return "server/gift/updateGiftExchange";
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse gbResponse) throws JSONException {
        return gbResponse;
    }
}
