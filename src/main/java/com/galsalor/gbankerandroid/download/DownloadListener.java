package com.galsalor.gbankerandroid.download;

/**
 * 下载事件监听器
 */
public interface DownloadListener {

    /**
     * 当下载任务开始时触发
     * @param task
     */
    void onDownloadStart(DownloadTask task);

    /**
     * 当下载任务成功时触发
     * @param task
     */
    void onDownloadSuccessed(DownloadTask task);

    /**
     * 当下载任务失败时触发
     * @param task
     */
    void onDownloadFailed(DownloadTask task);

    /**
     * 当下载任务被取消时触发
     * @param task
     */
    void onDownloadCanceled(DownloadTask task);

    /**
     * 当下载任务进行中暂停下载时触发
     * @param task
     */
    void onDownloadPaused(DownloadTask task);

    /**
     * 当下载任务恢复时触发
     * @param task
     */
    void onDownloadResumed(DownloadTask task);

    /**
     * 当下载任务重试时触发
     * @param task
     */
    void onDownloadRetry(DownloadTask task);

    /**
     * 当下载任务更新进度时触发
     * @param task
     * @param finishedSize 已经下载的大小
     * @param totalSize 总大小
     */
    void onDownloadUpdated(DownloadTask task, long finishedSize, long totalSize);
}
