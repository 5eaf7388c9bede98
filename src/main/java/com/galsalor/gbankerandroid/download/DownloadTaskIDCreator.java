package com.galsalor.gbankerandroid.download;

/**
 * 下载任务ID生成器
 */
public interface DownloadTaskIDCreator {

    /**
     * 为下载任务生成ID{@link DownloadTask#getId()}
     * @param task
     * @return
     */
    String createId(DownloadTask task);
}
