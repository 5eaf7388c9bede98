/*
 * Holds one banner's image link, target link, session flag, sort order and visibility level, and
 * is marked for Parceler to copy through its getters and setters.
 */
package com.galsalor.gbankerandroid.model.banner;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * banner 实体
 *
 */
@Parcel(Parcel.Serialization.METHOD)
public class Banner {

    private String id;

    /**
     * 图片链接
     */
    private String imageUrl;

    /**
     * 跳转链接
     */
    private String url;

    /**
     * 是否需要session才能查看
     */
    private boolean needSession;

    /**
     * 排序(数字较小则在前)
     *
     */
    private int orders;

    /**
     * 可展示的等级  show_level=0，所有用户可看，1：V1等级用户可看，2：V2等级用户可看
     */
    private int showLevel;


    /**
     * The no-argument constructor is the one the Parcel reader calls before filling each property
     * through its setter.
     */
    @ParcelConstructor
    public Banner() {}

    /**
     * Leaves orders and showLevel at 0, which by the field comments sorts ahead of any positive
     * order and shows the banner to all users.
     */
    public Banner(String id, String imageUrl, String url, boolean needSession) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.url = url;
        this.needSession = needSession;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isNeedSession() {
        return needSession;
    }

    public void setNeedSession(boolean needSession) {
        this.needSession = needSession;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public int getShowLevel() {
        return showLevel;
    }

    public void setShowLevel(int showLevel) {
        this.showLevel = showLevel;
    }
}
