/*
 * Requests one page of the user's gift vouchers filtered by type, and turns the userGiftDatas
 * array into a list of MyGift. It keeps BaseQuery's default for isNeedUserLogin, where several
 * other queries here return false.
 */
package com.galsalor.gbankerandroid.network.queryer.mygift;

import com.galsalor.gbankerandroid.model.mygift.MyGift;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户礼券详细记录
 */

public class GetUserGiftDetailsQuery extends BaseQuery<List<MyGift>> {

    /**
     * Sent as the start, size and type parameters; no range check is done here.
     */
    private int mStartItemIndex;
    private int mSize;
    private int mType;

    public GetUserGiftDetailsQuery(int startItemIndex, int size, int type) {
        mStartItemIndex = startItemIndex;
        mSize = size;
        mType = type;
    }

    @Override
    protected String httpMethodName() {
        return "server/gift/getUserGiftDetails";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
        params.put("type", String.valueOf(mType));
    }

    @Override
    protected GbResponse<List<MyGift>> parseResponse(GbResponse gbResponse) throws JSONException {
        // A data string that is not a JSON object throws JSONException out to the caller.
        JSONObject resultObj = new JSONObject(gbResponse.getData());
        if (resultObj != null) {
            ArrayList<MyGift> myGiftList = new ArrayList<MyGift>();
            // optJSONArray gives null when the key is missing or is not an array, and the parsed
            // result is then an empty list rather than an error.
            JSONArray jsonArray = resultObj.optJSONArray("userGiftDatas");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject myGiftItem = jsonArray.getJSONObject(i);
                    if (myGiftItem != null) {
                        MyGift myGift = new MyGift();
                        // Missing fields fall back to "" from optString and 0 from optLong or
                        // optInt, so an item with incomplete fields is still kept.
                        myGift.setGiftCode(myGiftItem.optString("giftCode"));
                        myGift.setGiftExpireDate(myGiftItem.optString("giftExpireDate"));
                        myGift.setGiftSource(myGiftItem.optString("giftSource"));
                        myGift.setGoldWeight(myGiftItem.optLong("goldWeight"));
                        myGift.setGiftType(myGiftItem.optInt("giftType"));
                        myGiftList.add(myGift);
                    }
                }
            }
            gbResponse.setParsedResult(myGiftList);
        }
        return gbResponse;
    }
}
