/*
 * Builds a download task's ID from its URL alone, by passing task.getUrl() to MD5.getMD5. A null
 * task throws a NullPointerException.
 */
package com.galsalor.gbankerandroid.download;

/**
 * 默认的下载任务ID生成器
 * 生成策略为对url进行MD5编码
 */
public class MD5DownloadTaskIDCreator implements DownloadTaskIDCreator {

    @Override
    public String createId(DownloadTask task) {
        return MD5.getMD5(task.getUrl());
    }
}
