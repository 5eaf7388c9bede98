/*
 * Serves as an image-loader listener for a banner ImageView. It shows a placeholder drawable while
 * loading and on failure or cancel. On success it scales the bitmap to the banner height and then,
 * if the result is wider than the given width, keeps only a centred slice of that width. It always
 * updates the ImageView passed to the constructor, not the view argument the loader supplies.
 */
package com.galsalor.gbankerandroid.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import com.galsalor.gbankerandroid.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class SimpleImageLoading extends SimpleImageLoadingListener {

    private ImageView imageView;
    private Context mContext;
    /**
     * Width in pixels above which the scaled bitmap is cropped.
     */
    private int screenWidth;

    public SimpleImageLoading(ImageView imageView, Context context, int width) {
        this.imageView = imageView;
        this.mContext = context;
        this.screenWidth = width;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.loading_img);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);

        try {
            int bmpWidth = loadedImage.getWidth();
            int bmpHeight = loadedImage.getHeight();

            // Set scale
            double scale = mContext.getResources().getDimension(R.dimen.more_banner_height) / bmpHeight;
            Matrix matrix = new Matrix();
            matrix.postScale((float) scale, (float) scale);
            // Scale to banner height.
            Bitmap resizeBmp = Bitmap.createBitmap(loadedImage, 0, 0, bmpWidth, bmpHeight, matrix, true);

            if (resizeBmp.getWidth() > screenWidth) {
                // Crop the centre to screen width.
                int startX = (resizeBmp.getWidth() - screenWidth) / 2;

                Matrix matrix1 = new Matrix();
                matrix1.postScale(1, 1);

                Bitmap resultBmp = Bitmap.createBitmap(
                        resizeBmp, startX, 0, startX == 0 ? resizeBmp.getWidth() : screenWidth, resizeBmp.getHeight(), matrix1, true);

                // createBitmap can return its source unchanged, so the intermediate bitmap is
                // recycled only when a new one was made.
                if (resultBmp != resizeBmp) {
                    resizeBmp.recycle();
                }
                imageView.setImageBitmap(resultBmp);
            } else {
                imageView.setImageBitmap(resizeBmp);
            }

        } catch (Exception e) {

            // Any failure while scaling falls back to showing the loaded bitmap as it is.
            imageView.setImageBitmap(loadedImage);
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.loading_img);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.loading_img);
    }
}
