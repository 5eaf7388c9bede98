/*
 * Fetches the branches of one bank within a province and city, optionally narrowed by a branch
 * name, through the "listbankbranch" method, and turns the reply into a BankBranch array.
 * serverUrlType selects the NO_SESSION address type, and the empty addRequestHeader override adds
 * no headers. parseResponse sets the parsed result only when the response succeeded and its data
 * parses.
 */
package com.galsalor.gbankerandroid.network.queryer.bank;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.bank.BankBranch;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankBranchQueryer extends BaseQueryer<BankBranch[]> {

    @Override
    protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
        return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
    }

    private String bankId;
    private String provinceId;
    private String cityId;
    private String branchName;

    public BankBranchQueryer(String bankId, String provinceId, String cityId,String branchName) {
        this.bankId = bankId;
        this.provinceId = provinceId;
        this.cityId=cityId;
        this.branchName=branchName;
    }

    @Override
    protected String httpMethodName() {
        return "listbankbranch";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
        paramsMap.put("bankId", bankId);
        paramsMap.put("provinceId", provinceId);
        paramsMap.put("cityId", cityId);
        paramsMap.put("branchName", branchName);
        // The "max" key is always sent with the fixed value "1000", independent of the constructor
        // arguments.
        paramsMap.put("max","1000");
    }

    /**
     * The empty body does not call super, so no header is added for this request.
     */
    @Override
    protected void addRequestHeader(Context context, Request.Builder requestBuilder) {
    }

    @Override
    protected GbResponse<BankBranch[]> parseResponse(GbResponse response) {
        // A null, failed or empty-data response gets no parsed result and is returned unchanged; a
        // null response comes back as null.
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getJSONArray throws when "branchList" is missing or not an array, which
                    // jumps to the catch and leaves no result. For example,
                    // {"branchList":[{"id":"7","name":"North"}]} yields one
                    // BankBranch("7","North").
                    JSONArray jsonArray = jsonObject.getJSONArray("branchList");
                    List<BankBranch> bankBranchList = new ArrayList<>();
                    for (int i=0;i<jsonArray.length();i++) {
                        JSONObject provinceItem=jsonArray.getJSONObject(i);
                        // optString gives an empty string for a missing id or name instead of
                        // throwing.
                        String id = provinceItem.optString("id");
                        String name = provinceItem.optString("name");

                        bankBranchList.add(new BankBranch(id, name));
                    }
                    response.setParsedResult(bankBranchList.toArray(new BankBranch[bankBranchList.size()]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

}
