/*
 * Fetches one page of the user's store gold booking orders. The start offset and page size are
 * sent as decimal strings alongside the phone number, and the orderList array in the reply becomes
 * a StoreGoldOrder array. Each element is built with the same six fields as a new booking, plus a
 * status string. A parse failure is only printed, and the response is returned without a parsed
 * result.
 */
package com.galsalor.gbankerandroid.network.queryer.storegold;

import com.galsalor.gbankerandroid.model.storegold.StoreGoldOrder;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListBookStoreGoldOrderQueryer extends BaseAuthenticatedQueryer<StoreGoldOrder[]> {

    private String mPhone;
    /**
     * Offset of the first item and page length. Both are sent unchanged as strings, e.g. 20 and 10
     * become "20" and "10", with no range check on negative values.
     */
    private int mStartItemIndex;
    private int mSize;

    public ListBookStoreGoldOrderQueryer(String phone, int startItemIndex, int size) {
        super();
        this.mPhone = phone;
        this.mStartItemIndex = startItemIndex;
        this.mSize = size;
    }

    @Override
    protected String httpMethodName() {
        return "listBookStoreGoldOrder";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
    }

    @Override
    protected GbResponse<StoreGoldOrder[]> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing or non-array orderList throws and aborts the whole page; an empty
                    // array yields a zero-length result array.
                    JSONArray recordList = jsonObject.getJSONArray("orderList");
                    int len = recordList.length();
                    List<StoreGoldOrder> storeGoldHistories = new ArrayList<>();
                    for (int i = 0; i < len; i++) {

                        // getJSONObject throws on a non-object element, so one bad entry discards
                        // the entire page rather than being skipped.
                        JSONObject storeGoldItem = recordList.getJSONObject(i);
                        String orderNo = storeGoldItem.optString("orderNo");
                        String bookDate = storeGoldItem.optString("bookDate");
                        String storeName = storeGoldItem.optString("storeName");
                        String storeAddress = storeGoldItem.optString("storeAddress");
                        String storePhone = storeGoldItem.optString("storePhone");
                        String storeLoc = storeGoldItem.optString("storeLoc");
                        String status = storeGoldItem.optString("status");

                        StoreGoldOrder storeGoldOrder = new StoreGoldOrder(orderNo, bookDate, storeName, storeAddress, storePhone, storeLoc);
                        // status is not a constructor argument, so it is set afterwards; a missing
                        // status is stored as an empty string.
                        storeGoldOrder.setStatus(status);
                        storeGoldHistories.add(storeGoldOrder);
                    }
                    response.setParsedResult(storeGoldHistories.toArray(new StoreGoldOrder[storeGoldHistories.size()]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
