/*
 * Fetches the customer service page data. The constructor points the query at
 * URL_SVR_GET_CUSTOMER_INFO and no parameters are sent. parseResponse turns the data JSON into a
 * CustomerServiceInfo holding an optional list of page titles and one contact record, and stores
 * it on the response as its parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.customerservice;

import com.galsalor.gbankerandroid.model.customerservice.CustomerServiceInfo;
import com.galsalor.gbankerandroid.model.customerservice.CustomerServices;
import com.galsalor.gbankerandroid.model.customerservice.CustomerServicesTitles;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCustomerInfoQuery extends BaseQuery<CustomerServiceInfo> {

    public GetCustomerInfoQuery(){
        urlconfig = UrlManager.URLCONFIG.URL_SVR_GET_CUSTOMER_INFO;
    }

    /**
     * The endpoint takes no parameters, so nothing is added.
     */
    @Override
    protected void insertParams(HashMap<String, String> params) {

    }

    @Override
    protected GbResponse<CustomerServiceInfo> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.getData());
        JSONArray titlesJSONArray = jsonObject.optJSONArray("customerPageTitles");

        CustomerServiceInfo customerServiceInfo = new CustomerServiceInfo();
        // The title list is set only when the array is present and non-empty; for an absent or
        // empty customerPageTitles the setter is never called.
        if(titlesJSONArray != null && titlesJSONArray.length() > 0){
            ArrayList<CustomerServicesTitles> customerServicesTitlesArrayList = new ArrayList<>();
            for(int i=0;i<titlesJSONArray.length();i++){
                JSONObject titleItem = titlesJSONArray.getJSONObject(i);
                // optString lets an entry that lacks title or titleUrl pass with a default value
                // instead of throwing.
                String title = titleItem.optString("title");
                String titleUrl = titleItem.optString("titleUrl");

                CustomerServicesTitles customerServicesTitles = new CustomerServicesTitles();
                customerServicesTitles.setTitle(title);
                customerServicesTitles.setTitleUrl(titleUrl);

                customerServicesTitlesArrayList.add(customerServicesTitles);
            }
            customerServiceInfo.setCustomerServicesTitlesArrayList(customerServicesTitlesArrayList);
        }
        // customerServices is read with no null check, so the data must contain this object; its
        // number and text fields fall back to defaults when absent.
        JSONObject object = jsonObject.optJSONObject("customerServices");
        CustomerServices customerServices = new CustomerServices();
        customerServices.setCustomerNo(object.optInt("customerNo"));
        customerServices.setCustomerName(object.optString("customerName"));
        customerServices.setCustomerIconUrl(object.optString("customerIconUrl"));
        customerServices.setCustomerTelephone(object.optString("customerTelephone"));
        customerServiceInfo.setCustomerServices(customerServices);
        response.setParsedResult(customerServiceInfo);
        return response;
    }
}
