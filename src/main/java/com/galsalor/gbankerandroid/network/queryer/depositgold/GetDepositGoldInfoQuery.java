/*
 * Fetches deposit-gold info for one deposit type as a query that needs no signed-in user. It
 * overrides BaseQuery's hooks to give the endpoint path and a single request parameter, and turns
 * the response data into a Deposit.
 */
package com.galsalor.gbankerandroid.network.queryer.depositgold;

import android.content.Context;

import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

public class GetDepositGoldInfoQuery extends BaseQuery<Deposit> {
    private Context mContext;
    private int depositType;

    public GetDepositGoldInfoQuery(Context context, int depositType) {
        this.mContext = context;
        this.depositType = depositType;
    }

    @Override
    protected boolean isNeedUserLogin() {
        return false;
    }

    @Override
    protected String httpMethodName() {
        return "server/info/getDepositGoldInfo";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // The int type goes out as its decimal string, e.g. 3 becomes "3", since the parameter map
        // holds only strings.
        params.put("depositType", String.valueOf(this.depositType));
    }

    @Override
    protected GbResponse<Deposit> parseResponse(GbResponse rawResponse) {
        Deposit userRealInfo = JsonUtil.getObject(rawResponse.getData(), Deposit.class);
        rawResponse.setParsedResult(userRealInfo);
        return rawResponse;
    }
}
