/*
 * Lists deposit products as name, rate and type through "listDeposit". Unlike the other queryers
 * here it extends BaseQueryer, picks the NO_SESSION address type, and adds no parameters and no
 * request headers. When filterDemanGold is set, parseResponse drops entries whose depositType is 0
 * or below before building the Deposit array.
 */
package com.galsalor.gbankerandroid.network.queryer.depositgold;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取储金卡的接口
 */
public class ListDepositQueryer extends BaseQueryer<Deposit[]> {
    /**
     * True keeps only entries with depositType above 0, e.g. types 0, 1, 3 yield two Deposits;
     * false keeps all.
     */
    private boolean filterDemanGold;

    public ListDepositQueryer(boolean filterDemanGold) {
        this.filterDemanGold = filterDemanGold;
    }

    @Override
    protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
        // This request uses the NO_SESSION address type rather than an authenticated queryer.
        return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
    }

    @Override
    protected String httpMethodName() {
        return "listDeposit";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
    }

    /**
     * Left empty, so nothing is added to the request builder and the context is not used.
     */
    @Override
    protected void addRequestHeader(Context context, Request.Builder requestBuilder) {
    }

    @Override
    protected GbResponse<Deposit[]> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()){
            String data = response.getData();
            if (data != null && data.length() > 0){
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray depositList = jsonObject.getJSONArray("depositList");
                    int len = depositList.length();
                    List<Deposit> lists = new ArrayList<>();
                    for (int i = 0;i < len;i++){
                        JSONObject item = depositList.getJSONObject(i);
                        String depositName = item.optString("depositName");
                        int rate = item.optInt("rate");
                        // A missing depositType reads as 0 and is therefore dropped when
                        // filterDemanGold is true.
                        int depositType = item.optInt("depositType");
                        if (filterDemanGold){
                            //需要过滤掉活期金
                            if (depositType > 0 ) {
                                lists.add(new Deposit(depositName, rate, depositType));
                            }
                        }else {
                            lists.add(new Deposit(depositName, rate, depositType));
                        }
                    }
                    // A list where nothing passed the filter still yields a zero-length array.
                    if (lists != null)
                        response.setParsedResult(lists.toArray(new Deposit[lists.size()]));
                } catch (JSONException e) {
                    // A missing depositList or bad entry is only logged, leaving the response
                    // without a parsed result.
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
