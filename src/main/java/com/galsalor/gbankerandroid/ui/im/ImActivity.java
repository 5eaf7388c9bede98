/*
 * Supplies the activity_im layout to BaseActivity and leaves view and data setup empty, so the
 * screen shows only that layout.
 */
package com.galsalor.gbankerandroid.ui.im;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;

public class ImActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_im;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
