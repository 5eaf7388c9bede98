/*
 * Requests deposit info for one deposit type as a query that needs no signed-in user. It sends the
 * type as a parameter plus an apiVersion header, then maps the response data onto a Deposit; apart
 * from its endpoint and header it matches GetDepositGoldInfoQuery.
 */
package com.galsalor.gbankerandroid.network.queryer.depositgold;

import android.content.Context;

import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class GetDepositInfoQuery extends BaseQuery<Deposit> {
    private Context mContext;
    private int depositType;

    public GetDepositInfoQuery(Context context, int depositType) {
        this.mContext = context;
        this.depositType = depositType;
    }

    @Override
    protected boolean isNeedUserLogin() {
        return false;
    }

    @Override
    protected String httpMethodName() {
        return "server/info/getDepositInfo";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("depositType", String.valueOf(this.depositType));
    }

    @Override
    protected void addHeaders(Context context, Request.Builder builder) {
        // Of the info queries in this package, only this one overrides addHeaders, so only its
        // requests carry this fixed version value.
        builder.addHeader("apiVersion", "3.0.0");
    }

    @Override
    protected GbResponse<Deposit> parseResponse(GbResponse rawResponse) {
        // The whole data string is handed to JsonUtil.getObject with the Deposit class, and the
        // result is stored on the same response object that is returned.
        Deposit userRealInfo = JsonUtil.getObject(rawResponse.getData(), Deposit.class);
        rawResponse.setParsedResult(userRealInfo);
        return rawResponse;
    }
}
