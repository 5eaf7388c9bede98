/*
 * Books a store gold appointment for an authenticated user. The constructor stores seven
 * caller-supplied strings, insertParams sends them under the server's field names, and
 * parseResponse builds a StoreGoldOrder from the confirmation data. The phone is sent as
 * "telephone"; every other value keeps its own key. A parsed order is set only when the response
 * succeeds with non-empty data that parses as a JSON object.
 */
package com.galsalor.gbankerandroid.network.queryer.storegold;

import com.galsalor.gbankerandroid.model.storegold.StoreGoldOrder;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class InsertBookStoreGoldOrderQueryer extends BaseAuthenticatedQueryer<StoreGoldOrder> {

    private String mPhone;
    private String storeId;
    private String contactMobile;
    private String goldWeight;
    private String goldSource;
    private String goldImg;
    private String bookDate;


    public InsertBookStoreGoldOrderQueryer(String phone, String storeId, String contactMobile, String goldWeight, String goldSource, String goldImg, String bookDate) {
        this.mPhone = phone;
        this.storeId = storeId;
        this.contactMobile = contactMobile;
        this.goldWeight = goldWeight;
        this.goldSource = goldSource;
        this.goldImg = goldImg;
        this.bookDate = bookDate;
    }

    @Override
    protected String httpMethodName() {
        return "insertBookStoreGoldOrder";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // Values are put as given with no checks; a null argument is stored as a null map value.
        params.put("telephone", mPhone);
        params.put("storeId", storeId);
        params.put("contactMobile", contactMobile);
        params.put("goldWeight", goldWeight);
        params.put("goldSource", goldSource);
        params.put("goldImg", goldImg);
        params.put("bookDate", bookDate);
    }

    @Override
    protected GbResponse<StoreGoldOrder> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Absent fields become empty strings via optString, so only malformed JSON
                    // stops the order from being built.
                    String orderNo = jsonObject.optString("orderNo");
                    String bookDate = jsonObject.optString("bookDate");
                    String storeName = jsonObject.optString("storeName");
                    String storeAddress = jsonObject.optString("storeAddress");
                    String storePhone = jsonObject.optString("storePhone");
                    String storeLoc = jsonObject.optString("storeLoc");
                    StoreGoldOrder storeGoldOrder = new StoreGoldOrder(orderNo, bookDate, storeName, storeAddress, storePhone, storeLoc);
                    response.setParsedResult(storeGoldOrder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
