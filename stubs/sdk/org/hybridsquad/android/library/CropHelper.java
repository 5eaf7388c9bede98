/*
 * Stand-in for the photo-crop library's CropHelper: builds the camera intent (request code 128 is
 * the caller's), and turns the activity result into CropHandler calls: cancel, failure, the
 * optional crop step (the system crop action, request code 127), then onPhotoCropped and, when
 * asked for, onCompressed with a JPEG copy scaled to fit compressWidth x compressHeight.
 * clearCacheDir removes the files written in the cache folder.
 */
package org.hybridsquad.android.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class CropHelper {

    private static final int REQUEST_CAMERA = 128;
    private static final int REQUEST_CROP = 127;
    private static final int JPEG_QUALITY = 90;

    private static File sCacheDir;

    private CropHelper() {
    }

    static synchronized void setCacheDir(File dir) {
        sCacheDir = dir;
    }

    /** Asks a camera app to write a photo to params.uri. */
    public static Intent buildCameraIntent(CropParams params) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
        return intent;
    }

    /** Hands the result of the camera (or crop) step on to the handler. */
    public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
        if (handler == null || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_CROP)) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            handler.onCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            handler.onFailed("Unexpected result code " + resultCode);
            return;
        }
        CropParams params = handler.getCropParams();
        if (params == null || params.uri == null) {
            handler.onFailed("No photo location");
            return;
        }
        if (requestCode == REQUEST_CAMERA && params.enable) {
            handler.handleIntent(buildCropIntent(params.uri), REQUEST_CROP);
            return;
        }
        handler.onPhotoCropped(params.uri);
        if (params.compress) {
            Uri compressed = compress(params);
            if (compressed != null) {
                handler.onCompressed(compressed);
            } else {
                handler.onFailed("Could not compress the photo");
            }
        }
    }

    /** Deletes the files this helper's params wrote in the cache folder. */
    public static synchronized void clearCacheDir() {
        if (sCacheDir == null) {
            return;
        }
        File[] files = sCacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static Intent buildCropIntent(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** Writes a JPEG copy of the photo scaled to fit the wanted size; null when that fails. */
    private static Uri compress(CropParams params) {
        Context context = params.context;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(context, params.uri, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            int wantW = params.compressWidth > 0 ? params.compressWidth : bounds.outWidth;
            int wantH = params.compressHeight > 0 ? params.compressHeight : bounds.outHeight;

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            while (bounds.outWidth / (opts.inSampleSize * 2) >= wantW
                    && bounds.outHeight / (opts.inSampleSize * 2) >= wantH) {
                opts.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(context, params.uri, opts);
            if (bitmap == null) {
                return null;
            }
            float scale = Math.min((float) wantW / bitmap.getWidth(), (float) wantH / bitmap.getHeight());
            if (scale < 1f) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            File dir = sCacheDir != null ? sCacheDir : context.getCacheDir();
            dir.mkdirs();
            File out = new File(dir, "compressed_" + System.currentTimeMillis() + ".jpg");
            OutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os);
            } finally {
                os.close();
                bitmap.recycle();
            }
            return Uri.fromFile(out);
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options opts) throws Exception {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            in.close();
        }
    }
}
