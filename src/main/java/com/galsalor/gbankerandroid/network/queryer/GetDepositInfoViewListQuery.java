/*
 * Requests the deposit info view list with no parameters. It hands the whole data string to
 * JsonUtil to build a DepositInfoViewList, which becomes the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.model.DepositInfoViewList;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class GetDepositInfoViewListQuery extends BaseQuery<DepositInfoViewList>{

    public GetDepositInfoViewListQuery() {
        // This endpoint has needLogin false and is one of the four constants flagged
        // isV3supported.
        this.urlconfig = UrlManager.URLCONFIG.URL_GET_DEPOSIT_INFO_VIEW_LIST;
    }

    @Override
    protected void insertParams(HashMap<String, String> hashMap) {

    }

    @Override
    protected GbResponse<DepositInfoViewList> parseResponse(GbResponse response) throws JSONException {
        DepositInfoViewList myInfo = JsonUtil.getObject(response.getData(),DepositInfoViewList.class);
        response.setParsedResult(myInfo);
        return response;
    }
}
