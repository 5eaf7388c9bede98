/*
 * Hosts the login password recovery flow by swapping step fragments in one container. initView
 * registers a handler on the shared fragment control bus and shows the fragment for the step read
 * from the launching intent, which startActivity builds. Fragments then post events that either
 * move the flow to another step or show or hide a progress dialog. onDestroy unregisters the
 * handler and closes any open dialog.
 */
package com.galsalor.gbankerandroid.ui.passwd.find.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.passwd.find.FragmentControlEventBus;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.util.ToastHelper;

public class FindLoginPasswordActivity extends BaseActivity {


    /**
     * Chooses how step 2 leaves the flow: navigate up when true, plain finish otherwise.
     */
    private boolean mFromSetting;
    public static String BUNDLE_KEY_PHONE = "phoneNum";
    public static String BUNDLE_KEY_STEP = "step";
    public static String BUNDLE_KEY_FROM_SETTING = "fromSetting";
    private ProgressDlgView mProgressDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_findpasswd_login;
    }

    @Override
    public void initView() {
        // The handler is registered before the first fragment is shown, so events that fragment
        // posts reach this activity.
        FragmentControlEventBus.getInstance().registerHandler(mNextFragmentEventHandler);
        Intent intent = getIntent();
        // A missing step extra defaults to 0, which opens the first fragment.
        int nextStep = intent.getIntExtra(BUNDLE_KEY_STEP, 0);
        String phoneNum = intent.getStringExtra(BUNDLE_KEY_PHONE);
        mFromSetting = intent.getBooleanExtra(BUNDLE_KEY_FROM_SETTING, false);
        updateFragment(nextStep, phoneNum, null);
    }

    @Override
    public void initData() {

    }

    @Override
    protected String getPageName() {
        return "page_findpwd";
    }

    public static void startActivity(Context context, int step, String phoneNum, boolean fromSetting) {
        Intent intent = new Intent(context, FindLoginPasswordActivity.class);
        intent.putExtra(BUNDLE_KEY_STEP, step);
        intent.putExtra(BUNDLE_KEY_PHONE, phoneNum);
        intent.putExtra(BUNDLE_KEY_FROM_SETTING, fromSetting);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // The bus is a process-wide singleton, so unregistering here stops it from keeping a
        // reference to this destroyed activity.
        FragmentControlEventBus.getInstance().unregisterHandler(mNextFragmentEventHandler);
        if (mProgressDialog != null) {
            mProgressDialog.close();
        }
        super.onDestroy();
    }

    /**
     * Events are dispatched by subclass, and any other event subclass is ignored.
     */
    private final FragmentControlEventBus.IFragmentControlHandler mNextFragmentEventHandler = new FragmentControlEventBus.IFragmentControlHandler() {
        @Override
        public void onEvent(FragmentControlEventBus.FragmentControlEvent fragmentChangeEvent) {
            if (fragmentChangeEvent instanceof FragmentControlEventBus.NextFragmentControlEvent) {
                FragmentControlEventBus.NextFragmentControlEvent nextEvent = (FragmentControlEventBus.NextFragmentControlEvent) fragmentChangeEvent;
                updateFragment(nextEvent.getNextStep(), nextEvent.getPhoneNum(), nextEvent.getAuthCode());
            } else if (fragmentChangeEvent instanceof FragmentControlEventBus.ProgressDlgControlEvent) {
                FragmentControlEventBus.ProgressDlgControlEvent dlgControlEvent = (FragmentControlEventBus.ProgressDlgControlEvent) fragmentChangeEvent;
                // Any existing dialog is closed before a new one is shown, so repeated show events
                // leave only one dialog open.
                if (dlgControlEvent.isToShow()) {
                    if (mProgressDialog != null) {
                        mProgressDialog.close();
                        mProgressDialog = null;
                    }
                    mProgressDialog = new ProgressDlgView(FindLoginPasswordActivity.this);
                    mProgressDialog.show();

                } else {
                    if (mProgressDialog != null) {
                        mProgressDialog.close();
                        mProgressDialog = null;
                    }
                }
            }
        }
    };

    /**
     * Steps map as follows: 0 shows the first fragment, 1 shows the second fragment with the phone
     * number, and 2 leaves the activity. Any other value does nothing.
     */
    private void updateFragment(int nextStep, String phone, String authCode) {

        Fragment freshFragment;
        switch (nextStep) {
            case 0:
                freshFragment = new FpLoginFirstFragment();
                break;
            case 1:
                freshFragment = new FpLoginSecondFragment();
                break;
            case 2:
                // NavUtils goes to the parent activity declared for this one, while finish simply
                // returns to the screen below.
                if (mFromSetting) {
                    NavUtils.navigateUpFromSameTask(this);
                } else {
                    finish();
                }
                return;
            default:
                return;
        }
        // Step 1 needs a phone number. A null or empty number shows a toast and keeps the current
        // fragment, for example nextFragmentEvent(1, "") never replaces it.
        if (nextStep == 1) {
            if (TextUtils.isEmpty(phone)) {
                ToastHelper.showToast(this, R.string.fpa_err_reenter_phone);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(BUNDLE_KEY_PHONE, phone);
            freshFragment.setArguments(bundle);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fnd_passwd_container,
                freshFragment);
        // Allowing state loss lets the swap go through even if it arrives after the activity has
        // saved its state. In that case the change may be missing after the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

}
