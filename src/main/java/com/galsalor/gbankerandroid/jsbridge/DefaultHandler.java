package com.galsalor.gbankerandroid.jsbridge;

/**
 * Handles the page's messages that name no handler the app knows. It only acknowledges them, so
 * a page that waits for an answer is not left waiting.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("ok");
        }
    }
}
