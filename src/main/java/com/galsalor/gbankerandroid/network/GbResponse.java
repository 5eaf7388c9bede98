/*
 * Holds one server reply: the raw data string, a code and a msg, plus an optional typed result
 * filled in by a parser and the server time. BaseQuery and GbResponseFactory create these objects;
 * callers test them with isSucc and isTimeout and read a message through getDescribeMessage.
 */
package com.galsalor.gbankerandroid.network;

import com.galsalor.gbankerandroid.app.AppConsts;

public class GbResponse<ParsedResult> {

    private String data;
    private String code;
    private String msg;
    private ParsedResult parsedResult;
    /**
     * Stays 0 unless BaseQuery saw a positive serverTime in the reply.
     */
    private long serverTime;


    public GbResponse(String data, String code, String msg) {
        this.data = data;
        this.code = code;
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 0000命令执行成功
     */
    public boolean isSucc() {
        // A null code gives false rather than throwing; the comparison is an exact string match
        // against AppConsts.Responses.SUCC.
        return (code != null && code.equals(AppConsts.Responses.SUCC));
    }

    /**
     * 返回登录超时从新登录
     */
    public boolean isTimeout() {
        // True both for a server-reported timeout and for the local not-logged-in response, since
        // both use the TIMEOUT code.
        return (code != null && code.equals(AppConsts.Responses.TIMEOUT));
    }

    /**
     * 根据错误码描述错误信息
     *
     * @param defaultMsg 默认提示
     * @return 如果有msg则返回msg没有则返回defaultMsg
     */
    public String getDescribeMessage(String defaultMsg) {
        // A null or empty msg falls back to defaultMsg; a message of only whitespace is still
        // returned as it is.
        if (msg != null && msg.length() > 0) {
            return msg;
        }
        return defaultMsg;
    }

    /**
     * Stays null when data was too short to parse, on factory-built responses, or when the
     * subclass parser does not set it.
     */
    public ParsedResult getParsedResult() {
        return parsedResult;
    }

    public void setParsedResult(ParsedResult parsedResult) {
        this.parsedResult = parsedResult;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
