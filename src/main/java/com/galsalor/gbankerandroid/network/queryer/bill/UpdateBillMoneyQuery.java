/*
 * Updates the invoice details of an order: its invoice type, its invoice text and, optionally, an
 * address id. No parsed result is produced from the reply.
 */
package com.galsalor.gbankerandroid.network.queryer.bill;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

public class UpdateBillMoneyQuery extends BaseQuery<Object> {

    private String orderNo;
    private String invoiceType;
    private String invoiceText;
    private String addressId;

    public UpdateBillMoneyQuery(String orderNo, String invoiceType,
            String invoiceText, String addressId) {
        this.orderNo = orderNo;
        this.invoiceType = invoiceType;
        this.invoiceText = invoiceText;
        this.addressId = addressId;
        urlconfig = UrlManager.URLCONFIG.URL_SVR_UPDATE_INVOICE;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", orderNo);
        params.put("invoiceType", invoiceType);
        params.put("invoiceText", invoiceText);
        // addressId is the only optional value, and it is left out of the request entirely when
        // null. A null orderNo, invoiceType or invoiceText is still put into the map as a key with
        // a null value.
        if (addressId != null) {
            params.put("addressId", addressId);
        }
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        // Returns the response without setting a parsed result.
        return response;
    }
}
