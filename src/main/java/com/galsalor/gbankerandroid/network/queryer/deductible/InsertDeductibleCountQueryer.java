/*
 * Registers a coupon code against a phone number through the insertDeductible request and returns
 * the reply without parsing any data.
 */
package com.galsalor.gbankerandroid.network.queryer.deductible;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class InsertDeductibleCountQueryer extends BaseAuthenticatedQueryer<Object> {
    private String mPhone;
    private String mCouponCode;
    public InsertDeductibleCountQueryer(String phone, String couponCode) {
        mPhone = phone;
        mCouponCode = couponCode;
    }

    @Override
    protected String httpMethodName() {
        return "insertDeductible";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        // The coupon code is passed as given; a null code is stored as a null map value.
        params.put("couponCode", mCouponCode);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse result) {
        return result;
    }
}
