package com.galsalor.gbankerandroid.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps JSON onto model objects field by field with Gson, so a field's name is the JSON key it
 * reads. Keys without a field are skipped and fields without a key keep their defaults. Empty or
 * malformed JSON gives null, never an exception.
 */
public class JsonUtil {
    private static final String TAG = "JsonUtil";

    private static final Gson sGson = new Gson();

    public static <T> T getObject(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return sGson.fromJson(json, cls);
        } catch (Exception e) {
            Log.w(TAG, "cannot map to " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * A JSON array as a list of cls, in array order; null elements stay null.
     */
    public static <T> List<T> getObjectList(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            List<T> list = new ArrayList<T>(array.size());
            for (JsonElement element : array) {
                list.add(sGson.fromJson(element, cls));
            }
            return list;
        } catch (Exception e) {
            Log.w(TAG, "cannot map to a list of " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }
}
