/*
 * Callback told each time a download task's status changes.
 */
package com.galsalor.gbankerandroid.download;

public interface DownloadObserver {

    void onDownloadTaskStatusChanged(DownloadTask task);
}
