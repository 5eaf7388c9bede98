/*
 * Fetches the user's expe invite figures: the reply's expeUsedTimes and expeCanUsedTimes are read
 * as longs and set on a new UserGetExpeInviteInfo, which becomes the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.expe;

import com.galsalor.gbankerandroid.model.expe.UserGetExpeInviteInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ListUserGetExpeInviteInfoQuery extends BaseQuery<UserGetExpeInviteInfo> {

  @Override
  protected String httpMethodName() {
    return "user/invite/getUserExpeInviteInfo";
  }

  @Override
  protected void insertParams(HashMap<String, String> params) {

  }

  @Override
  protected GbResponse<UserGetExpeInviteInfo> parseResponse(GbResponse response) throws JSONException {
    JSONObject object = new JSONObject(response.getData());
    // A missing or non-numeric key gives 0 rather than throwing, so an empty object yields zero
    // for both counts.
    long expeUsedTimes = object.optLong("expeUsedTimes");
    long expeCanUsedTimes = object.optLong("expeCanUsedTimes");
    UserGetExpeInviteInfo inviteInfo = new UserGetExpeInviteInfo();
    inviteInfo.setExpeUsedTimes(expeUsedTimes);
    inviteInfo.setExpeCanUsedTimes(expeCanUsedTimes);
    response.setParsedResult(inviteInfo);
    return response;
  }
}
