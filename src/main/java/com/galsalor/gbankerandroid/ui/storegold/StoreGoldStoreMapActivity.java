/*
 * Shows a single store as a marker on a web map page loaded into an injected web view. getIntent
 * stores the location, store name and address as string extras, and getBundleData reads them back.
 * initView puts the name in the toolbar, and initData fills the page address template from the
 * three values.
 */
package com.galsalor.gbankerandroid.ui.storegold;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.view.storegold.StoreGoldStoreMapWebView;

import java.util.Locale;

public class StoreGoldStoreMapActivity extends BaseActivity {

    /**
     * Shared by getIntent and getBundleData, so a key changed in one place must change in both.
     */
    private static final String BUNDLE_ARG_KEY_STORE_GEO = "geo";
    private static final String BUNDLE_ARG_KEY_STORE_NAME = "storeName";
    private static final String BUNDLE_ARG_KEY_STORE_ADDRESS = "storeAddress";

    private String geo;
    private String storeName;
    private String storeAddress;

    /**
     * The three %s slots are filled in order with location, title and content; title and
     * content are URL-encoded before insertion.
     */
    private String htmlPath = "http://api.map.baidu.com/marker?location=%s&title=%s&content=%s&coord_type=gcj02&output=html&src=example_company|example_app";

    @InjectView(R.id.store_map_webview)
    StoreGoldStoreMapWebView mStoreFAQ;


    /**
     * Any of the three values may be null. They are stored as given and checked only when the
     * screen reads them.
     */
    public static Intent getIntent(Context context, String geo, String storeName,
                                   String storeAddress) {
        Intent intent = new Intent(context, StoreGoldStoreMapActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_STORE_GEO, geo);
        intent.putExtra(BUNDLE_ARG_KEY_STORE_NAME, storeName);
        intent.putExtra(BUNDLE_ARG_KEY_STORE_ADDRESS,storeAddress);
        return intent;
    }

    public static void startActivity(Context context, String geo, String storeName,
                                     String storeAddress) {
        context.startActivity(getIntent(context,geo,storeName,storeAddress));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_gold_store_map;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (null != bundle) {
            geo = bundle.getString(BUNDLE_ARG_KEY_STORE_GEO);
            storeName = bundle.getString(BUNDLE_ARG_KEY_STORE_NAME);
            storeAddress = bundle.getString(BUNDLE_ARG_KEY_STORE_ADDRESS);
        }
    }

    @Override
    public void initView() {
        mStoreFAQ.enableCache();
        // A null or empty name leaves the toolbar title as it was.
        if(!TextUtils.isEmpty(storeName)){
            setToolbarTitle(storeName);
        }
    }

    @Override
    public void initData() {
        // Nothing is loaded without a location, so the page stays blank; a null name or address
        // is inserted as an empty value.
        if(!TextUtils.isEmpty(geo)){
            // Example: geo "39.9,116.4", name "A B" and a null address give location=39.9,116.4,
            // title=A%20B and an empty content. geo itself is inserted without encoding.
            mStoreFAQ.loadUrl(String.format(Locale.CHINA, htmlPath, geo, encodeParam(storeName), encodeParam(storeAddress)));
        }
    }

    /**
     * Percent-encodes the value with Uri.encode and maps null to an empty string, so String.format
     * never writes the text null into the query.
     */
    private static String encodeParam(String value) {
        return value == null ? "" : Uri.encode(value);
    }
}
