/*
 * Shows a diagnostics panel of build, version, push-registration, channel, device and package
 * details, plus a switch that stores a "debuggable" user preference. The overrides supply the
 * layout id and turn off the back button. initView fills every view once and initData does
 * nothing. The view fields are assigned by the matching view injector, so initView needs that
 * injection done first. getDeviceInfo packs the Wi-Fi MAC address and a device identifier into a
 * JSON string for display.
 */
package com.galsalor.gbankerandroid.ui.testmode;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.GalsalorApplication;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.UmengRegistrar;

/**
 * 测试--Testmode面板
 *
 */
public class TestModeActivity extends BaseActivity {
	@InjectView(R.id.testmode_build_type)
	TextView mTvBuildType;
	@InjectView(R.id.testmode_build_id)
	TextView mTvBuildId;
	@InjectView(R.id.testmode_registration_id)
	TextView mTvRegistrationID;
    @InjectView(R.id.testmode_channel_id)
    TextView mTvChannelId;
    @InjectView(R.id.testmode_version_code)
    TextView mTvVersionCode;
    @InjectView(R.id.testmode_version_name)
    TextView mTvVersionName;
    @InjectView(R.id.testmode_device_token)
    TextView mTvDeviceToken;
    @InjectView(R.id.testmode_device_info)
    TextView mTvDeviceInfo;
    @InjectView(R.id.testmode_package)
    TextView mTvPackage;
    @InjectView(R.id.testmode_debuggable)
    CheckBox mCbDebuggable;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_testmode;
	}

	@Override
	protected boolean hasBackButton() {
		return false;
	}

	@Override
	public void initView() {
		//Build信息
		//Build Type
		mTvBuildType.setText("release");
		//Build ID
		mTvBuildId.setText("20170424094730");

		//版本号信息
        int versionCode = GalsalorApplication.getAppVersionCode(this);
        // A version code of zero or less is treated as a failed lookup: 0 shows "ERROR", while 12
        // shows "12" through string concatenation.
        if(versionCode > 0) {
        	mTvVersionCode.setText(""+versionCode);
        } else {
        	mTvVersionCode.setText("ERROR");
        }
		
		//版本名称信息
		String versionName = GalsalorApplication.getAppVersionName(this);
		// A null or empty version name shows "ERROR"; the package name below follows the same
		// rule.
		if(versionName!=null && !"".equals(versionName)) {
			mTvVersionName.setText(versionName);
		} else {
			mTvVersionName.setText("ERROR");
		}
		
		//极光推送信息
		mTvRegistrationID.setText(JPushInterface.getRegistrationID(this));

        //渠道号
		mTvChannelId.setText(AnalyticsConfig.getChannel(this));

        //友盟设备Token
        mTvDeviceToken.setText(UmengRegistrar.getRegistrationId(this));
        // Logs the Umeng registration id under the tag "TestModeActivity" by calling the registrar
        // a second time.
        Log.d("TestModeActivity", UmengRegistrar.getRegistrationId(this));
		//设备+网络信息
		mTvDeviceInfo.setText(getDeviceInfo(this));

		//调试开关
		mCbDebuggable.setChecked(PreferenceHelper.getUserPref(this, "debuggable", false));
		// The checkbox state is set from the stored preference, which defaults to false when never
		// written, before this listener is attached, so loading it does not write it back.
		mCbDebuggable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reports the toggle to the GrowingIO agent, then saves each change at once under
                // the same "debuggable" key that was read above.
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                PreferenceHelper.setUserPref(TestModeActivity.this, "debuggable", isChecked);
            }
        });

		//安装包名
		String packageName = GalsalorApplication.getAppPackageName(this);
		if(packageName!=null && !"".equals(packageName)) {
			mTvPackage.setText(packageName);
		} else {
			mTvPackage.setText("ERROR");
		}
		
	}

	@Override
	public void initData() {
		
	}
	
	/**
	 * Returns a JSON string with "mac" and "device_id". device_id falls back from the telephony
	 * device id to the MAC, then to Settings.Secure.ANDROID_ID, and each step is taken only when
	 * the value so far is null or empty. Any exception, such as a null system service or a refused
	 * permission, is printed and the method returns null.
	 */
	public static String getDeviceInfo(Context context)  
    {  
        try  
        {  
            org.json.JSONObject json = new org.json.JSONObject();  
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context  
                    .getSystemService(Context.TELEPHONY_SERVICE);  
  
            String device_id = tm.getDeviceId();  
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);  
  
            // The MAC is recorded whether or not it becomes the device id; if it is null,
            // JSONObject.put leaves the "mac" key out.
            String mac = wifi.getConnectionInfo().getMacAddress();  
            json.put("mac", mac);  

            // Example: with an empty telephony id and a non-empty MAC, device_id becomes the MAC
            // and the ANDROID_ID step is skipped.
            if( TextUtils.isEmpty(device_id) )  
            {  
                device_id = mac;  
            }  
  
            if( TextUtils.isEmpty(device_id) )  
            {  
                device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),  
                        android.provider.Settings.Secure.ANDROID_ID);  
            }  
  
            json.put("device_id", device_id);  
  
            return json.toString();  
        }  
        catch(Exception e)  
        {  
            e.printStackTrace();  
        }  
  
        // Reached only when the try block threw.
        return null;  
    } 
}
