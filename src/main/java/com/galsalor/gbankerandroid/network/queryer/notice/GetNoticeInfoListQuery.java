/*
 * Loads one page of system notices without requiring login and turns the noticeInfoList array into
 * Notice objects. Unlike most queries here, the parser never throws: it skips a null, failed or
 * empty response, and a JSON error is printed and swallowed, so the response comes back without a
 * parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.notice;

import android.content.Context;

import com.galsalor.gbankerandroid.model.notice.Notice;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取系统消息列表
 *
 */
public class GetNoticeInfoListQuery extends BaseQuery<List<Notice>> {

    private Context mContext;
    /**
     * Sent as the start and size parameters, with no range check.
     */
    private int mStartItemIndex;
    private int mSize;

    public GetNoticeInfoListQuery(Context context, int start, int size) {
        mContext = context;
        mStartItemIndex = start;
        mSize = size;
    }

    @Override
    protected boolean isNeedUserLogin() {
        return false;
    }

    @Override
    protected String httpMethodName() {
        return "server/info/getNoticeInfoList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
    }

    @Override
    protected GbResponse<List<Notice>> parseResponse(GbResponse gbResponse) {
        // Only successful responses are parsed; a failed one is returned with nothing parsed.
        if (gbResponse != null && gbResponse.isSucc()) {
            String data = gbResponse.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject responseObj = new JSONObject(data);
                    // getJSONArray throws when noticeInfoList is absent, which falls into the
                    // catch and leaves no parsed result; an empty array instead gives an empty
                    // list.
                    JSONArray depositList = responseObj.getJSONArray("noticeInfoList");
                    int len = depositList.length();
                    List<Notice> lists = new ArrayList<Notice>();
                    for (int i = 0; i < len; i++) {
                        JSONObject item = depositList.getJSONObject(i);
                        String title = item.optString("title");
                        // The JSON keys map onto fields with different names: noticeDescription
                        // becomes the content and phoneUrl becomes the link.
                        String description = item.optString("noticeDescription");
                        String link = item.optString("phoneUrl");
                        String date = item.optString("date");
                        Notice notice = new Notice();
                        notice.setTitle(title);
                        notice.setContent(description);
                        notice.setLink(link);
                        notice.setDate(date);
                        lists.add(notice);
                    }
                    if (lists != null) {
                        // Set only after every item has been read, so an error on any one item
                        // drops the whole page rather than keeping a partial list.
                        gbResponse.setParsedResult(lists);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return gbResponse;
    }
}
