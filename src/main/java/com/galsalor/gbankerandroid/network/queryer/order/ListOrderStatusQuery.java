/*
 * Fetches one page of the user's orders, filtered by order type and status, and maps the result
 * onto an OrderList. The page window is given by start and size, all four request values are fixed
 * in the constructor, and the endpoint comes from the urlconfig entry for the order list.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.OrderList;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class ListOrderStatusQuery extends BaseQuery<OrderList>{

    private int start;
    private int size;
    private String orderType;
    private int orderStatus;

    private String startTime;
    private String endTime;

    public ListOrderStatusQuery(int start,int size, String orderType,int orderStatus){
        this.start = start;
        this.size = size;
        this.orderType =orderType;
        this.orderStatus = orderStatus;
        urlconfig = UrlManager.URLCONFIG.URL_ORDER_LIST;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // Numbers are sent as decimal text: start 20, size 10 and orderStatus 1 go out as "20",
        // "10" and "1", while orderType is passed through as given.
        params.put("start", String.valueOf(start));
        params.put("size", String.valueOf(size));
        params.put("orderType",orderType);
        params.put("orderStatus",String.valueOf(orderStatus));
    }

    @Override
    protected GbResponse<OrderList> parseResponse(GbResponse response) throws JSONException {
        OrderList orderList = JsonUtil.getObject(response.getData(), OrderList.class);
        response.setParsedResult(orderList);
        return response;

    }


}
