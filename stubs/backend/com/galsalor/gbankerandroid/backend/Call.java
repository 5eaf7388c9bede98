package com.galsalor.gbankerandroid.backend;

import com.sun.net.httpserver.Headers;

import java.util.Collections;
import java.util.Map;

/**
 * One incoming call: the method path, the flat string params, the headers, and what follows from
 * them (the session and its user, the base URL the client used).
 */
public final class Call {

    private final BackendServer mServer;
    private final BackendState mState;
    private final String mMethod;
    private final Map<String, String> mParams;
    private final Headers mHeaders;
    private final String mBaseUrl;
    private boolean mUserResolved;
    private User mUser;

    Call(BackendServer server, BackendState state, String method, Map<String, String> params,
            Headers headers, String baseUrl) {
        mServer = server;
        mState = state;
        mMethod = method;
        mParams = params;
        mHeaders = headers;
        mBaseUrl = baseUrl;
    }

    public BackendServer server() {
        return mServer;
    }

    public BackendState state() {
        return mState;
    }

    public String method() {
        return mMethod;
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(mParams);
    }

    /** The param, trimmed; null when absent or null. */
    public String param(String name) {
        String v = mParams.get(name);
        return v == null ? null : v.trim();
    }

    public String param(String name, String defaultValue) {
        String v = param(name);
        return v == null || v.isEmpty() ? defaultValue : v;
    }

    /** A param that must be present and non-empty, else DATA_ILLEGAL with the given message. */
    public String require(String name, String msgIfMissing) {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            throw new Reply.Failure(Codes.DATA_ILLEGAL, msgIfMissing);
        }
        return v;
    }

    public int intParam(String name, int defaultValue) {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Reply.Failure(Codes.DATA_ILLEGAL, "参数格式不正确");
        }
    }

    public long longParam(String name, long defaultValue) {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            return defaultValue;
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new Reply.Failure(Codes.DATA_ILLEGAL, "参数格式不正确");
        }
    }

    public String header(String name) {
        return mHeaders.getFirst(name);
    }

    /**
     * The session id as the app sends it: header "sessionId" (BaseQuery), cookie "JSESSIONID"
     * (BaseAuthenticatedQueryer), or a "sessionId"/"sessionid"/"token" param.
     */
    public String sessionId() {
        String sid = header("sessionId");
        if (sid == null || sid.isEmpty()) {
            String cookie = header("Cookie");
            if (cookie != null) {
                for (String part : cookie.split(";")) {
                    String p = part.trim();
                    if (p.startsWith("JSESSIONID=")) {
                        sid = p.substring("JSESSIONID=".length());
                    }
                }
            }
        }
        if (sid == null || sid.isEmpty()) {
            sid = param("sessionId");
        }
        if (sid == null || sid.isEmpty()) {
            sid = param("sessionid");
        }
        if (sid == null || sid.isEmpty()) {
            sid = param("token");
        }
        return sid == null || sid.isEmpty() ? null : sid;
    }

    /** The user of a live session, or null. */
    public User user() {
        if (!mUserResolved) {
            mUser = mState.userForSession(sessionId());
            mUserResolved = true;
        }
        return mUser;
    }

    /** The session user; methods registered with needLogin never see null here. */
    public User requireUser() {
        User u = user();
        if (u == null) {
            throw new Reply.Failure(Codes.TIMEOUT, "登录已失效，请重新登录");
        }
        return u;
    }

    /**
     * The user a no-login method is about: the session user, else the one named by the
     * "telephone" param or header. May be null.
     */
    public User userByPhoneOrSession() {
        User u = user();
        if (u != null) {
            return u;
        }
        String phone = param("telephone");
        if (phone == null || phone.isEmpty()) {
            phone = header("telephone");
        }
        return phone == null || phone.isEmpty() ? null : mState.findUser(phone);
    }

    /** The app version the client reports (header "version", or the Queryer param). */
    public String clientVersion() {
        String v = header("version");
        if (v == null || v.isEmpty()) {
            v = param("version");
        }
        return v == null ? "" : v;
    }

    /** "http://host:port/" as the client reached us. */
    public String baseUrl() {
        return mBaseUrl;
    }

    /** An absolute link to one of our own GET paths. */
    public String url(String path) {
        return mBaseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    public long now() {
        return mState.now();
    }
}
