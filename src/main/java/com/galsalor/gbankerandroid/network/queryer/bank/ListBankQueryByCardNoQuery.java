/*
 * Fetches bank details for a card number through the card-detail endpoint and builds one Bank from
 * the reply's "bank" object. Any field that object lacks becomes an empty string.
 */
package com.galsalor.gbankerandroid.network.queryer.bank;

import com.galsalor.gbankerandroid.model.bank.Bank;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ListBankQueryByCardNoQuery extends BaseQuery<Bank> {

    private String bankCardNo;

    public ListBankQueryByCardNoQuery(String bankCardNo) {
        this.bankCardNo = bankCardNo;
        urlconfig = UrlManager.URLCONFIG.URL_ACCOUNT_GET_BANKCARD_DETAIL;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("bankCardNo", bankCardNo);
    }

    @Override
    protected GbResponse<Bank> parseResponse(GbResponse response) throws JSONException {
        JSONObject json = new JSONObject(response.getData());
        JSONObject bankObj = json.optJSONObject("bank");
        // If there is no "bank" object, the parsed result stays unset, and callers must handle a
        // response with nothing parsed.
        if (bankObj != null) {
            String bankId = bankObj.optString("bankId");
            String bankName = bankObj.optString("bankName");
            String bankCode = bankObj.optString("bankCode");
            String iconUrl = bankObj.optString("iconUrl");
            String needDetail = bankObj.optString("needDetail");
            Bank bank = new Bank();
            // Unlike BanksQuery, this sets the bank id. It never sets the limit text, so a Bank
            // from this query has no limit information.
            bank.setId(bankId);
            bank.setIcon(iconUrl);
            bank.setBankCode(bankCode);
            bank.setName(bankName);
            bank.setNeedDetail(needDetail);
            response.setParsedResult(bank);
        }
        return response;
    }
}
