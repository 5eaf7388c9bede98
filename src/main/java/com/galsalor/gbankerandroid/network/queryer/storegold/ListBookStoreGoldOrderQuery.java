/*
 * Lists store-gold bookings a window at a time by sending the constructor's start and size to
 * getBookStoreGoldOrderList. parseResponse walks the orderList array and builds one StoreGoldOrder
 * per element. Each order carries the same store fields a new booking returns, plus a status. The
 * list is set as the parsed result of the incoming response, which is returned.
 */
package com.galsalor.gbankerandroid.network.queryer.storegold;

import com.galsalor.gbankerandroid.model.storegold.StoreGoldOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListBookStoreGoldOrderQuery extends BaseQuery<List<StoreGoldOrder>> {

    /**
     * Sent as start, with mSize sent as size. Both go out unchecked; for example, 0 and 20 become
     * "0" and "20".
     */
    private int mStartItemIndex;
    private int mSize;

    public ListBookStoreGoldOrderQuery(int startItemIndex, int size) {
        mStartItemIndex = startItemIndex;
        mSize = size;
    }

    @Override
    protected String httpMethodName() {
        return "server/business/getBookStoreGoldOrderList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
    }

    @Override
    protected GbResponse<List<StoreGoldOrder>> parseResponse(GbResponse response) throws JSONException {

        JSONObject responseObj = new JSONObject(response.getData());
        // orderList is required: if it is absent, getJSONArray throws JSONException and no result
        // is set. An empty array gives an empty list.
        JSONArray recordList = responseObj.getJSONArray("orderList");

        int len = recordList.length();
        List<StoreGoldOrder> storeGoldHistories = new ArrayList<StoreGoldOrder>();
        for (int i = 0; i < len; i++) {
            JSONObject storeGoldItem = recordList.getJSONObject(i);
            StoreGoldOrder storeGoldOrder = new StoreGoldOrder();
            String orderNo = storeGoldItem.optString("orderNo");
            storeGoldOrder.setOrderNo(orderNo);
            String bookDate = storeGoldItem.optString("bookDate");
            storeGoldOrder.setBookDate(bookDate);
            String storeName = storeGoldItem.optString("storeName");
            storeGoldOrder.setStoreName(storeName);
            String storeAddress = storeGoldItem.optString("storeAddress");
            storeGoldOrder.setStoreAddress(storeAddress);
            String storePhone = storeGoldItem.optString("storePhone");
            storeGoldOrder.setStorePhone(storePhone);
            String storeLoc = storeGoldItem.optString("storeLoc");
            storeGoldOrder.setStoreLoc(storeLoc);
            // status is read as a string here, whereas the receipt detail query reads its status
            // as an int.
            String status = storeGoldItem.optString("status");
            storeGoldOrder.setStatus(status);
            // Orders are appended in array order, so the list keeps the order the server sent.
            storeGoldHistories.add(storeGoldOrder);
        }

        response.setParsedResult(storeGoldHistories);
        return response;
    }
}
