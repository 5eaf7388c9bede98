/*
 * Fetches usable money and weight from URL_ACCOUNT_MY_USABLE_MONEY_AND_WEIGHT with no extra
 * parameters. parseResponse maps the data through JsonUtil and floors a negative money figure at
 * zero before storing the object as the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.model.MyUsableMoneyAndWeight;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class MyUsableMoneyAndWeightQuery extends BaseQuery<MyUsableMoneyAndWeight> {
    public MyUsableMoneyAndWeightQuery() {
        this.urlconfig = UrlManager.URLCONFIG.URL_ACCOUNT_MY_USABLE_MONEY_AND_WEIGHT;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

    }

    @Override
    protected GbResponse<MyUsableMoneyAndWeight> parseResponse(GbResponse response) throws JSONException {
        MyUsableMoneyAndWeight info = JsonUtil.getObject(response.getData(), MyUsableMoneyAndWeight.class);
        // Clamp: a reported money of -150 becomes 0L, while 0 or any positive amount passes
        // unchanged; the weight is never adjusted.
        if (info.getMoney() < 0) {
            info.setMoney(0L);
        }

        response.setParsedResult(info);
        return response;
    }
}
