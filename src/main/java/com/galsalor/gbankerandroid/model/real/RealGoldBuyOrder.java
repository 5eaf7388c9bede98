package com.galsalor.gbankerandroid.model.real;

/**
 * A physical gold order just made, with the address it will be sent to. The older query
 * fills orderId and receiveAddressId, the newer one orderNo and addressId.
 */
public class RealGoldBuyOrder {

    private String orderId;
    private String orderNo;
    private String addressId;
    private String receiveAddressId;
    private String receiverName;
    private String contacterPhone;
    private String fullAddress;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setReceiveAddressId(String receiveAddressId) {
        this.receiveAddressId = receiveAddressId;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setContacterPhone(String contacterPhone) {
        this.contacterPhone = contacterPhone;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }
}
