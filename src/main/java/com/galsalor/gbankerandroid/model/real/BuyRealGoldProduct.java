/*
 * Mutable holder for a product id and name with no Parceler annotation; its private fields are
 * reached only through the two getter and setter pairs.
 */
package com.galsalor.gbankerandroid.model.real;

/**
 * The product a page asks the app to buy.
 */
public class BuyRealGoldProduct {

    private String productId;
    private String productName;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
