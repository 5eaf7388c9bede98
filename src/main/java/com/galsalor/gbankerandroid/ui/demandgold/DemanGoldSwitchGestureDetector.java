/*
 * Turns horizontal fling gestures into a single callback. A GestureDetector passes each fling to
 * onFling, which checks it against the direction chosen in the constructor. When the fling is far
 * and fast enough, it calls the listener set through setOnFlingListener.
 */
package com.galsalor.gbankerandroid.ui.demandgold;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DemanGoldSwitchGestureDetector extends GestureDetector.SimpleOnGestureListener {

    /**
     * The fling must cover strictly more than this distance along x, measured in the units of
     * MotionEvent.getX, so a move of exactly 50 does not count.
     */
    private int FLING_MIN_DISTANCE = 50;
    private int FLING_MIN_VELOCITY = 100;
    private FlingMode flingMode;
    private OnFlingListener onFlingListener;


    public enum FlingMode {
        LEFT,
        RIGHT
    }

    public interface OnFlingListener{
        void onFling();
    }

    public DemanGoldSwitchGestureDetector(FlingMode flingMode){
        this.flingMode = flingMode;
    }


    public void setOnFlingListener(OnFlingListener listener){
        this.onFlingListener = listener;
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
                           final float velocityY) {
        switch (flingMode) {
            case LEFT: {

                // A left fling ends to the left of where it started: start x 300 and end x 200
                // give 100 > 50, and a velocityX of -400 passes because only its size is compared
                // with 100.
                if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY){
                    if (onFlingListener != null) {
                        onFlingListener.onFling();
                        return true;
                    }
                    break;
                }
                return true;

            }
            case RIGHT: {
                // This mirrors the left case with the two points swapped, so start x 200 and end x
                // 300 give 100 > 50.
                if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY){
                    if (onFlingListener != null) {
                        onFlingListener.onFling();
                        return true;
                    }
                    break;
                }
                return true;

            }
            default: {
                break;
            }
        }
        return false;
    }

}
