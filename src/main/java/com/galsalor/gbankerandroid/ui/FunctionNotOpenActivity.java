package com.galsalor.gbankerandroid.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;

import java.util.Locale;

/**
 * 功能未开通: shown instead of a feature the server reports as not open, titled with the feature's
 * name.
 */
public class FunctionNotOpenActivity extends BaseActivity {

    private static final String BUNDLE_KEY_ARG_FUNCTION_NAME = "function_name";

    @InjectView(R.id.function_not_open_tips)
    TextView mTvTips;

    private String functionName;

    public static void startActivity(Context context, String functionName) {
        Intent intent = new Intent(context, FunctionNotOpenActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_FUNCTION_NAME, functionName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_function_not_open;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            functionName = bundle.getString(BUNDLE_KEY_ARG_FUNCTION_NAME);
        }
    }

    @Override
    public void initView() {
        // The toolbar is set up before getBundleData runs, so the title is set here.
        setToolbarTitle(functionName);
        mTvTips.setText(String.format(Locale.CHINA, "%s功能暂未开通，敬请期待",
                functionName != null ? functionName : ""));
    }

    @Override
    public void initData() {

    }
}
