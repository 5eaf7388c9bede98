/*
 * Holds the int codes 0, 1 and 2 for a user's real-name authentication state. The Staus annotation
 * has no members and, with SOURCE retention, is gone after compiling.
 */
package com.galsalor.gbankerandroid.model.bullionwithdraw;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserExtractGoldStatus {

    //用户实名认证状态
    @Retention(RetentionPolicy.SOURCE)
    public @interface Staus {
    }

    /**
     * 没有进行过银行实名认证
     */
    public static final int STATUS_UNAUTHENTICATED = 0;

    /**
     * 正在进行实名认证
     */
    public static final int STATUS_AUTHENTICATION_DONING = 1;
    /**
     * 已经通过实名认证流程
     */
    public static final int STATUS_AUTHENTICATED = 2;
}
