/*
 * Stand-in for the photo-crop library's CropHandler: the screen that takes a photo implements it
 * and CropHelper.handleResult reports back through it.
 */
package org.hybridsquad.android.library;

import android.content.Intent;
import android.net.Uri;

public interface CropHandler {

    /** The photo (cropped if CropParams.enable) is at this uri. */
    void onPhotoCropped(Uri uri);

    /** The compressed copy (if CropParams.compress) is at this uri. */
    void onCompressed(Uri uri);

    void onCancel();

    void onFailed(String message);

    /** Starts a follow-up intent (the crop step) so its result comes back to handleResult. */
    void handleIntent(Intent intent, int requestCode);

    CropParams getCropParams();
}
