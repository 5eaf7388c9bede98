/*
 * Runs a 60-second countdown used to pace verification-code requests and reports it through local
 * broadcasts with the action com.galsalor.gbankerandroid.VERIFY_CLOCK. onStartCommand reads the
 * phone extra. A different number starts the timer, and a repeated number starts it only when
 * lastTime is 0. startTimer broadcasts sendCode=true, each tick broadcasts the remaining seconds
 * under "timer", and onFinish sends 0 and stops the service. lastPhoneNum and lastTime persist
 * between start commands for as long as the service instance lives, and onDestroy cancels the
 * timer.
 */
package com.galsalor.gbankerandroid.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

public class VerifyCodeTimerService extends Service {
    private String phoneNum;
    /**
     * Starts empty so that the first non-empty number always takes the different-number branch and
     * starts the timer.
     */
    private String lastPhoneNum = "";
    private int lastTime;
    public static final String PHONE = "phone";

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            phoneNum = intent.getStringExtra(PHONE);
            if (!TextUtils.isEmpty(phoneNum)) {
                if (phoneNum.equals(lastPhoneNum)) {
                    // lastTime is 0 before any tick and after onFinish, so the same number sent
                    // again at, say, 45 seconds left is ignored rather than restarting the count.
                    if (lastTime == 0){
                        startTimer();
                    }
                } else {
                    startTimer();
                }
                lastPhoneNum = phoneNum;
            }
        }
        // The flags argument is replaced by START_NOT_STICKY before it reaches the superclass.
        return super.onStartCommand(intent, START_NOT_STICKY, startId);
    }

    private void startTimer() {
        timer.start();
        Intent intent = new Intent("com.galsalor.gbankerandroid.VERIFY_CLOCK");
        intent.putExtra("sendCode", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private CountDownTimer timer = new CountDownTimer(60000L, 1000) {
        Intent intent = new Intent("com.galsalor.gbankerandroid.VERIFY_CLOCK");

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms left is broadcast as 59.
            lastTime = (int) (millisUntilFinished / 1000);
            intent.putExtra("timer", lastTime);
            LocalBroadcastManager.getInstance(VerifyCodeTimerService.this).sendBroadcast(intent);
        }

        @Override
        public void onFinish() {
            lastTime = 0;
            intent.putExtra("timer", 0);
            LocalBroadcastManager.getInstance(VerifyCodeTimerService.this).sendBroadcast(intent);
            // Stopping here ends the service once the countdown completes, and onDestroy then
            // cancels the already finished timer.
            stopSelf();
        }
    };

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

}
