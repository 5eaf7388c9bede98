/*
 * Loads booking options for store gold: contact details, lists of weights, gold sources and dates,
 * and a regionList object that maps each region name to an array of stores. parseResponse parses
 * only successful responses with non-empty data. It builds StoreGoldStore and StoreGoldRegion
 * arrays and packs everything into one StoreGoldReserveInfo set on the response. Unlike the other
 * queries, it catches every exception itself and always returns the response it was given.
 */
package com.galsalor.gbankerandroid.network.queryer.storegold;

import com.galsalor.gbankerandroid.model.storegold.StoreGoldRegion;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldReserveInfo;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldStore;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreGoldReserveInfoQuery extends BaseQuery<StoreGoldReserveInfo> {

    @Override
    protected String httpMethodName() {
        return "server/business/getStoreGoldReserveInfo";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
    }

    @Override
    protected GbResponse<StoreGoldReserveInfo> parseResponse(GbResponse response) {
        // Parsing runs only when response is non-null and isSucc is true; a null response passes
        // straight to the return and comes back as null.
        if (!(response == null || !response.isSucc())) {
            String data = response.getData();
            // Null or empty data skips parsing, so this method sets no parsed result.
            if (data != null && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String contactMobile = jsonObject.optString("contactMobile");

                    String telephone = jsonObject.optString("telephone");

                    String realName = jsonObject.optString("realName");

                    String idNumber = jsonObject.optString("idNumber");
                    List<String> goldWeigtList = new ArrayList<String>();
                    // The three string arrays are required: getJSONArray throws if any of them is
                    // missing, and the catch below absorbs that.
                    JSONArray goldWeigtListJSONArray = jsonObject.getJSONArray("goldWeigtList");
                    // A single counter i is declared once and reset by each loop, including the
                    // inner store loop for every region.
                    int i;
                    for (i = 0; i < goldWeigtListJSONArray.length(); i++) {
                        String goldWeigtItem = goldWeigtListJSONArray.getString(i);
                        goldWeigtList.add(goldWeigtItem);
                    }

                    List<String> goldSourceList = new ArrayList<String>();
                    JSONArray goldSourceListJSONArray = jsonObject.getJSONArray("goldSourceList");
                    for (i = 0; i < goldSourceListJSONArray.length(); i++) {
                        String goldSourceItem = goldSourceListJSONArray.getString(i);
                        goldSourceList.add(goldSourceItem);
                    }

                    List<String> dateTimeList = new ArrayList<String>();
                    JSONArray dateTimeListJSONArray = jsonObject.getJSONArray("dateTimeList");
                    for (i = 0; i < dateTimeListJSONArray.length(); i++) {
                        String dateTimeItem = dateTimeListJSONArray.getString(i);
                        dateTimeList.add(dateTimeItem);
                    }

                    // regionList is an object, not an array. Each key is a region name and each
                    // value is that region's store array; for example,
                    // {"A":[{"id":"1","name":"S1"}]} gives one region A with one store.
                    JSONObject regionListObject = jsonObject.getJSONObject("regionList");
                    List<StoreGoldRegion> regionList = new ArrayList<StoreGoldRegion>();
                    Iterator iterator = regionListObject.keys();
                    // Regions are added in the order keys() yields them; no sorting is applied
                    // here.
                    while (iterator.hasNext()) {
                        String region = iterator.next().toString();
                        JSONArray regionListJSONArray = regionListObject.getJSONArray(region);
                        List<StoreGoldStore> shopsList = new ArrayList<StoreGoldStore>();
                        for (i = 0; i < regionListJSONArray.length(); i++) {
                            JSONObject regionListItem = regionListJSONArray.getJSONObject(i);
                            String id = regionListItem.optString("id");
                            String name = regionListItem.optString("name");
                            shopsList.add(new StoreGoldStore(id, name));
                        }
                        regionList.add(new StoreGoldRegion(region, shopsList
                                .toArray(new StoreGoldStore[shopsList.size()])));
                    }

                    // The arguments must follow the StoreGoldReserveInfo constructor: regions,
                    // contactMobile, telephone, realName, weights, sources, idNumber, dates. The
                    // String and String[] slots are not told apart by type, so a swap would still
                    // compile.
                    StoreGoldReserveInfo storeGoldReserveInfo =
                            new StoreGoldReserveInfo(regionList
                                    .toArray(new StoreGoldRegion[regionList.size()]),
                                    contactMobile, telephone, realName, goldWeigtList
                                            .toArray(new String[goldWeigtList.size()]),
                                    goldSourceList.toArray(new String[goldSourceList.size()]),
                                    idNumber,
                                    dateTimeList.toArray(new String[dateTimeList.size()]));

                    response.setParsedResult(storeGoldReserveInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
