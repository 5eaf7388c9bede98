/*
 * Loads deposit-money info for one deposit type as a query that needs no signed-in user. The type
 * is the only parameter sent, and the response data is mapped onto a DepositMoneyInfo from the
 * model.deposit package rather than a depositgold Deposit.
 */
package com.galsalor.gbankerandroid.network.queryer.depositgold;

import android.content.Context;

import com.galsalor.gbankerandroid.model.deposit.DepositMoneyInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

public class GetDepositMoneyInfoQuery extends BaseQuery<DepositMoneyInfo> {
    private Context mContext;
    private int depositType;

    public GetDepositMoneyInfoQuery(Context context, int depositType) {
        this.mContext = context;
        this.depositType = depositType;
    }

    @Override
    protected boolean isNeedUserLogin() {
        return false;
    }

    @Override
    protected String httpMethodName() {
        return "server/info/getDepositMoneyInfo";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("depositType", String.valueOf(this.depositType));
    }

    @Override
    protected GbResponse<DepositMoneyInfo> parseResponse(GbResponse rawResponse) {
        // JsonUtil.getObject maps the whole data string onto the target class, and the result is
        // set as the parsed result of the response that is returned.
        DepositMoneyInfo userRealInfo = JsonUtil.getObject(rawResponse.getData(), DepositMoneyInfo.class);
        rawResponse.setParsedResult(userRealInfo);
        return rawResponse;
    }
}
