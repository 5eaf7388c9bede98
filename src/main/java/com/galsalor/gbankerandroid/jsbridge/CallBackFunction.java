/*
 * Single-method callback that receives one string as its data.
 */
package com.galsalor.gbankerandroid.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
