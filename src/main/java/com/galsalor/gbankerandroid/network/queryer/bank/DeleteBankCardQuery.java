/*
 * Asks the server to delete the bank card with the given card number. Parsing adds nothing to the
 * response.
 */
package com.galsalor.gbankerandroid.network.queryer.bank;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

public class DeleteBankCardQuery extends BaseQuery<Object> {

    private String bankCardNo;

    public DeleteBankCardQuery(String bankCardNo) {
        this.bankCardNo = bankCardNo;
        urlconfig = UrlManager.URLCONFIG.URL_ACCOUNT_DELETE_BANKCARD;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("bankCardNo", bankCardNo);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        // The response is returned without a parsed result, so callers can use only what
        // GbResponse already holds.
        return response;
    }
}
