package com.galsalor.gbankerandroid.download;

/**
 * 下载任务
 * The id is whatever a {@link DownloadTaskIDCreator} makes for the task, by default the MD5 of the
 * url.
 */
public class DownloadTask {

    private String id;

    private String url;

    public DownloadTask(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
