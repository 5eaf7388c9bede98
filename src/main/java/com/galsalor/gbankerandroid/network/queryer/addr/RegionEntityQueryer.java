/*
 * Loads one level of the region hierarchy (provinces, cities or districts) as RegionEntity id-name
 * pairs from the no-session address. Instances come only from the three static factories, which
 * fix the level and, for cities and districts, the parent code. The level then decides how the
 * parentCode parameter is filled. The reply's regionList is read into an array, and a missing list
 * gives an empty array.
 */
package com.galsalor.gbankerandroid.network.queryer.addr;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.addr.RegionEntity;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取地址信息，包括省，市，区
 *
 * {@link: com.galsalor.gbankerandroid.network.queryer.addr.RegionEntityQueryer}
 *
 */
public class RegionEntityQueryer extends BaseQueryer<RegionEntity[]> {

    /**
     * Provinces are the top level, so no parent code is kept.
     */
    public static RegionEntityQueryer newProvinceQueryer() {

        return new RegionEntityQueryer(RegionType.PROVINCE, null);
    }

    public static RegionEntityQueryer newCityQueryer(final String parentId) {

        return new RegionEntityQueryer(RegionType.CITY, parentId);
    }

    public static RegionEntityQueryer newDistrictQueryer(final String parentId) {

        return new RegionEntityQueryer(RegionType.DISTRICT, parentId);
    }

    public enum RegionType {

        PROVINCE,
        CITY,
        DISTRICT
    }

    private RegionType mRegionType;
    private String mParentCode;

    /**
     * Private, so the factories are the only way to build an instance, and mRegionType is never
     * null when insertParams switches on it.
     */
    private RegionEntityQueryer(final RegionType regionType, final String parentCode) {

        this.mRegionType = regionType;
        this.mParentCode = parentCode;
    }

    @Override
    protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
        return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
    }


    @Override
    protected String httpMethodName() {
        return "listregionquery";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

        switch (mRegionType) {

            case PROVINCE:
                // Provinces are requested with an empty parentCode rather than by leaving the key
                // out.
                params.put("parentCode", "");
                break;

            case CITY:
            case DISTRICT:
                // CITY and DISTRICT share this branch and send mParentCode unchanged. The level
                // itself is never sent; only the parent code tells a city request from a district
                // request.
                params.put("parentCode", mParentCode);
                break;

            // Not reached, since each factory passes one of the three listed levels.
            default:
                break;
        }
    }

    @Override
    protected void addRequestHeader(Context context, Request.Builder builder) {

    }

    @Override
    protected GbResponse<RegionEntity[]> parseResponse(GbResponse gbResponse) {

        if (gbResponse != null && gbResponse.isSucc()) {

            String data = gbResponse.getData();

            if (data != null && data.length() > 0) {

                try {

                    JSONObject jsonObject = new JSONObject(data);

                    // optJSONArray returns null for a missing regionList, so that case gives an
                    // empty RegionEntity[0] rather than an exception.
                    JSONArray addressList = jsonObject.optJSONArray("regionList");

                    List<RegionEntity> regionEntityList = new ArrayList<>();

                    if (addressList != null) {

                        int length = addressList.length();

                        for (int i = 0; i < length; i++) {

                            JSONObject addrItem = addressList.getJSONObject(i);

                            String id = addrItem.optString("id");
                            String name = addrItem.optString("name");

                            RegionEntity regionEntity = new RegionEntity(id, name);

                            regionEntityList.add(regionEntity);
                        }
                    }

                    gbResponse.setParsedResult(regionEntityList.toArray(new RegionEntity[regionEntityList.size()]));

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }

        return gbResponse;
    }
}
