package com.galsalor.gbankerandroid.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView that talks with its page through window.WebViewJavascriptBridge.
 * <p>
 * The app registers handlers by name; the page calls them with
 * {@code WebViewJavascriptBridge.callHandler(name, data, function(response) {...})}, and a
 * message sent without a name ({@code WebViewJavascriptBridge.send(data, callback)}) goes to the
 * default handler. The other way, callHandler and send reach the handlers the page registered
 * with {@code registerHandler(name, function(data, responseCallback) {...})}, or its
 * {@code init(function(data, responseCallback) {...})} handler.
 * <p>
 * The bridge script is put into each page when it has loaded (by BridgeWebViewClient), and the
 * page is told through a "WebViewJavascriptBridgeReady" event on document. Messages from the app
 * wait until then. The page's messages come back through a JavascriptInterface object and are
 * handled on the main thread.
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    private static final String TAG = BridgeWebView.class.getSimpleName();

    /**
     * Name of the object the page posts its messages to.
     */
    private static final String NATIVE_OBJECT = "GalsalorBridgeNative";

    private static final String KEY_HANDLER_NAME = "handlerName";
    private static final String KEY_DATA = "data";
    private static final String KEY_CALLBACK_ID = "callbackId";
    private static final String KEY_RESPONSE_ID = "responseId";
    private static final String KEY_RESPONSE_DATA = "responseData";

    /**
     * The page side of the bridge. Messages that come before the page has a handler for them wait
     * in a queue until registerHandler or init gives one.
     */
    private static final String BRIDGE_SCRIPT = "(function() {\n"
            + "  if (window.WebViewJavascriptBridge) { return; }\n"
            + "  var messageHandlers = {};\n"
            + "  var responseCallbacks = {};\n"
            + "  var pendingMessages = [];\n"
            + "  var defaultHandler = null;\n"
            + "  var uniqueId = 1;\n"
            + "  function doSend(message, responseCallback) {\n"
            + "    if (responseCallback) {\n"
            + "      var callbackId = 'js_cb_' + (uniqueId++) + '_' + new Date().getTime();\n"
            + "      responseCallbacks[callbackId] = responseCallback;\n"
            + "      message.callbackId = callbackId;\n"
            + "    }\n"
            + "    window." + NATIVE_OBJECT + ".postMessage(JSON.stringify(message));\n"
            + "  }\n"
            + "  function send(data, responseCallback) { doSend({data: data}, responseCallback); }\n"
            + "  function callHandler(handlerName, data, responseCallback) {\n"
            + "    doSend({handlerName: handlerName, data: data}, responseCallback);\n"
            + "  }\n"
            + "  function dispatch(message) {\n"
            + "    if (message.responseId) {\n"
            + "      var callback = responseCallbacks[message.responseId];\n"
            + "      if (callback) {\n"
            + "        delete responseCallbacks[message.responseId];\n"
            + "        callback(message.responseData);\n"
            + "      }\n"
            + "      return true;\n"
            + "    }\n"
            + "    var handler = message.handlerName ? messageHandlers[message.handlerName] : defaultHandler;\n"
            + "    if (!handler) { return false; }\n"
            + "    var responseCallback = function() {};\n"
            + "    if (message.callbackId) {\n"
            + "      var responseId = message.callbackId;\n"
            + "      responseCallback = function(responseData) {\n"
            + "        doSend({responseId: responseId, responseData: responseData});\n"
            + "      };\n"
            + "    }\n"
            + "    try {\n"
            + "      handler(message.data, responseCallback);\n"
            + "    } catch (e) {\n"
            + "      if (window.console) { console.log('WebViewJavascriptBridge: handler threw', e); }\n"
            + "    }\n"
            + "    return true;\n"
            + "  }\n"
            + "  function dispatchPending() {\n"
            + "    var waiting = pendingMessages;\n"
            + "    pendingMessages = [];\n"
            + "    for (var i = 0; i < waiting.length; i++) {\n"
            + "      if (!dispatch(waiting[i])) { pendingMessages.push(waiting[i]); }\n"
            + "    }\n"
            + "  }\n"
            + "  function registerHandler(handlerName, handler) {\n"
            + "    messageHandlers[handlerName] = handler;\n"
            + "    dispatchPending();\n"
            + "  }\n"
            + "  function init(handler) {\n"
            + "    defaultHandler = handler;\n"
            + "    dispatchPending();\n"
            + "  }\n"
            + "  function handleMessageFromNative(messageJSON) {\n"
            + "    var message = typeof messageJSON === 'string' ? JSON.parse(messageJSON) : messageJSON;\n"
            + "    if (!dispatch(message)) { pendingMessages.push(message); }\n"
            + "  }\n"
            + "  window.WebViewJavascriptBridge = {\n"
            + "    init: init,\n"
            + "    send: send,\n"
            + "    registerHandler: registerHandler,\n"
            + "    callHandler: callHandler,\n"
            + "    _handleMessageFromNative: handleMessageFromNative\n"
            + "  };\n"
            + "  var readyEvent = document.createEvent('Events');\n"
            + "  readyEvent.initEvent('WebViewJavascriptBridgeReady');\n"
            + "  readyEvent.bridge = window.WebViewJavascriptBridge;\n"
            + "  document.dispatchEvent(readyEvent);\n"
            + "})();";

    private final Map<String, BridgeHandler> mMessageHandlers = new HashMap<String, BridgeHandler>();
    private final Map<String, CallBackFunction> mResponseCallbacks =
            Collections.synchronizedMap(new HashMap<String, CallBackFunction>());
    private BridgeHandler mDefaultHandler = new DefaultHandler();

    /**
     * Messages for the page, kept while the page has no bridge yet; null once it has one.
     */
    private List<JSONObject> mStartupMessages = new ArrayList<JSONObject>();
    private long mUniqueId = 0;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeReceiver(), NATIVE_OBJECT);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * The handler of the page's messages that name no handler, or a handler not registered.
     */
    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mMessageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the page's handler of that name; the callback, if any, gets its answer.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            if (handlerName != null) {
                message.put(KEY_HANDLER_NAME, handlerName);
            }
            if (data != null) {
                message.put(KEY_DATA, data);
            }
            if (responseCallback != null) {
                String callbackId;
                synchronized (this) {
                    callbackId = "java_cb_" + (++mUniqueId) + "_" + System.currentTimeMillis();
                }
                mResponseCallbacks.put(callbackId, responseCallback);
                message.put(KEY_CALLBACK_ID, callbackId);
            }
        } catch (JSONException e) {
            Log.e(TAG, "unable to build message", e);
            return;
        }
        queueMessage(message);
    }

    private synchronized void queueMessage(JSONObject message) {
        if (mStartupMessages != null) {
            mStartupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        // The message goes in as a JS string literal; U+2028 and U+2029 end a line in older JS
        // engines, so they are escaped too.
        String literal = JSONObject.quote(message.toString())
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
        final String script = "window.WebViewJavascriptBridge && "
                + "window.WebViewJavascriptBridge._handleMessageFromNative(" + literal + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    /**
     * A new page is loading: it has no bridge until it has finished.
     */
    synchronized void onBridgePageStarted() {
        if (mStartupMessages == null) {
            mStartupMessages = new ArrayList<JSONObject>();
        }
    }

    /**
     * Puts the bridge into the page just loaded, then hands it the messages that waited.
     */
    void onBridgePageFinished() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
        List<JSONObject> waiting;
        synchronized (this) {
            waiting = mStartupMessages;
            mStartupMessages = null;
        }
        if (waiting != null) {
            for (JSONObject message : waiting) {
                dispatchMessage(message);
            }
        }
    }

    /**
     * Handles one message from the page, on the main thread.
     */
    private void handleMessageFromPage(String json) {
        final JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "bad message from page: " + json);
            return;
        }
        String responseId = message.optString(KEY_RESPONSE_ID, null);
        if (responseId != null) {
            CallBackFunction callback = mResponseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(asString(message.opt(KEY_RESPONSE_DATA)));
            }
            return;
        }

        final String callbackId = message.optString(KEY_CALLBACK_ID, null);
        CallBackFunction responseFunction;
        if (callbackId != null) {
            responseFunction = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put(KEY_RESPONSE_ID, callbackId);
                        response.put(KEY_RESPONSE_DATA, data == null ? JSONObject.NULL : data);
                    } catch (JSONException e) {
                        return;
                    }
                    queueMessage(response);
                }
            };
        } else {
            responseFunction = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    // The page asked for no answer.
                }
            };
        }

        String handlerName = message.optString(KEY_HANDLER_NAME, null);
        BridgeHandler handler = handlerName != null ? mMessageHandlers.get(handlerName) : null;
        if (handler == null) {
            if (handlerName != null) {
                Log.w(TAG, "no handler registered for " + handlerName);
            }
            handler = mDefaultHandler;
        }
        if (handler != null) {
            handler.handler(asString(message.opt(KEY_DATA)), responseFunction);
        }
    }

    /**
     * The page may send any JSON value as data; the handlers get it as text (objects as their
     * JSON), and no data as null.
     */
    private static String asString(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return value.toString();
        }
        return String.valueOf(value);
    }

    /**
     * The object the page posts to. Its calls come on a WebView thread, so each message is
     * passed on to the main thread.
     */
    public class NativeReceiver {
        @JavascriptInterface
        public void postMessage(final String json) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(json);
                }
            });
        }
    }
}
