/*
 * Lists the four tabs, each with the tag name used for its tab and fragment and the fragment class
 * to create. getTabType maps a tag back to its constant by a linear search and returns null for
 * any unknown or null name.
 */
package com.galsalor.gbankerandroid.ui.main;

import com.galsalor.gbankerandroid.ui.main.fragment.AllFragment;
import com.galsalor.gbankerandroid.ui.main.fragment.CustomerServiceFragment;
import com.galsalor.gbankerandroid.ui.main.fragment.HomeFragment;
import com.galsalor.gbankerandroid.ui.main.mine.MineFragment;

/**
 * Tab 切换的类型定义
 */
public enum TabType {
    //第一个按钮：首页
    HOME("HOME", HomeFragment.class),

    //第二个按钮：理财
    ALL("ALL", AllFragment.class),

    //第四个按钮：我的
    MINE("MINE", MineFragment.class),

    //第三个按钮：客服
    CUSTOMER_SERVICE("CUSTOMER_SERVICE", CustomerServiceFragment.class);

    private String mName;
    private Class mFragmentClass;

    TabType(String name, Class fragClz) {
        mName = name;
        mFragmentClass = fragClz;
    }

    public String getName() {
        return mName;
    }

    public Class getFragmentClass() {
        return mFragmentClass;
    }

    public static TabType getTabType(String name) {
        for (TabType type : values()) {
            if (type.mName.equals(name)) {
                return type;
            }
        }

        return null;
    }
}
