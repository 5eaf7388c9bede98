package com.galsalor.gbankerandroid.ui;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * BaseFragment: 所有Fragment的基类，统计页面的显示与隐藏
 */
public class BaseFragment extends Fragment {

    public final String TAG = getClass().getSimpleName();

    @Override
    public void onResume() {
        super.onResume();
        // Each fragment is counted as its own page, under its class name.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
