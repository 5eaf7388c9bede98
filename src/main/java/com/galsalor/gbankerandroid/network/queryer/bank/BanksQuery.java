/*
 * Fetches the list of supported banks and turns each entry of the reply's "bankList" array into a
 * Bank. Each Bank holds the name, code, icon URL, detail flag and limit text. The banks are
 * returned as an array in the order the server sent them.
 */
package com.galsalor.gbankerandroid.network.queryer.bank;

import com.galsalor.gbankerandroid.model.bank.Bank;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BanksQuery extends BaseQuery<Bank[]> {

    public BanksQuery() {
        urlconfig = UrlManager.URLCONFIG.URL_ACCOUNT_GET_SUPPORTED_BANKCARD_LIST;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // The request always carries type "1", and this query offers no way to change it.
        params.put("type", "1");
    }

    @Override
    protected GbResponse<Bank[]> parseResponse(GbResponse response) throws JSONException {
        JSONObject json = new JSONObject(response.getData());
        JSONArray banks = json.optJSONArray("bankList");
        // If "bankList" is missing or is not an array, no parsed result is set. Callers then get
        // back a response with nothing parsed, not an empty array.
        if (banks != null) {
            List<Bank> list = new ArrayList<>();
            for (int i = 0; i < banks.length(); i++) {
                // getJSONObject throws JSONException if an element is not an object, and that
                // aborts the whole list. A field missing inside an object only becomes an empty
                // string.
                JSONObject bankObj = banks.getJSONObject(i);
                String name = bankObj.optString("bankName");
                String bankCode = bankObj.optString("bankCode");
                String icon = bankObj.optString("iconUrl");
                String needDetail = bankObj.optString("needDetail");

                String limitInfo = bankObj.optString("bankLimitInfo");
                // The bank id is not filled here, unlike in ListBankQueryByCardNoQuery, so banks
                // from this list carry no id.
                Bank bank = new Bank();
                bank.setName(name);
                bank.setBankCode(bankCode);
                bank.setIcon(icon);
                bank.setNeedDetail(needDetail);
                bank.setLimitInfo(limitInfo);
                list.add(bank);
            }
            Bank[] banks2 = list.toArray(new Bank[list.size()]);
            response.setParsedResult(banks2);
        }
        return response;
    }

}
