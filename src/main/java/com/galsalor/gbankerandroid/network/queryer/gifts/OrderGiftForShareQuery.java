/*
 * Asks the server whether sharing is currently available and what it contains, mapping the
 * response data directly onto a GiftForShare object.
 */
package com.galsalor.gbankerandroid.network.queryer.gifts;

import com.galsalor.gbankerandroid.model.gift.GiftForShare;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

//查询是否可以分享以及相关内容
public class OrderGiftForShareQuery extends BaseQuery<GiftForShare> {

    /**
     * No parameters are added; the request relies only on whatever BaseQuery itself sends.
     */
    @Override
    protected void insertParams(HashMap<String, String> params) {
    }

    @Override
    protected String httpMethodName() {
        return "server/gift/queryOrderGiftForShare";
    }

    @Override
    protected GbResponse<GiftForShare> parseResponse(GbResponse response) throws JSONException {
        GiftForShare giftForShare = JsonUtil.getObject(response.getData(),GiftForShare.class);
        response.setParsedResult(giftForShare);
        return response;
    }
}
