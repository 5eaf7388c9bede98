package com.galsalor.gbankerandroid.model.order;

import java.util.List;

/**
 * A page of the order center list.
 */
public class OrderList {

    private List<OrderInfo> orderList;

    public List<OrderInfo> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderInfo> orderList) {
        this.orderList = orderList;
    }
}
