/*
 * Requests the start-page list from the session-free interface address and turns the JSON reply
 * into a StartPageList. The constructor captures the screen width and height, insertParams writes
 * them into the parameter map as decimal strings, and parseResponse reads the reply's data string:
 * the showList array of ids first, then the startPageList array of entries. A parsed result is set
 * only when the response is marked successful, its data is non-empty and both arrays parse;
 * otherwise the same response object comes back without one.
 */
package com.galsalor.gbankerandroid.network.queryer.startpage;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.startpage.StartPage;
import com.galsalor.gbankerandroid.model.startpage.StartPageList;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListStartPageQueryer extends BaseQueryer<StartPageList> {

    /**
     * Screen dimensions as passed by the caller; they are only stringified, e.g. 1080 becomes
     * "1080".
     */
    private long screenW ;
    private long screenH;

    public ListStartPageQueryer(long screenW, long screenH) {
        this.screenW = screenW;
        this.screenH = screenH;
    }

    @Override
    protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
        return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
    }

    @Override
    protected String httpMethodName() {
        return "listStartPage";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("screenW", String.valueOf(screenW));
        params.put("screenH", String.valueOf(screenH));
    }

    /**
     * Overridden with an empty body, so this request adds no extra headers to the builder.
     */
    @Override
    protected void addRequestHeader(Context context, Request.Builder requestBuilder) {
        // Do nothing
    }

    @Override
    protected GbResponse<StartPageList> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {

                    JSONObject jsonObject = new JSONObject(data);
                    // getJSONArray throws JSONException if showList is missing or not an array;
                    // the catch below then leaves the response without a parsed result, even when
                    // startPageList is present.
                    JSONArray showListJSONArray = jsonObject.getJSONArray("showList");
                    List<String> showList = new ArrayList<>();
                    for (int i = 0; i < showListJSONArray.length(); i++) {
                        String showListId = showListJSONArray.getString(i);
                        showList.add(showListId);
                    }

                    JSONArray startPageListJSONArray = jsonObject.getJSONArray("startPageList");
                    List<StartPage> startPageList = new ArrayList<>();
                    for (int i = 0; i < startPageListJSONArray.length(); i++) {
                        JSONObject showListItem = startPageListJSONArray.getJSONObject(i);
                        // optString yields an empty string for an absent field, so a StartPage is
                        // still built with blank fields rather than failing the whole parse.
                        String content = showListItem.optString("content");
                        String id = showListItem.optString("id");
                        String title = showListItem.optString("title");
                        String resourceUrl = showListItem.optString("resourceUrl");
                        String url = showListItem.optString("url");
                        StartPage startPage = new StartPage();
                        startPage.setContent(content);
                        startPage.setId(id);
                        startPage.setTitle(title);
                        startPage.setResourceUrl(resourceUrl);
                        startPage.setUrl(url);
                        startPageList.add(startPage);
                    }
                    // Both lists are copied into arrays sized exactly to their contents; an empty
                    // showList gives a zero-length array, not null.
                    StartPageList startPageLists = new StartPageList(showList.toArray(new String[showList.size()]), startPageList.toArray(new StartPage[startPageList.size()]));
                    response.setParsedResult(startPageLists);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        return response;
    }
}
