package com.galsalor.gbankerandroid.download;

import com.galsalor.gbankerandroid.util.MD5Helper;

/**
 * MD5编码工具
 */
public class MD5 {

    /**
     * The 32 lower-case hex digits of the MD5 of the string's UTF-8 bytes (MD5Helper's), or null
     * for a null string.
     */
    public static String getMD5(String content) {
        return content == null ? null : MD5Helper.md5(content);
    }
}
