/*
 * Shows price charts in a web view, preferring a bundle unpacked into the app cache over a remote
 * page. On view creation it shows any index.html already unpacked, then starts a background thread
 * that requests a zip bundle, naming the cached zip (if any) as "last". On HTTP 200 the thread
 * saves the zip, removes the old zip and unpacked tree, and unpacks the new one. Success or
 * failure, it posts LOAD_URL, and the handler loads the local index.html or falls back to the
 * remote page. Page scripts can call startApp through the bridge named "android".
 */
package com.galsalor.gbankerandroid.ui.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.app.GalsalorApplication;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.view.pricechart.PriceWebView;
import com.galsalor.gbankerandroid.util.ZipHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

public class PricesFragment extends BaseFragment {
    private static final String PRICE_URL = "http://dev.pricehost.example:8777/price/index.html";
    /**
     * Message code the handler acts on; any other value goes to the default Handler behaviour.
     */
    private static final int LOAD_URL = 256;
    private PriceWebView priceWebView;
    private URL url;
    /**
     * Set by the load thread to the text after the last separator in the file part (path plus any
     * query) of the URL the connection ended on, or "price-zip" when that part is empty.
     */
    private String zipFileName;
    // 所有的ZIP包文件放入此目录
    private String priceZipDir;
    // 所有的ZIP包解压后的目录,内部有一个死名字叫index.html
    private String priceUpZipDir;
    /**
     * First entry found in the zip cache directory before the request; its name goes out as "last"
     * and it is deleted once a new zip has been written.
     */
    private File lastZipFile;
    private String htmlPath;

    /**
     * Bound to the looper of the thread that built the fragment; LOAD_URL always reloads with
     * reload=true, so the download attempt ends with some page being loaded.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case LOAD_URL: {
                    loadHtml(true);
                    break;
                }
                default: {
                    super.handleMessage(msg);
                    break;
                }
            }
        }
    };

    /**
     * With reload false nothing is loaded when no unpacked index.html exists; with reload true the
     * remote page is loaded instead, with "?platform=ANDROID&version=<name>", leaving out the
     * version if its lookup throws.
     */
    private void loadHtml(boolean reload) {
        Log.i(TAG, "htmlPath="+htmlPath);
        // Checks the same file htmlPath points to, so priceUpZipDir and htmlPath must both be set
        // first, as onCreateView does.
        File indexHtml = new File(priceUpZipDir + File.separator + "index.html");
        if (indexHtml.exists()) {
            priceWebView.setUrl(htmlPath);
        } else if (reload) {
            String params = "";
            params += "?platform=ANDROID";
            try {
                params += "&version=" + GalsalorApplication.getAppVersionName(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            priceWebView.setUrl(AppConsts.PriceChartView.PRICE_URL + params);
        }
    }

    /**
     * Called from the download thread; going through the handler moves the web view access onto
     * the handler's thread.
     */
    private void sendLoadHtmlMessage() {
        Message message = new Message();
        message.what = LOAD_URL;
        handler.sendMessage(message);
    }

    /**
     * Depth first: children go before their directory, since File.delete fails on a non-empty
     * directory; for a plain file listFiles returns null and the file is just deleted.
     */
    private static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }

    /**
     * One thread per fragment instance, started at most once; an exception anywhere ends in the
     * same LOAD_URL message as success.
     */
    private Thread loadThread = new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                String params = "";
                File zipDir = new File(priceZipDir);
                if (!zipDir.exists()) {
                    zipDir.mkdirs();
                } else {
                    File[] files = zipDir.listFiles();
                    // Only the first entry listFiles returns is used, and that list has no defined
                    // order.
                    if (files != null && files.length > 0) {
                        lastZipFile = files[0];
                        if (lastZipFile != null) {
                            params = "?last=" + lastZipFile.getName();
                        }
                    }
                }
                // The query starts with "?" only when no "last" was added, e.g.
                // "?last=a.zip&platform=ANDROID&version=…" versus "?platform=ANDROID&version=…".
                if (!TextUtils.isEmpty(params)) {
                    params += "&platform=ANDROID";
                } else {
                    params += "?platform=ANDROID";
                }
                try {
                    params += "&version=" + GalsalorApplication.getAppVersionName(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                url = new URL(AppConsts.PriceChartView.PRICE_ZIP_URL + params);
                Log.i(TAG, "url=" + url);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();

                int responseCode = conn.getResponseCode();
                Log.i(TAG, "responseCode=" + responseCode);
                // Any other status skips download and unpacking; the handler then shows whatever
                // is on disk or the remote page.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    URL responseUrl = conn.getURL();
                    // Read after connect, so it reflects any redirect the connection followed.
                    zipFileName = responseUrl.getFile();
                    if (zipFileName == null || "".equals(zipFileName)) {
                        zipFileName = "price-zip";
                    } else {
                        zipFileName = zipFileName.substring(zipFileName.lastIndexOf(File.separator) + 1);
                    }

                    Log.i(TAG, "zipFileName=" + zipFileName);

                    String zipPath = priceZipDir + File.separator + zipFileName;
                    File zipFile = new File(zipPath);
                    FileOutputStream fos = new FileOutputStream(zipFile);
                    InputStream is = null;
                    try {
                        long contentLength = conn.getContentLength();
                        Log.i(TAG, "contentLength=" + contentLength);

                        is = conn.getInputStream();

                        int numread;
                        byte buf[] = new byte[1024];
                        // Copies in 1 KB chunks until read signals end of stream; the content
                        // length is only logged.
                        while ((numread = is.read(buf)) > 0) {
                            fos.write(buf, 0, numread);
                        }
                    } finally {
                        // The nested finally still closes the input stream if closing the file
                        // stream throws.
                        try {
                            fos.close();
                        } finally {
                            if (is != null) {
                                is.close();
                            }
                        }
                    }

                    // Old files are removed only after the new zip is fully written, so a download
                    // that throws leaves the earlier unpacked tree in place.
                    if (lastZipFile != null) {
                        lastZipFile.delete();
                    }
                    // Emptied and recreated so no file from an earlier bundle sits beside the new
                    // ones.
                    File upZipDir = new File(priceUpZipDir);
                    if (upZipDir.exists()) {
                        deleteDir(upZipDir);
                    }
                    upZipDir.mkdirs();

                    // loadHtml looks for index.html directly inside this directory, so the bundle
                    // must hold it at its top level.
                    ZipHelper.upZipFile(zipFile, priceUpZipDir + File.separator);
                }

                sendLoadHtmlMessage();
            } catch (Exception e) {
                sendLoadHtmlMessage();
            }
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prices, container, false);
        priceWebView = (PriceWebView) view.findViewById(R.id.frag_price_webview);
        // Both directories live under the app cache directory; if they are cleared, loadHtml falls
        // back to the remote page.
        priceZipDir = getActivity().getCacheDir().getPath() + File.separator + "priceCacheZip";
        priceUpZipDir = getActivity().getCacheDir().getPath() + File.separator + "priceCacheUpZip";
        htmlPath = "file://" + priceUpZipDir + File.separator + "index.html";
        // Exposes this fragment's @JavascriptInterface methods to page scripts as "android".
        priceWebView.addJavascriptInterface(this, "android");
        // reload=false shows a cached bundle at once if present; otherwise the page waits for the
        // thread's message.
        loadHtml(false);
        // A Thread can be started only once; when the view is recreated, only the local page is
        // shown and no new download runs.
        if (loadThread.getState() == Thread.State.NEW) {
            loadThread.start();
        }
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
        // Builds an explicit intent and turns params into extras: "xx=22&aa=CC" gives int xx=22
        // and String aa="CC". Pairs without exactly one "=" are dropped, and a repeated key keeps
        // its last value. Any exception, such as the activity not being found, opens url with
        // ACTION_VIEW if url is non-empty.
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
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            getActivity().startActivity(intent);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getActivity().startActivity(intent);
            }
        }
    }
}
