/*
 * Fetches the detail of one receipt order by sending its order number to getReceiptGoldDetaill.
 * parseResponse expects an orderDetail object and copies its scalar fields into a
 * ReceiptGoldDetail. It then turns the detailList array into ReceiptGoldDetailList entries, stored
 * as an array on that detail. The result is set on the incoming response, which is returned.
 */
package com.galsalor.gbankerandroid.network.queryer.storegold;

import com.galsalor.gbankerandroid.model.storegold.ReceiptGoldDetail;
import com.galsalor.gbankerandroid.model.storegold.ReceiptGoldDetailList;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListReceiptGoldDetailQuery extends BaseQuery<ReceiptGoldDetail> {

    private String orderNo;

    public ListReceiptGoldDetailQuery(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/serch/getReceiptGoldDetaill";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", orderNo);
    }

    @Override
    protected GbResponse<ReceiptGoldDetail> parseResponse(GbResponse response) throws JSONException {
        // The detail is created before parsing, but it reaches the response only if every step
        // below succeeds, because any JSONException leaves the method early.
        ReceiptGoldDetail receiptGoldDetail = new ReceiptGoldDetail();
        JSONObject jsonObject = new JSONObject(response.getData());
        // orderDetail is required: getJSONObject throws JSONException if the key is missing or
        // does not hold an object.
        JSONObject orderDetail = jsonObject.getJSONObject("orderDetail");
        String id = orderDetail.optString("id");
        receiptGoldDetail.setId(id);

        String orderNo = orderDetail.optString("orderNo");
        receiptGoldDetail.setOrderNo(orderNo);

        String date = orderDetail.optString("date");
        receiptGoldDetail.setDate(date);

        // optLong and optInt give 0 for absent or non-numeric values, so a missing weight, rate,
        // type or status reads as zero.
        long goldWeight = orderDetail.optLong("goldWeight");
        receiptGoldDetail.setGoldWeight(goldWeight);

        int rate = orderDetail.optInt("rate");
        receiptGoldDetail.setRate(rate);

        long beGoldWeight = orderDetail.optLong("beGoldWeight");
        receiptGoldDetail.setBeGoldWeight(beGoldWeight);

        String number = orderDetail.optString("number");
        receiptGoldDetail.setNumber(number);

        int depositType = orderDetail.optInt("depositType");
        receiptGoldDetail.setDepositType(depositType);

        int status = orderDetail.optInt("status");
        receiptGoldDetail.setStatus(status);

        String unfreezeDate = orderDetail.optString("unfreezeDate");
        receiptGoldDetail.setUnfreezeDate(unfreezeDate);

        String interestStartDate = orderDetail.optString("interestStartDate");
        receiptGoldDetail.setInterestStartDate(interestStartDate);

        String interestEndDate = orderDetail.optString("interestEndDate");
        receiptGoldDetail.setInterestEndDate(interestEndDate);

        String depositName = orderDetail.optString("depositName");
        receiptGoldDetail.setDepositName(depositName);
        // detailList is required inside orderDetail. A missing array throws, while an empty one
        // leaves a zero-length array on the detail.
        JSONArray detailList = orderDetail.getJSONArray("detailList");
        int len = detailList.length();
        List<ReceiptGoldDetailList> lists = new ArrayList<ReceiptGoldDetailList>();
        for (int i = 0; i < len; i++) {
            JSONObject item = detailList.getJSONObject(i);
            int lossRate = item.optInt("lossRate");
            // The suffix 1 keeps these per-item values apart from the order-level goldWeight and
            // beGoldWeight read above, which use the same JSON keys.
            long beGoldWeight1 = item.optLong("beGoldWeight");
            long goldWeight1 = item.optLong("goldWeight");
            String goldTypeName = item.optString("goldTypeName");
            // Arguments go in the order lossRate, beGoldWeight, goldWeight, goldTypeName. Both
            // weights are long, so swapping them would compile and silently exchange the values.
            ReceiptGoldDetailList receiptGoldDetailList = new ReceiptGoldDetailList(lossRate,
                    beGoldWeight1, goldWeight1, goldTypeName);
            lists.add(receiptGoldDetailList);
        }
        if (null != lists) {
            receiptGoldDetail.setReceiptGoldDetailLists(lists
                    .toArray(new ReceiptGoldDetailList[lists.size()]));
        }

        // The detail, with its item array, becomes the parsed result of the same response object
        // that is returned.
        response.setParsedResult(receiptGoldDetail);
        return response;

    }

}
