package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonElement;

/**
 * What a handler answers: a code, a message and the data. BackendServer wraps it in the envelope
 * of the method's family; the data travels as JSON text ("" when there is none).
 */
public final class Reply {

    private final String mCode;
    private final String mMsg;
    private final JsonElement mData;

    private Reply(String code, String msg, JsonElement data) {
        mCode = code;
        mMsg = msg == null ? "" : msg;
        mData = data;
    }

    /** Success with no data: the client sees data "" and does not parse it. */
    public static Reply ok() {
        return new Reply(Codes.SUCC, "", null);
    }

    public static Reply ok(JsonElement data) {
        return new Reply(Codes.SUCC, "", data);
    }

    public static Reply ok(String msg, JsonElement data) {
        return new Reply(Codes.SUCC, msg, data);
    }

    public static Reply fail(String code, String msg) {
        return new Reply(code, msg, null);
    }

    public static Reply fail(String code, String msg, JsonElement data) {
        return new Reply(code, msg, data);
    }

    public String code() {
        return mCode;
    }

    public String msg() {
        return mMsg;
    }

    public JsonElement data() {
        return mData;
    }

    String dataText() {
        return mData == null || mData.isJsonNull() ? "" : mData.toString();
    }

    /** Thrown by helpers (Call.require, ...) to answer at once with an error. */
    public static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;

        final Reply reply;

        public Failure(String code, String msg) {
            super(code + " " + msg);
            this.reply = Reply.fail(code, msg);
        }
    }
}
