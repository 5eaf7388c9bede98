/*
 * Downloads the bank list through the "listbankquery" method and builds a Bank array from a reply
 * whose data is a JSON object keyed by bank id, not an array. It uses the NO_SESSION address type
 * and adds no request headers. Only a successful response with non-empty data is parsed; malformed
 * JSON leaves the parsed result unset.
 */
package com.galsalor.gbankerandroid.network.queryer.bank;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.bank.Bank;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BanksQueryer extends BaseQueryer<Bank[]> {

    @Override
    protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
        return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
    }

    public BanksQueryer() {
        super();
    }

    @Override
    protected String httpMethodName() {
        return "listbankquery";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
        // The fixed "type" value is the only parameter, since the constructor takes no arguments.
        paramsMap.put("type", "1");
    }

    @Override
    protected void addRequestHeader(Context context, Request.Builder requestBuilder) {
    }

    @Override
    protected GbResponse<Bank[]> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    List<Bank> bankList = new ArrayList<>();
                    // each top-level key is a bank id mapping to that bank's details
                    Iterator iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        // The key itself becomes the bank id. For example,
                        // {"3":{"bankName":"X","bankCode":"Y","iconUrl":"u","needDetail":"1"}}
                        // yields Bank("3","u","Y","X","1").
                        String id = iterator.next().toString();
                        // getJSONObject throws if any key's value is not an object, which drops
                        // the entire list.
                        JSONObject bankObject = jsonObject.getJSONObject(id);
                        String bankName = bankObject.optString("bankName");
                        String bankCode = bankObject.optString("bankCode");
                        String iconUrl = bankObject.optString("iconUrl");
                        String needDetail = bankObject.optString("needDetail");
                        // The constructor order (id, iconUrl, bankCode, bankName, needDetail)
                        // differs from the read order above. Any missing field arrives as an empty
                        // string.
                        Bank bank = new Bank(id, iconUrl, bankCode, bankName, needDetail);
                        bankList.add(bank);
                    }
                    response.setParsedResult(bankList.toArray(new Bank[bankList.size()]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

}
