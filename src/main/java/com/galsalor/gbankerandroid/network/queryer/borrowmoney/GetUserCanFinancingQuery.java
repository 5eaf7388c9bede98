/*
 * Requests the account/info/getUserCanFinancingMoney path without parameters and turns the
 * response's data string into a UserCanFinancingInfo through JsonUtil. The parsed object is
 * attached to the incoming GbResponse, which is then returned.
 */
package com.galsalor.gbankerandroid.network.queryer.borrowmoney;

import android.content.Context;

import com.galsalor.gbankerandroid.model.borrowmoney.UserCanFinancingInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

public class GetUserCanFinancingQuery extends BaseQuery<UserCanFinancingInfo> {

    private Context mContext;

    public GetUserCanFinancingQuery(Context context) {
        this.mContext = context;
    }

    @Override
    protected String httpMethodName() {
        return "account/info/getUserCanFinancingMoney";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {

    }

    @Override
    protected GbResponse<UserCanFinancingInfo> parseResponse(
            GbResponse result) {
        // Parsing reuses the response object, so the raw data string and the parsed
        // UserCanFinancingInfo stay available together to the caller.
        UserCanFinancingInfo data = JsonUtil.getObject(result.getData(),
                UserCanFinancingInfo.class);
        result.setParsedResult(data);
        return result;
    }

}
