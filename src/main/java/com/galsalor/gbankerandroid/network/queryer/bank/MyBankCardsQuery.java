/*
 * Fetches the user's bank cards and maps the reply's "cardList" to BankCard objects. It writes
 * them to a local cache through MyBankCacheHelper, then returns them as an array.
 */
package com.galsalor.gbankerandroid.network.queryer.bank;

import android.content.Context;

import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.galsalor.gbankerandroid.util.JsonUtil;
import com.galsalor.gbankerandroid.util.MyBankCacheHelper;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBankCardsQuery extends BaseQuery<BankCard[]> {
    /**
     * Kept only so that parseResponse can pass a Context to the cache helper.
     */
    private Context mContext;

    public MyBankCardsQuery(Context context) {
        this.mContext = context;
        urlconfig = UrlManager.URLCONFIG.URL_ACCOUNT_GET_BANKCARD_LIST;
    }

    /**
     * Adds no parameters of its own.
     */
    @Override
    protected void insertParams(HashMap<String, String> params) {
    }

    @Override
    protected GbResponse<BankCard[]> parseResponse(GbResponse response) throws JSONException {
        JSONObject json = new JSONObject(response.getData());
        // getString throws JSONException when "cardList" is missing, so a reply without that key
        // fails instead of giving an empty list.
        List<BankCard> banks = JsonUtil.getObjectList(json.getString("cardList"), BankCard.class);
        // The cache stores the list as Gson serializes it, not the raw "cardList" text. It is
        // written before the result is set on the response.
        MyBankCacheHelper.cacheBanks(mContext, new Gson().toJson(banks));
        BankCard[] bankList = banks.toArray(new BankCard[banks.size()]);
        response.setParsedResult(bankList);
        return response;
    }

}
