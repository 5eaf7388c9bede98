/*
 * Sends a data string, either alone or with a callback for the response.
 */
package com.galsalor.gbankerandroid.jsbridge;

public interface WebViewJavascriptBridge {
    void send(String data);
    void send(String data, CallBackFunction responseCallback);
}
