package com.galsalor.gbankerandroid.download;

import java.util.List;

/**
 * 下载任务数据提供器
 */
public interface DownloadProvider {

    /**
     * 查找下载任务
     *
     * @param id
     * @return
     */
    DownloadTask findDownloadTaskById(String id);

    /**
     * 查找下载任务
     *
     * @param projection
     * @param selection
     * @param selectionArgs
     * @param groupBy
     * @param having
     * @param orderBy
     * @return
     */
    DownloadTask findDownloadTask(String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String orderBy);

    /**
     * 存储下载任务
     *
     * @param task
     */
    void saveDownloadTask(DownloadTask task);

    /**
     * 更新下载任务
     *
     * @param task
     */
    void updateDownloadTask(DownloadTask task);

    /**
     * 删除下载任务
     *
     * @param task
     */
    void deleteDownloadTask(DownloadTask task);

    /**
     * 通知下载任务状态发生改变
     *
     * @param task
     */
    void notifyDownloadStatusChanged(DownloadTask task);

    /**
     * Returns every stored download task, with no filter applied.
     */
    List<DownloadTask> getAllDownloadTask();
}
