/*
 * Stand-in for the QQ SDK's QQToken: the login token a Tencent instance hands to QzoneShare. No
 * login ever happens here, so it carries nothing.
 */
package com.tencent.connect.auth;

public class QQToken {

    public QQToken() {
    }
}
