/*
 * Sends an authenticated listUserGetExpeInviteInfo request for one telephone number and turns a
 * successful reply into a UserGetExpeInviteInfo. That object holds the two counters expeUsedTimes
 * and expeCanUsedTimes, filled through setters rather than the constructor.
 */
package com.galsalor.gbankerandroid.network.queryer.expe;

import com.galsalor.gbankerandroid.model.expe.UserGetExpeInviteInfo;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ListUserGetExpeInviteInfoQueryer extends BaseAuthenticatedQueryer<UserGetExpeInviteInfo> {
    
    private String mPhone;
    
    public ListUserGetExpeInviteInfoQueryer(String mPhone){
        this.mPhone = mPhone;
    }
    
    @Override
    protected String httpMethodName() {
        return "listUserGetExpeInviteInfo";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // Only the telephone number is sent.
        params.put("telephone", mPhone);
    }

    @Override
    protected GbResponse<UserGetExpeInviteInfo> parseResponse(GbResponse response) {
        // Null or failed replies are handed back with no parsed result.
        if(response == null || !response.isSucc()){
            return response;
        }
        
        String data = response.getData();
        // Missing or empty data skips parsing, so the result stays unset.
        if(data == null || data.length() <= 0){
            return response;
        }
        
        UserGetExpeInviteInfo userGetExpeInviteInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Each counter reads as 0 when its key is missing or not numeric, so an empty object
            // gives 0 used and 0 available.
            long expeUsedTimes = jsonObject.optLong("expeUsedTimes");
            long expeCanUsedTimes = jsonObject.optLong("expeCanUsedTimes");
            // The object is built empty and then filled, so both setters must run before it is
            // attached below.
            userGetExpeInviteInfo = new UserGetExpeInviteInfo();
            userGetExpeInviteInfo.setExpeUsedTimes(expeUsedTimes);
            userGetExpeInviteInfo.setExpeCanUsedTimes(expeCanUsedTimes);
            response.setParsedResult(userGetExpeInviteInfo);
        } catch (JSONException e) {
            // Only invalid JSON data reaches this point, and the caller then gets the response
            // without parsed info.
            e.printStackTrace();
        }
        
        return response;
    }
}
