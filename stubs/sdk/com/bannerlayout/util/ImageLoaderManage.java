/*
 * Stand-in for the BannerLayout library's ImageLoaderManage: the app's hook that puts a banner's
 * image into the page's ImageView.
 */
package com.bannerlayout.util;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoaderManage {

    void display(Context context, ImageView imageView, Object media);
}
