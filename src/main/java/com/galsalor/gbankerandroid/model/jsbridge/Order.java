package com.galsalor.gbankerandroid.model.jsbridge;

/**
 * The params of an openUrl call that points at an order.
 */
public class Order {

    private String orderID;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
