/*
 * Builds a fixed local RealGoldProduct with a hardcoded name and weight.
 */
package com.galsalor.gbankerandroid.biz.real;

import com.galsalor.gbankerandroid.model.real.RealGoldProduct;

public class RealGoldProductFactory {

    public static final String PRODUCT_ID = "1";

    /**
     * Evaluates to 10000, in whatever unit setWeight expects.
     */
    public static final long PRODUCT_WEIGHT = 10 * 1000;

    public static RealGoldProduct newProduct() {
        RealGoldProduct product = new RealGoldProduct();
        product.setProductName("宝库G-1投资金条");
        product.setWeight(PRODUCT_WEIGHT);
        return product;
    }
}
