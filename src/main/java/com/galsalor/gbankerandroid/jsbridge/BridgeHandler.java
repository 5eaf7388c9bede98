/*
 * Takes one data string together with a CallBackFunction that the implementation can invoke.
 */
package com.galsalor.gbankerandroid.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
