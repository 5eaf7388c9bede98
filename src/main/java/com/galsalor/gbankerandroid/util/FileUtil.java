/*
 * Derives file names and extensions from strings and checks a path on disk; each method returns
 * early for empty input.
 */
package com.galsalor.gbankerandroid.util;

import java.io.File;
import java.util.UUID;

public class FileUtil {

    /**
     * 获取文件名
     *
     * @return String
     */
    public static String getFileNameByUrl(String imgUrlStr) {
        if (StringUtil.isEmpty(imgUrlStr))
            return null;

        String fileName = null;
        int paramSeparatorIndex = imgUrlStr.lastIndexOf('?');
        int lastSeparatorIndex = imgUrlStr.lastIndexOf("/");
        if (paramSeparatorIndex > 0 && lastSeparatorIndex >= paramSeparatorIndex) {
            fileName = UUID.randomUUID().toString();
        } else {
            int enIndex = paramSeparatorIndex < 0 ? imgUrlStr.length() : paramSeparatorIndex;
            fileName = imgUrlStr.substring(lastSeparatorIndex + 1, enIndex);
        }
        return fileName;
    }

    /**
     * 获取文件扩展名
     *
     * @param fileName String
     * @return String
     */
    public static String getFileExtendName(String fileName) {
        if (StringUtil.isEmpty(fileName))
            return null;

        // The last dot is used, so "a.tar.gz" gives "gz", "pic" gives "unknown" and "pic." gives
        // an empty string.
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex < 0) {
            return "unknown";
        }

        return fileName.substring(dotIndex+1);
    }

    /**
     * 判断文件是否存在
     * @return boolean
     */
    public static boolean isFileExists(String fileName) {
        if (StringUtil.isEmpty(fileName))
            return false;

        File file = new File(fileName);

        return file.exists();
    }
}
