/*
 * Stand-in for the photo-crop library's CropParams: where the camera writes the photo (uri, a file
 * in the app's cache folder "crop"), whether a crop step follows (enable), and whether and to what
 * size a compressed copy is made (compress, compressWidth, compressHeight; 0 keeps that side).
 * rotateToCorrectDirection is kept for the caller, but this stand-in leaves the pixels as the
 * camera wrote them: the app turns the picture itself from the capture's EXIF data.
 */
package org.hybridsquad.android.library;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class CropParams {

    public Uri uri;
    public boolean enable = true;
    public boolean compress = false;
    public int compressWidth;
    public int compressHeight;
    public boolean rotateToCorrectDirection = false;

    final Context context;

    public CropParams(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        CropHelper.setCacheDir(cacheDirOf(this.context));
        refreshUri();
    }

    /** Points uri at a new file, so a new shot does not overwrite the last one. */
    public void refreshUri() {
        File dir = cacheDirOf(context);
        dir.mkdirs();
        uri = Uri.fromFile(new File(dir, "photo_" + System.currentTimeMillis() + ".jpg"));
    }

    private static File cacheDirOf(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, "crop");
    }
}
