/*
 * Lists the price reminders saved for a phone number. It turns the reply's priceRemindList array
 * into a PriceRemind array, with one PriceRemind for each entry, in the order the server sent
 * them.
 */
package com.galsalor.gbankerandroid.network.queryer.priceremind;

import com.galsalor.gbankerandroid.model.priceremind.PriceRemind;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListUserPriceRemindQueryer extends BaseAuthenticatedQueryer<PriceRemind[]> {
    private String mPhone;

    public ListUserPriceRemindQueryer(String phone) {
        this.mPhone = phone;
    }

    @Override
    protected String httpMethodName() {
        return "listUserPriceRemind";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
        paramsMap.put("telephone", mPhone);
    }

    @Override
    protected GbResponse<PriceRemind[]> parseResponse(GbResponse gbsolaResponse) {
        if (null != gbsolaResponse && gbsolaResponse.isSucc()) {
            String data = gbsolaResponse.getData();
            if (null != data && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getJSONArray throws when priceRemindList is missing or is not an array, so
                    // that case, like any malformed entry, ends in the catch with no parsed
                    // result. An empty list instead yields an empty array.
                    JSONArray recordList = jsonObject.getJSONArray("priceRemindList");
                    int len = recordList.length();
                    List<PriceRemind> cashHistories = new ArrayList<PriceRemind>();
                    for (int i = 0; i < len; i++) {
                        JSONObject recordItem = recordList.getJSONObject(i);
                        String id = recordItem.optString("id");
                        // Missing numeric fields read as 0 and a missing id reads as an empty
                        // string, so a partial entry still produces a PriceRemind rather than
                        // being skipped.
                        long remindPrice = recordItem.optLong("remindPrice");
                        int remindType = recordItem.optInt("remindType");
                        int remindWay = recordItem.optInt("remindWay");
                        int status = recordItem.optInt("status");

                        PriceRemind cashHistory =
                                new PriceRemind(id, remindPrice, remindType, remindWay);
                        // status is not a constructor argument, so it is applied with a setter
                        // after construction.
                        cashHistory.setStatus(status);
                        cashHistories.add(cashHistory);
                    }
                    // toArray is given an array of the exact size, so a list of 3 reminders yields
                    // a 3-element array.
                    gbsolaResponse.setParsedResult(cashHistories
                            .toArray(new PriceRemind[cashHistories.size()]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return gbsolaResponse;
    }
}
