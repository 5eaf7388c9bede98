package com.galsalor.gbankerandroid.download;

import java.security.MessageDigest;

/**
 * MD5编码工具
 */
public class MD5 {

    /**
     * Returns the 32 lower-case hex digits of the MD5 of the string's UTF-8 bytes, or null for a
     * null string.
     */
    public static String getMD5(String content) {
        if (content == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
