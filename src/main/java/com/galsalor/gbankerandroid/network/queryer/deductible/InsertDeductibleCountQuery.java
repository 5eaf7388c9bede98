/*
 * Sends a deductible code to the URL_DEDUCTIBLE_EXCHANGE endpoint as deductibleCode and returns
 * the response unparsed, so the outcome is judged from the response itself.
 */
package com.galsalor.gbankerandroid.network.queryer.deductible;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

public class InsertDeductibleCountQuery extends BaseQuery<Object> {

    private String mDeductibleCode;

    /**
     * The couponCode argument is the value sent as deductibleCode; nothing checks it for null or
     * blank.
     */
    public InsertDeductibleCountQuery(String couponCode){
        super();
        mDeductibleCode = couponCode;
        urlconfig = UrlManager.URLCONFIG.URL_DEDUCTIBLE_EXCHANGE;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("deductibleCode", mDeductibleCode);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        return response;
    }
}
