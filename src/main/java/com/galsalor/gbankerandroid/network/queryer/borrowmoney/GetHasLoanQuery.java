/*
 * Builds a request to the account/info/isHasLoan path that sends no parameters and hands the
 * response back unparsed, so callers read the raw GbResponse fields themselves.
 */
package com.galsalor.gbankerandroid.network.queryer.borrowmoney;

import android.content.Context;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class GetHasLoanQuery extends BaseQuery<Object> {

    private Context mContext;

    public GetHasLoanQuery(Context context) {
        this.mContext = context;
    }

    @Override
    protected String httpMethodName() {
        return "account/info/isHasLoan";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse result) {
        // No parsed result is set; the same response object comes back as received.
        return result;
    }

}
