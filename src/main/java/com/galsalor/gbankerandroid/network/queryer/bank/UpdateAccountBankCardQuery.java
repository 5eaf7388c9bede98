/*
 * Binds a bank card by sending its number together with an auth code and a "bindWaterNo" value of
 * the kind AddBankCardQuery parses.
 */
package com.galsalor.gbankerandroid.network.queryer.bank;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

public class UpdateAccountBankCardQuery extends BaseQuery<Object> {

    private String bankCardNo;
    private String authCode;
    private String bindWaterNo;

    public UpdateAccountBankCardQuery(String bankCardNo, String authCode, String bindWaterNo) {
        this.bankCardNo = bankCardNo;
        this.authCode = authCode;
        this.bindWaterNo = bindWaterNo;
        urlconfig = UrlManager.URLCONFIG.URL_ACCOUNT_ADD_BANKCARD;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("bankCardNo", bankCardNo);
        params.put("authCode", authCode);
        // HashMap accepts null values, so each of the three fields is put as given, whether or not
        // it is null.
        params.put("bindWaterNo", bindWaterNo);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        // Returns the response without setting a parsed result.
        return response;
    }
}
