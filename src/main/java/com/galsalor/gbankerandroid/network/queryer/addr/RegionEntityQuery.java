/*
 * Fetches one level of the region hierarchy from URL_SVR_GET_REGIONINFO_LIST. A factory picks
 * province, city or district, insertParams turns that choice into a parentCode parameter, and
 * parseResponse converts regionList entries into RegionEntity code and name pairs.
 */
package com.galsalor.gbankerandroid.network.queryer.addr;

import com.galsalor.gbankerandroid.model.addr.RegionEntity;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionEntityQuery extends BaseQuery<RegionEntity[]>
{

	public static enum RegionType
	{
		PROVINCE, CITY, DISTRICT;
	}

	private RegionType mRegionType;
	private String mParentCode;

	/**
	 * The constructor is private, so these three factories are the only way to build the query.
	 * Provinces take no parent, while cities and districts need the code of the enclosing region.
	 */
	public static RegionEntityQuery newProvinceQueryer()
	{
		return new RegionEntityQuery(RegionType.PROVINCE, null);
	}

	public static RegionEntityQuery newCityQueryer(String parentCode)
	{
		return new RegionEntityQuery(RegionType.CITY, parentCode);
	}

	public static RegionEntityQuery newDistrictQueryer(String parentCode)
	{
		return new RegionEntityQuery(RegionType.DISTRICT, parentCode);
	}

	private RegionEntityQuery(RegionType regionType, String parentCode)
	{
		mRegionType = regionType;
		mParentCode = parentCode;
		this.urlconfig = UrlManager.URLCONFIG.URL_SVR_GET_REGIONINFO_LIST;
	}

	@Override
	protected void insertParams(HashMap<String, String> params)
	{
		
		switch (mRegionType)
		{
		// Provinces are top level, so an empty parentCode is sent rather than left out.
		case PROVINCE:
			params.put("parentCode", "");
			break;

		case CITY:
		case DISTRICT:
			params.put("parentCode", mParentCode);
			break;

		// This branch is not reached with the three current constants, and a null mRegionType
		// would already throw NullPointerException at the switch.
		default:
			break;
		}
	}

	@Override
	protected GbResponse<RegionEntity[]> parseResponse(GbResponse response) throws JSONException
	{
		JSONObject jsObj = new JSONObject(response.getData());

		// 获取到区域列表
		JSONArray addrArray = jsObj.optJSONArray("regionList");
		List<RegionEntity> regionEntityList = new ArrayList<RegionEntity>();

		// A missing or non-array regionList makes optJSONArray return null, which yields an empty
		// result array rather than an exception.
		if (addrArray != null)
		{
			int count = addrArray.length();
			for (int i = 0; i < count; i++)
			{
				JSONObject addrItem = addrArray.getJSONObject(i);

				String code = addrItem.optString("id");
				String name = addrItem.optString("name");
				RegionEntity regionEntity = new RegionEntity(code, name);
				regionEntityList.add(regionEntity);
			}
		}

		RegionEntity[] regionEntityArray = regionEntityList.toArray(new RegionEntity[regionEntityList.size()]);
		response.setParsedResult(regionEntityArray);
		return response;
	}
}
