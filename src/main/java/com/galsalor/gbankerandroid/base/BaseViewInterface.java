/*
 * Two hooks: build the views, then load the data.
 */
package com.galsalor.gbankerandroid.base;

public interface BaseViewInterface {

    /**
     * 初始化View,
     */
    public void initView();

    /**
     * 加载数据
     */
    public void initData();

}
