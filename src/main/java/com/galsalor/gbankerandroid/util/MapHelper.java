/*
 * Opens a location in a map app the user picks. It builds view intents for the Baidu Map app, the
 * AMap app and a Baidu web page, keeps the app intents whose targets are installed, and starts a
 * chooser. If no chooser can start, it falls back to StoreGoldStoreMapActivity.
 */
package com.galsalor.gbankerandroid.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import com.galsalor.gbankerandroid.ui.storegold.StoreGoldStoreMapActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapHelper {

    /**
     * 展示地图
     */
    public static void showChooseMappAppDialog(Context context, String latlng, String shopName, String address) throws Exception {
        // latlng must be "lat,lng"; any other number of comma-separated parts makes the method do
        // nothing, and a null latlng throws.
        String[] splitStr = latlng.split(",");
        List<Intent> intents = new ArrayList<Intent>();
        if(splitStr.length == 2) {
            boolean baiduAppExists = false;
            // 百度地图客户端唤起协议
            String baiduMapUriStr = "intent://map/marker?location=%s&title=%s&content=%s&coord_type=gcj02&src=ExampleCorp|ExampleApp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            baiduMapUriStr = String.format(Locale.CHINA, baiduMapUriStr, latlng, Uri.encode(shopName), Uri.encode(address));
            Intent baiduIntent = Intent.getIntent(baiduMapUriStr);
            // An intent is kept only if some installed activity resolves it, which is how the
            // presence of each app is checked.
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(baiduIntent, PackageManager.GET_META_DATA);
            if (list != null && list.size() > 0) {
                baiduAppExists = true;
                intents.add(baiduIntent);
            }
            
            boolean miniAppExists = false;
            // 高德Android客户端URI API
            String minUriStr = "androidamap://viewMap?sourceApplication=ExampleApp&poiname=%s&lat=%s&lon=%s&dev=0";
            // AMap takes latitude and longitude separately, so the split parts are used here,
            // while the Baidu URIs take latlng whole.
            minUriStr = String.format(Locale.CHINA, minUriStr, Uri.encode(shopName), splitStr[0], splitStr[1]);
            Intent miniIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(minUriStr));
            miniIntent.setPackage("com.autonavi.minimap");
            list = context.getPackageManager().queryIntentActivities(miniIntent, PackageManager.GET_META_DATA);
            if (list != null && list.size() > 0) {
                miniAppExists = true;
                intents.add(miniIntent);
            }

            // 如果地图APP未安装则会跳转到百度的WebPortal页面
            String uriString = "http://api.map.baidu.com/marker?location=%s&title=%s&content=%s&coord_type=gcj02&output=html&src=ExampleCorp|ExampleApp";
            uriString = String.format(Locale.CHINA, uriString, latlng, Uri.encode(shopName), Uri.encode(address));
            Uri uri = Uri.parse(uriString);
            Intent baiduWebViewIntent = new Intent(Intent.ACTION_VIEW, uri);

            // The web page is used only when neither app resolved; if either did, the list already
            // has an entry and the web intent is dropped.
            if(!baiduAppExists && !miniAppExists) {
                intents.clear();
                intents.add(baiduWebViewIntent);
            }

            // The last intent becomes the chooser's base and the rest are passed as extra initial
            // choices. For example, with both apps installed, AMap is the base and Baidu is the
            // extra entry.
            Intent baseIntent = intents.remove(intents.size() - 1);
            Intent destintation = Intent.createChooser(baseIntent, "请选择");
            destintation.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[0]));
            try {
                context.startActivity(destintation);
            } catch (ActivityNotFoundException e) {
                // 无法打开选择器时，跳转到自带地图页面
                StoreGoldStoreMapActivity.startActivity(context, latlng, shopName, address);
            }
        }
    }
}
