/*
 * Fetches the receipt detail for one store gold order, identified by phone and order id, and maps
 * the orderDetail object in the reply onto a ReceiptGoldDetail. Scalar fields are copied one by
 * one with optString, optLong and optInt. Each detailList element then becomes a
 * ReceiptGoldDetailList holding its loss rate, weights and gold type name. The detail is attached
 * to the response only after every step succeeds. A missing orderDetail or detailList, or a
 * non-object item, throws JSONException, which is printed and leaves the response without a parsed
 * result.
 */
package com.galsalor.gbankerandroid.network.queryer.storegold;

import com.galsalor.gbankerandroid.model.storegold.ReceiptGoldDetail;
import com.galsalor.gbankerandroid.model.storegold.ReceiptGoldDetailList;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListReceiptGoldDetailQueryer extends BaseAuthenticatedQueryer<ReceiptGoldDetail> {


    private String mPhone;
    private String orderId;

    public ListReceiptGoldDetailQueryer(String phone, String orderId) {
        this.mPhone = phone;
        this.orderId = orderId;
    }

    @Override
    protected String httpMethodName() {
        return "listReceiptGoldDetail";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        params.put("orderId", orderId);
    }

    @Override
    protected GbResponse<ReceiptGoldDetail> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    // Created before parsing but published only at the end, so a half-filled
                    // object never reaches the response.
                    ReceiptGoldDetail receiptGoldDetail = new ReceiptGoldDetail();
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject orderDetail = jsonObject.getJSONObject("orderDetail");
                    String id = orderDetail.optString("id");
                    receiptGoldDetail.setId(id);

                    String orderNo = orderDetail.optString("orderNo");
                    receiptGoldDetail.setOrderNo(orderNo);

                    String date = orderDetail.optString("date");
                    receiptGoldDetail.setDate(date);

                    // Missing numeric fields default to 0 through optLong and optInt. A string
                    // value that parses as a number is converted, e.g. "1500" becomes 1500, while
                    // an unparseable one also gives 0.
                    long goldWeight = orderDetail.optLong("goldWeight");
                    receiptGoldDetail.setGoldWeight(goldWeight);

                    // rate is read as an int, so a fractional value such as 2.5 is truncated to 2.
                    int rate = orderDetail.optInt("rate");
                    receiptGoldDetail.setRate(rate);

                    long beGoldWeight =  orderDetail.optLong("beGoldWeight");
                    receiptGoldDetail.setBeGoldWeight(beGoldWeight);

                    String number =  orderDetail.optString("number");
                    receiptGoldDetail.setNumber(number);

                    int depositType =  orderDetail.optInt("depositType");
                    receiptGoldDetail.setDepositType(depositType);

                    int status =  orderDetail.optInt("status");
                    receiptGoldDetail.setStatus(status);

                    String unfreezeDate =  orderDetail.optString("unfreezeDate");
                    receiptGoldDetail.setUnfreezeDate(unfreezeDate);

                    String interestStartDate =  orderDetail.optString("interestStartDate");
                    receiptGoldDetail.setInterestStartDate(interestStartDate);

                    String interestEndDate =  orderDetail.optString("interestEndDate");
                    receiptGoldDetail.setInterestEndDate(interestEndDate);

                    String depositName =  orderDetail.optString("depositName");
                    receiptGoldDetail.setDepositName(depositName);


                    // detailList is required: unlike the optional scalar fields above, its absence
                    // throws and discards everything already parsed.
                    JSONArray detailList = orderDetail.getJSONArray("detailList");
                    int len = detailList.length();
                    List<ReceiptGoldDetailList> lists = new ArrayList<>();
                    for (int i = 0; i < len ; i++) {
                        JSONObject item = detailList.getJSONObject(i);
                        int lossRate = item.optInt("lossRate");
                        // The 2 suffix keeps these apart from the outer goldWeight and
                        // beGoldWeight locals, which hold the order-level values rather than the
                        // per-item ones.
                        long beGoldWeight2 = item.optLong("beGoldWeight");
                        long goldWeight2 = item.optLong("goldWeight");
                        String goldTypeName = item.optString("goldTypeName");
                        ReceiptGoldDetailList receiptGoldDetailList = new ReceiptGoldDetailList(lossRate, beGoldWeight2, goldWeight2, goldTypeName);
                        lists.add(receiptGoldDetailList);
                    }

                    if (lists != null) {
                        // Converts to an array sized to the list; an empty detailList gives a
                        // zero-length array.
                        receiptGoldDetail.setReceiptGoldDetailLists(lists.toArray(new ReceiptGoldDetailList[lists.size()]));
                    }

                    response.setParsedResult(receiptGoldDetail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
