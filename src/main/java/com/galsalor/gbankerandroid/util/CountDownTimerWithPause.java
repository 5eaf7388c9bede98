package com.galsalor.gbankerandroid.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * A countdown like android.os.CountDownTimer that can also be paused and resumed: onTick every
 * countDownInterval with the time left, onFinish when it runs out, both on the main thread.
 * <p>
 * pause() keeps the time left and resume() goes on from there. cancel() stops a running countdown
 * for good, without onFinish; a paused one is not running, so cancel() leaves it paused and a later
 * resume() still continues it. start() always begins again with the full time.
 */
public abstract class CountDownTimerWithPause {
    private static final int MSG_TICK = 1;

    private final long mMillisInFuture;
    private final long mCountdownInterval;

    /**
     * SystemClock.elapsedRealtime() at which the running countdown ends.
     */
    private long mStopTimeInFuture;

    /**
     * The time left when paused, or -1 when not paused.
     */
    private long mPausedMillisLeft = -1;

    private boolean mActive = false;

    public CountDownTimerWithPause(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Called every countDownInterval while running, with the time left.
     */
    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * Starts the countdown with the full time, dropping any paused or running one.
     */
    public synchronized final CountDownTimerWithPause start() {
        mHandler.removeMessages(MSG_TICK);
        mPausedMillisLeft = -1;
        run(mMillisInFuture);
        return this;
    }

    public synchronized final void cancel() {
        mActive = false;
        mHandler.removeMessages(MSG_TICK);
    }

    /**
     * Stops a running countdown and keeps the time left for resume(). Does nothing when not
     * running.
     */
    public synchronized final void pause() {
        if (!mActive) {
            return;
        }
        mPausedMillisLeft = Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime());
        mActive = false;
        mHandler.removeMessages(MSG_TICK);
    }

    /**
     * Continues a paused countdown with the time it had left. Does nothing when it was never
     * paused, is running, or was started again since.
     */
    public synchronized final void resume() {
        if (mActive || mPausedMillisLeft < 0) {
            return;
        }
        long millisLeft = mPausedMillisLeft;
        mPausedMillisLeft = -1;
        run(millisLeft);
    }

    /**
     * True while counting down: started or resumed, and not paused, cancelled or finished.
     */
    public synchronized final boolean isActive() {
        return mActive;
    }

    private void run(long millisLeft) {
        if (millisLeft <= 0) {
            mActive = false;
            onFinish();
            return;
        }
        mActive = true;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + millisLeft;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_TICK));
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimerWithPause.this) {
                if (!mActive) {
                    return;
                }
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    mActive = false;
                    onFinish();
                } else if (millisLeft < mCountdownInterval) {
                    // no tick, just wait until done
                    sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    if (!mActive) {
                        // onTick cancelled or paused it
                        return;
                    }
                    // take into account the time onTick took
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0) {
                        delay += mCountdownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };
}
