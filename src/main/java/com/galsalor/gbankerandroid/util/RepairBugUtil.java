/*
 * Decides whether a hot-fix patch described by the server should be downloaded and, if so, hands
 * its PatchBean to PatchDownloadIntentService. It compares the remote patch with the patch record
 * kept as JSON in user preferences under "PATH_INFO". The single instance is created lazily
 * through the holder-class idiom.
 */
package com.galsalor.gbankerandroid.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galsalor.gbankerandroid.app.service.PatchDownloadIntentService;
import com.galsalor.gbankerandroid.model.hotfix.PatchBean;

import org.parceler.Parcels;

/**
 * 热修复工具类
 */
public class RepairBugUtil {
    private static final String TAG = "AndFix";

    public static RepairBugUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void comparePath(Context context, PatchBean RemoteBean) throws Exception{
        String pathInfo = PreferenceHelper.getUserPref(context, "PATH_INFO", "");
        // 热修复只针对3.11.0这个版本
        if ("3.11.0".equals(RemoteBean.app_v)) {
            PatchBean localBean = null;
            try {
                // A missing or malformed record leaves localBean null, which the check below
                // treats as no patch applied yet.
                localBean = JSON.parseObject(pathInfo, PatchBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A download starts in two cases: there is no readable local record and the remote
            // path_v is non-empty, or the local record has the same app_v but a different path_v.
            // Because && binds tighter than ||, the first case is a clause of its own.
            if (localBean == null && !TextUtils.isEmpty(RemoteBean.path_v) ||
                    (localBean != null && localBean.app_v.equals(RemoteBean.app_v) && (!localBean.path_v.equals(RemoteBean.path_v)))) {
                downloadPatch(context, RemoteBean);
            }
        }
    }


    /**
     * 启动服务下载补丁
     *
     * @param patchBean
     */
    private void downloadPatch(Context context, PatchBean patchBean) {
        if (patchBean != null) {
            Intent intentUpdate = new Intent(context, PatchDownloadIntentService.class);
            // Parcels.wrap turns the bean into a Parcelable so it can travel as an intent extra.
            intentUpdate.putExtra("PATCH_BEAN", Parcels.wrap(patchBean));
            context.startService(intentUpdate);
        }
    }


    private static class SingletonHolder {
        public static final RepairBugUtil INSTANCE = new RepairBugUtil();
    }
}
