/*
 * Submits a store-gold booking by sending the six values given to the constructor, unchanged, to
 * insertBookStoreGoldOrder. The JSON reply is read into a StoreGoldOrder holding the order number,
 * booking date and store name, address, phone and location. That order is set as the parsed result
 * of the incoming response, which is then returned.
 */
package com.galsalor.gbankerandroid.network.queryer.storegold;

import com.galsalor.gbankerandroid.model.storegold.StoreGoldOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InsertBookStoreGoldOrderQuery extends BaseQuery<StoreGoldOrder> {

    private String storeId;
    private String contactMobile;
    /**
     * The weight is kept as a String rather than a number and is sent exactly as given, with no
     * parsing or validation here.
     */
    private String goldWeight;
    private String goldSource;
    private String goldImg;
    private String bookDate;

    /**
     * Arguments are stored unchecked; a null argument goes into the parameter map as a null value,
     * which HashMap permits.
     */
    public InsertBookStoreGoldOrderQuery(String storeId, String contactMobile, String goldWeight, String goldSource, String goldImg, String bookDate) {
        this.storeId = storeId;
        this.contactMobile = contactMobile;
        this.goldWeight = goldWeight;
        this.goldSource = goldSource;
        this.goldImg = goldImg;
        this.bookDate = bookDate;
    }

    @Override
    protected String httpMethodName() {
        return "server/business/insertBookStoreGoldOrder";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("storeId", storeId);
        params.put("contactMobile", contactMobile);
        params.put("goldWeight", goldWeight);
        params.put("goldSource", goldSource);
        params.put("goldImg", goldImg);
        params.put("bookDate", bookDate);
    }

    @Override
    protected GbResponse<StoreGoldOrder> parseResponse(GbResponse response) throws JSONException {
        // Fields are read from the top level of the data object rather than from an array, and no
        // status field is read. Text that is not a JSON object makes the constructor throw
        // JSONException.
        JSONObject jsonObject = new JSONObject(response.getData());
        StoreGoldOrder storeGoldOrder = new StoreGoldOrder();
        // Every field uses optString, so a missing key leaves that property as an empty string
        // instead of failing the parse.
        String orderNo = jsonObject.optString("orderNo");
        storeGoldOrder.setOrderNo(orderNo);
        String bookDate = jsonObject.optString("bookDate");
        storeGoldOrder.setBookDate(bookDate);
        String storeName = jsonObject.optString("storeName");
        storeGoldOrder.setStoreName(storeName);
        String storeAddress = jsonObject.optString("storeAddress");
        storeGoldOrder.setStoreAddress(storeAddress);
        String storePhone = jsonObject.optString("storePhone");
        storeGoldOrder.setStorePhone(storePhone);
        String storeLoc = jsonObject.optString("storeLoc");
        storeGoldOrder.setStoreLoc(storeLoc);
        response.setParsedResult(storeGoldOrder);
        return response;
    }

}
