/*
 * Fetches the province and city list for one bank id through the "listbankregion" method and
 * builds BankProvince objects that each hold their own BankCity array. It uses the NO_SESSION
 * address type, and the empty header override adds no headers. Parsing is two-level: an outer loop
 * over "provinceList" and, for each province, an inner loop over its "cityList". The parsed result
 * is set only for a successful response with non-empty, well-formed data.
 */
package com.galsalor.gbankerandroid.network.queryer.bank;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.bank.BankCity;
import com.galsalor.gbankerandroid.model.bank.BankProvince;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankRegionQueryer extends BaseQueryer<BankProvince[]> {

    @Override
    protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
        return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
    }

    private String bankId;

    public BankRegionQueryer(String bankId) {
        this.bankId = bankId;
    }

    @Override
    protected String httpMethodName() {
        return "listbankregion";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
        // bankId is the only request parameter.
        paramsMap.put("bankId", bankId);
    }

    @Override
    protected void addRequestHeader(Context context, Request.Builder requestBuilder) {
    }

    @Override
    protected GbResponse<BankProvince[]> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("provinceList");
                    List<BankProvince> bankProvinceList = new ArrayList<>();
                    for (int i=0;i<jsonArray.length();i++) {
                        JSONObject provinceItem=jsonArray.getJSONObject(i);
                        String id = provinceItem.optString("id");
                        String name = provinceItem.optString("name");

                        List<BankCity> bankCityList=new ArrayList<>();
                        // Because cityList is read with getJSONArray, one province lacking it
                        // throws and discards the whole result, not just that province; an empty
                        // array gives a province with zero cities.
                        JSONArray cityArray=provinceItem.getJSONArray("cityList");
                        for (int j=0;j<cityArray.length();j++){
                            JSONObject cityItem=cityArray.getJSONObject(j);
                            String cityId=cityItem.optString("id");
                            String cityName=cityItem.optString("name");
                            bankCityList.add(new BankCity(cityId,cityName));
                        }

                        // For example,
                        // {"provinceList":[{"id":"1","name":"A","cityList":[{"id":"11","name":"B"},{"id":"12","name":"C"}]}]}
                        // yields one BankProvince "1"/"A" holding a two-element BankCity array.
                        bankProvinceList.add(new BankProvince(id,name,bankCityList.toArray(new BankCity[bankCityList.size()])));
                    }
                    response.setParsedResult(bankProvinceList.toArray(new BankProvince[bankProvinceList.size()]));
                } catch (JSONException e) {
                    // On any JSON error, the response is returned with no parsed result.
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

}
