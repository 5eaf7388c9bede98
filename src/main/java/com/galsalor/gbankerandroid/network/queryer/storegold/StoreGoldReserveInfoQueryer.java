/*
 * Loads StoreGoldReserveInfo for the user, sending only the phone. The result holds the contact
 * and account phones, real name and id number, lists of gold weights, gold sources and date-times,
 * and the stores grouped by region. parseResponse reads the three string arrays, then walks the
 * regionList object, whose keys are region names and whose values are arrays of stores, building
 * one StoreGoldRegion per key. Everything is packed into a single object; any exception along the
 * way is printed, and the response returns without a parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.storegold;

import com.galsalor.gbankerandroid.model.storegold.StoreGoldRegion;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldReserveInfo;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldStore;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreGoldReserveInfoQueryer extends BaseAuthenticatedQueryer<StoreGoldReserveInfo> {

    private String mPhone;

    public StoreGoldReserveInfoQueryer(String mPhone) {
        this.mPhone = mPhone;
    }

    @Override
    protected String httpMethodName() {
        return "listStoreGoldReserveInfo";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
    }

    @Override
    protected GbResponse<StoreGoldReserveInfo> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String contactPhone = jsonObject.optString("contactPhone");
                    String accountPhone = jsonObject.optString("accountPhone");
                    String realName = jsonObject.optString("realName");
                    String idNumber = jsonObject.optString("idNumber");

                    List<String> goldWeigtList = new ArrayList<>();
                    // The key is spelled goldWeigtList and must match the server's field exactly;
                    // getJSONArray throws if it is absent, aborting the whole parse.
                    JSONArray goldWeigtListJSONArray = jsonObject.getJSONArray("goldWeigtList");
                    for (int i = 0; i < goldWeigtListJSONArray.length(); i++) {
                        // getString returns the string form of numeric entries, e.g. 5 becomes
                        // "5", so weights stay strings here.
                        String goldWeigtItem = goldWeigtListJSONArray.getString(i);
                        goldWeigtList.add(goldWeigtItem);
                    }

                    List<String> goldSourceList = new ArrayList<>();
                    JSONArray goldSourceListJSONArray = jsonObject.getJSONArray("goldSourceList");
                    for (int i = 0; i < goldSourceListJSONArray.length(); i++) {
                        String goldSourceItem = goldSourceListJSONArray.getString(i);
                        goldSourceList.add(goldSourceItem);
                    }

                    List<String> dateTimeList = new ArrayList<>();
                    JSONArray dateTimeListJSONArray = jsonObject.getJSONArray("dateTimeList");
                    for (int i = 0; i < dateTimeListJSONArray.length(); i++) {
                        String dateTimeItem = dateTimeListJSONArray.getString(i);
                        dateTimeList.add(dateTimeItem);
                    }


                    // regionList is an object, not an array: each key names a region and its value
                    // is that region's store array, e.g. {"North":[{"id":"1","name":"A"}]} yields
                    // one region with one store.
                    JSONObject regionListObject = jsonObject.getJSONObject("regionList");
                    List<StoreGoldRegion> regionList = new ArrayList<>();
                    // Regions are added in the order keys() yields them, so the region order in
                    // the result follows that iteration rather than any sort.
                    Iterator iterator = regionListObject.keys();
                    while (iterator.hasNext()) {
                        String region = iterator.next().toString();
                        // Throws if a region's value is not an array, discarding all regions and
                        // every field read above.
                        JSONArray regionListJSONArray = regionListObject.getJSONArray(region);
                        List<StoreGoldStore> shopsList = new ArrayList<>();
                        for (int i = 0; i < regionListJSONArray.length(); i++) {
                            JSONObject regionListItem = regionListJSONArray.getJSONObject(i);
                            String id = regionListItem.optString("id");
                            String name = regionListItem.optString("name");
                            shopsList.add(new StoreGoldStore(id, name));
                        }
                        regionList.add(new StoreGoldRegion(region, shopsList.toArray(new StoreGoldStore[shopsList.size()])));
                    }
                    // Argument order is fixed by the StoreGoldReserveInfo constructor: regions,
                    // phones, name, weights, sources, id number, then date-times. Swapping two
                    // String or String[] arguments would still compile but would mix the fields
                    // up.
                    StoreGoldReserveInfo storeGoldReserveInfo = new StoreGoldReserveInfo(
                            regionList.toArray(new StoreGoldRegion[regionList.size()]),
                            contactPhone,
                            accountPhone,
                            realName,
                            goldWeigtList.toArray(new String[goldWeigtList.size()]),
                            goldSourceList.toArray(new String[goldSourceList.size()]),
                            idNumber,
                            dateTimeList.toArray(new String[dateTimeList.size()])
                    );

                    response.setParsedResult(storeGoldReserveInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return response;
    }
}
