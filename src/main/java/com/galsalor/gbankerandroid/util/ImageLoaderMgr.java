/*
 * Wraps the Universal Image Loader singleton: init configures it, stop and destroy pass straight
 * through, and getDefaultDisplayOptions hands out one shared options object. A static bitmap map
 * is also exposed to callers.
 */
package com.galsalor.gbankerandroid.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.galsalor.gbankerandroid.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;

public class ImageLoaderMgr {
    
    /**
     * Returned by reference from getBitmapCaches, so every caller reads and writes the same map;
     * nothing here removes entries.
     */
    private static HashMap<String, Bitmap> caches = new HashMap<String, Bitmap>();
    
    private static DisplayImageOptions sDisplayImageOptions;

    public static void init(Context context) {
        // The application context is used so the loader does not keep the caller's activity. init
        // must run before images are loaded through the singleton.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext()).build();
        ImageLoader.getInstance().init(config);
    }
    
    public static void stop() {
        ImageLoader.getInstance().stop();
    }
    
    public static void destroy() {
        ImageLoader.getInstance().destroy();
    }
    
    public static DisplayImageOptions getDefaultDisplayOptions() {
        // Built on the first call and reused after that; images are cached in memory and on disk
        // and stretched to the exact target size.
        if(null == sDisplayImageOptions) {
            sDisplayImageOptions =  new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.ic_clock)
                .showImageOnFail(R.drawable.tab_notify)
                .build();
        }
        return sDisplayImageOptions;
    }
    
    public static HashMap<String, Bitmap> getBitmapCaches() {
        return caches;
    }
}
