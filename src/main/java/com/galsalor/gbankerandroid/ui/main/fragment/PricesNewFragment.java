/*
 * Loads a fixed remote price page into the web view of the shared prices layout, with no local
 * cache or download, and lets page scripts call startApp through the bridge named "android".
 */
package com.galsalor.gbankerandroid.ui.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.view.pricechart.PriceWebView;

import java.util.HashMap;
import java.util.Iterator;

public class PricesNewFragment extends BaseFragment {
    private static final String PRICE_URL = "http://m.pricehost.example/static-nocache/html/app/price/index.html";

    private PriceWebView priceWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prices, container, false);
        priceWebView = (PriceWebView) view.findViewById(R.id.frag_price_webview);
        // Registered before the page loads so its scripts can find "android" from the start.
        priceWebView.addJavascriptInterface(this, "android");
        priceWebView.setUrl(PRICE_URL);
        return view;
    }

    /**
     * 启动其它应用
     *
     * @param packageName  包名
     * @param activity     Activity名，全路径
     * @param params       参数列表，类似urlencode的格式xx=22&aa=CC
     * @param url          启动失败时用浏览器打开的地址
     */
    @SuppressWarnings("all")
    @JavascriptInterface
    public void startApp(String packageName, String activity, String params, String url) {
        // Same flow as the cached-bundle fragment: packageName and activity name the target, and
        // each "key=value" pair becomes an extra, put as an int when Integer.parseInt accepts it,
        // else as a string. "a=" or "a=b=c" are skipped.
        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClassName(packageName, activity);
            HashMap<String, String> args = new HashMap<String, String>();
            if (!TextUtils.isEmpty(params)) {
                String[] strArray = params.split("&");
                if (strArray != null) {
                    for (String param : strArray) {
                        String[] temp = param.split("=");
                        if (temp != null && temp.length == 2) {
                            args.put(temp[0], temp[1]);
                        }
                    }
                }
                Iterator<String> iter = args.keySet().iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String val = args.get(key);
                    try {
                        int valInt = Integer.parseInt(val);
                        bundle.putInt(key, valInt);
                    } catch (Exception e) {
                        bundle.putString(key, val);
                    }
                }
            }
            // A Bundle with no entries still gets attached; it just adds no extras.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            getActivity().startActivity(intent);
        } catch (Exception e) {
            // Reached when building or starting the intent throws; with an empty url the call ends
            // with nothing opened.
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getActivity().startActivity(intent);
            }
        }
    }
}
