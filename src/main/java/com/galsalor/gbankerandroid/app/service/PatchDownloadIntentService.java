/*
 * Runs on the IntentService worker thread, one intent at a time: it unwraps the Parceler-wrapped
 * PatchBean, copies the patch URL's body into a file named after the patch, and only then writes
 * the bean as JSON together with the downloaded flag. The two preference writes come after both
 * streams are closed, so a stored bean means the copy ran to end of stream. A response other than
 * HTTP 200 writes and records nothing, and an exception removes the file.
 */
package com.galsalor.gbankerandroid.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galsalor.gbankerandroid.model.hotfix.PatchBean;
import com.galsalor.gbankerandroid.util.PreferenceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.parceler.Parcels;

/**
 * 下载热修复补丁: fetches the patch named in the "PATCH_BEAN" extra into the app's files dir and,
 * once the whole file is written, records the bean under PATH_INFO so RepairBugUtil does not ask
 * for the same patch again.
 */
public class PatchDownloadIntentService extends IntentService {

    public PatchDownloadIntentService() {
        super("PatchDownloadIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra, a bean that fails to unwrap or one with no URL ends the intent with
        // nothing written.
        Parcelable parcelable = intent.getParcelableExtra("PATCH_BEAN");
        if (parcelable == null) {
            return;
        }
        PatchBean patchBean = Parcels.unwrap(parcelable);
        if (patchBean == null || TextUtils.isEmpty(patchBean.getPatch_url())) {
            return;
        }
        // An empty patch name falls back to "patch"; the new file replaces any earlier one of that
        // name in getFilesDir.
        String fileName = TextUtils.isEmpty(patchBean.getPatch_name()) ? "patch" : patchBean.getPatch_name();
        File patchFile = new File(getFilesDir(), fileName);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(patchBean.getPatch_url()).openConnection();
            try {
                conn.connect();
                // Any other status code leaves both the file and the preferences as they were.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream is = conn.getInputStream();
                    try {
                        FileOutputStream fos = new FileOutputStream(patchFile);
                        try {
                            int numread;
                            byte buf[] = new byte[1024];
                            // Copies in 1 KB chunks until read reports end of stream.
                            while ((numread = is.read(buf)) > 0) {
                                fos.write(buf, 0, numread);
                            }
                        } finally {
                            fos.close();
                        }
                    } finally {
                        is.close();
                    }

                    PreferenceHelper.setUserPref(this, PreferenceHelper.HOTFIX_PATH_INFO, JSON.toJSONString(patchBean));
                    PreferenceHelper.setUserPref(this, PreferenceHelper.HOTFIX_IS_HAVE_PATH_DOWNLOAD, true);
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            // A failed download stores nothing, so the next comparison asks for the patch again.
            e.printStackTrace();
            // Removes the partly written file so no incomplete patch stays under that name.
            patchFile.delete();
        }
    }
}
