/*
 * Requests a window of orders from the getBullionList endpoint and turns the JSON reply into
 * RealGoldOrder objects. The constructor fixes the window, insertParams sends it as start and
 * size, and parseResponse walks the orderList array. For each order it copies the scalar fields,
 * then turns the nested detailsList into a RealGoldProduct array stored on that order. The
 * finished list is attached to the same GbResponse that came in, and that object is returned.
 */
package com.galsalor.gbankerandroid.network.queryer.real;

import com.galsalor.gbankerandroid.model.real.RealGoldProduct;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealGoldOrdersQuery extends BaseQuery<List<RealGoldOrder>> {

    /**
     * Sent as the start parameter with no range check, so negative or oversized values go to the
     * server as they are.
     */
    private int mStartItemIndex;
    /**
     * Sent as size; String.valueOf renders it in decimal, so a size of 10 goes out as "10".
     */
    private int mSize;

    public RealGoldOrdersQuery(int startItemIndex, int size) {
        mStartItemIndex = startItemIndex;
        mSize = size;
    }

    @Override
    protected String httpMethodName() {
        // Path of the remote method this query calls; the spelling must match the server route
        // exactly as written.
        return "server/order/serch/getBullionList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // Both ints go through String.valueOf because the parameter map holds only strings.
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
    }

    @Override
    protected GbResponse<List<RealGoldOrder>> parseResponse(GbResponse response) throws JSONException {
    	// getData must hold a JSON object. Malformed text or a missing orderList array makes the
    	// constructor or getJSONArray throw JSONException, which this method declares rather than
    	// handles.
    	JSONObject jsonObject = new JSONObject(response.getData());
    	JSONArray orderList = jsonObject.getJSONArray("orderList");
        List<RealGoldOrder> results = new ArrayList<RealGoldOrder>();
        // An empty orderList yields an empty, non-null list as the parsed result.
        int len = orderList.length(); 
        for ( int i = 0; i < len; i++ ) {
            RealGoldOrder order = new RealGoldOrder();
            JSONObject orderItem = orderList.getJSONObject(i);	
    	    // optLong returns 0 when buyWeight is absent or not numeric, so a missing field reads
    	    // the same as a real zero. The same holds for every optLong and optInt below, while
    	    // optString gives an empty string for an absent key.
    	    long buyWeight = orderItem.optLong("buyWeight");
    	    order.setBuyWeight(buyWeight);
    	    long payOnlineMoney = orderItem.optLong("payOnlineMoney");
    	    order.setPayOnlineMoney(payOnlineMoney);
    	    String date = orderItem.optString("date");
    	    order.setDate(date);
    	    String id = orderItem.optString("id");
    	    order.setId(id);
    	    long payAccountMoney = orderItem.optLong("payAccountMoney");
    	    order.setPayAccountMoney(payAccountMoney);
    	    String userId = orderItem.optString("userId");
    	    order.setUserId(userId);
    	    int feeStatus = orderItem.optInt("feeStatus");
    	    order.setFeeStatus(feeStatus);
    	    String expressNo = orderItem.optString("expressNo");
    	    order.setExpressNo(expressNo);
    	    String receiverName = orderItem.optString("receiverName");
    	    order.setReceiverName(receiverName);
    	    String billType = orderItem.optString("billType");
    	    order.setBillType(billType);
    	    long feeWeight = orderItem.optLong("feeWeight");
    	    order.setFeeWeight(feeWeight);
    	    String contacterPhone = orderItem.optString("contacterPhone");
    	    order.setContacterPhone(contacterPhone);
    	    int orderType = orderItem.optInt("orderType");
    	    order.setOrderType(orderType);
    	    String billText = orderItem.optString("billText");
    	    order.setBillText(billText);
    	    String sendTime = orderItem.optString("sendTime");
    	    order.setSendTime(sendTime);
    	    String postCode = orderItem.optString("postCode");
    	    order.setPostCode(postCode);
    	    long currentPrice = orderItem.optLong("currentPrice");
    	    order.setCurrentPrice(currentPrice);
    	    long payAccountWeight = orderItem.optLong("payAccountWeight");
    	    order.setPayAccountWeight(payAccountWeight);
    	    long fee = orderItem.optLong("fee");
    	    order.setFee(fee);
    	    String orderNo = orderItem.optString("orderNo");
    	    order.setOrderNo(orderNo);
    	    String payStatusStr = orderItem.optString("payStatusStr");
    	    order.setPayStatusStr(payStatusStr);
    	    String receiveAddress = orderItem.optString("receiveAddress");
    	    order.setReceiveAddress(receiveAddress);
    	    long totalMoney = orderItem.optLong("totalMoney");
    	    order.setTotalMoney(totalMoney);
    		
            // Products are gathered in a list first because their count is only known once the
            // loop ends; the list becomes an array for setProductBought.
            ArrayList<RealGoldProduct> realGoldProductArrayList = new ArrayList<RealGoldProduct>();
            // Unlike the scalar fields, detailsList is required. getJSONArray throws JSONException
            // if any order lacks it, which aborts the whole parse rather than skipping that one
            // order.
            JSONArray productsBought = orderItem.getJSONArray("detailsList");
            int lenProducts = productsBought.length();   
            for ( int j = 0; j < lenProducts; j++ ) {
            	JSONObject prodBought = productsBought.getJSONObject(j);
            	RealGoldProduct realGoldProduct = new RealGoldProduct();
            	String idProd = prodBought.optString("id");
            	realGoldProduct.setId(idProd);
            	int amount = prodBought.optInt("amount");
            	realGoldProduct.setAmount(amount);
            	// The JSON key goldWeight is stored through setWeight, the only product field
            	// whose setter name differs from its key.
            	long goldWeight = prodBought.optLong("goldWeight");
            	realGoldProduct.setWeight(goldWeight);
            	String name = prodBought.optString("name");
            	realGoldProduct.setName(name);
            	String physicalGoldSpecsId = prodBought.optString("physicalGoldSpecsId");
            	realGoldProduct.setPhysicalGoldSpecsId(physicalGoldSpecsId);
            	String specsName = prodBought.optString("specsName");
            	realGoldProduct.setSpecsName(specsName);
            	String physicalGoldOrderId = prodBought.optString("physicalGoldOrderId");
            	realGoldProduct.setPhysicalGoldOrderId(physicalGoldOrderId);
            	String productName = prodBought.optString("productName");
            	realGoldProduct.setProductName(productName);
            	String imgUrl = prodBought.optString("imgUrl");
            	realGoldProduct.setImgUrl(imgUrl);
                realGoldProductArrayList.add(realGoldProduct);
            }
            // toArray with a presized array fills and returns that array, so an order with an
            // empty detailsList gets a zero-length array, not null.
            order.setProductBought(realGoldProductArrayList.toArray(new RealGoldProduct[realGoldProductArrayList.size()]));
            results.add(order);
        }

        // The list is stored on the incoming response object, which is returned instead of a new
        // one.
        response.setParsedResult(results);
        return response;
    }

}
