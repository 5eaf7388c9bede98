/*
 * Fetches the bank cards bound to a phone number through the authenticated "listaccountbank"
 * method and converts the "bankList" array into BankCard objects. Only a successful response with
 * non-empty data is parsed; otherwise, or on malformed JSON, the response is returned with no
 * parsed result set.
 */
package com.galsalor.gbankerandroid.network.queryer.bank;

import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBankCardsQueryer extends BaseAuthenticatedQueryer<BankCard[]> {

    private String mPhone;

    public MyBankCardsQueryer(String phone) {
        mPhone = phone;
    }

    @Override
    protected String httpMethodName() {
        return "listaccountbank";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
        paramsMap.put("telephone", mPhone);
    }

    @Override
    protected GbResponse<BankCard[]> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing "bankList" throws and skips to the catch, while an empty array
                    // yields a zero-length BankCard array.
                    JSONArray jsonArray=jsonObject.getJSONArray("bankList");
                    int len=jsonArray.length();
                    List<BankCard> bankCardList=new ArrayList<>();
                    for (int i=0;i<len;i++){
                        JSONObject bankCardObject=jsonArray.getJSONObject(i);

                        String bankBranchId= bankCardObject.optString("bankBranchId");
                        String bankCardName=bankCardObject.optString("bankCardName");
                        String bankCardNo= bankCardObject.optString("bankCardNo");
                        String bankCode= bankCardObject.optString("bankCode");
                        String bankId= bankCardObject.optString("bankId");
                        String bankName= bankCardObject.optString("bankName");
                        String iconUrl= bankCardObject.optString("iconUrl");
                        String id= bankCardObject.optString("id");
                        // needBranchInfo is the only boolean field, and optBoolean gives false
                        // when it is absent.
                        boolean needBranchInfo= bankCardObject.optBoolean("needBranchInfo");
                        String needDetail= bankCardObject.optString("needDetail");
                        // Arguments follow the read order above, so adding a BankCard field means
                        // keeping this call in step. For example, an entry holding only id "5"
                        // yields a card with id "5", empty strings elsewhere and needBranchInfo
                        // false.
                        bankCardList.add(new BankCard(bankBranchId,bankCardName,bankCardNo,bankCode,bankId,bankName,iconUrl,id,needBranchInfo,needDetail));
                    }
                    response.setParsedResult(bankCardList.toArray(new BankCard[bankCardList.size()]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

}
