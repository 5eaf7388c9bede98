/*
 * Runs the payment-password recovery flow as fragments swapped in one container by step index: 0
 * shows FpPaymentFirstFragment, 1 shows FpPaymentSecondFragment with the phone number as its
 * argument, and 2 closes the activity. The first step comes from the launching Intent. Later
 * steps, and show or hide requests for a shared progress dialog, arrive as events on the
 * FragmentControlEventBus singleton, handled only between initView's register and onDestroy's
 * unregister.
 */
package com.galsalor.gbankerandroid.ui.passwd.find.payment;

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

public class FindPaymentPasswordActivity extends BaseActivity {

    public static String BUNDLE_KEY_STEP = "step";
    public static String BUNDLE_KEY_PHONE = "phoneNum";
    public static String BUNDLE_KEY_FROM_SETTING = "fromSetting";
    /**
     * Set from the launch Intent; decides whether step 2 navigates up to the parent activity or
     * simply finishes.
     */
    private boolean mFromSetting;
    /**
     * Holds at most one open dialog: a show event closes any existing one first, and a hide event
     * or onDestroy closes and clears it.
     */
    private ProgressDlgView mProgressDialog;

    /**
     * The step picks the first screen shown, for example 0 for phone entry; passing 1 with an
     * empty phoneNum only shows a toast and leaves the container empty.
     */
    public static void startActivity(Context context, int nextStep, String phoneNum, boolean fromSetting) {
        final Intent intent = new Intent(context, FindPaymentPasswordActivity.class);
        intent.putExtra(BUNDLE_KEY_STEP, nextStep);
        intent.putExtra(BUNDLE_KEY_PHONE, phoneNum);
        intent.putExtra(BUNDLE_KEY_FROM_SETTING, fromSetting);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findpasswd_payment;
    }

    @Override
    public void initView() {
        /* Register Next Part Fragment event handler */
        FragmentControlEventBus.getInstance().registerHandler(mNextFragmentEventHandler);

        final Intent intent = getIntent();
        // Missing extras fall back to step 0 and a non-settings launch, so a plain Intent opens
        // the phone-entry screen.
        final int nextStep = intent.getIntExtra(BUNDLE_KEY_STEP, 0);
        final String phoneNum = intent.getStringExtra(BUNDLE_KEY_PHONE);
        mFromSetting = intent.getBooleanExtra(BUNDLE_KEY_FROM_SETTING, false);

        updateFragment(nextStep, phoneNum, null);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        FragmentControlEventBus.getInstance().unregisterHandler(mNextFragmentEventHandler);

        if(mProgressDialog != null) {
            mProgressDialog.close();
        }

        super.onDestroy();
    }

    /**
     * Update Fragment.
     *
     * @param nextStep the next step's index
     * @param phoneNum users phone number
     * @param captcha  the authentication code
     */
    private void updateFragment(int nextStep, String phoneNum, String captcha) {
        final Fragment fragment;
        switch (nextStep) {
            case 0:
                fragment = new FpPaymentFirstFragment();
                break;
            case 1:
                fragment = new FpPaymentSecondFragment();
                break;
            case 2:
                // Step 2 ends the flow: when opened from settings, navigateUpFromSameTask returns
                // to the parent activity declared for this one; otherwise the activity just
                // finishes.
                if(mFromSetting) {
                    NavUtils.navigateUpFromSameTask(this);
                }
                else {
                    finish();
                }
                return;
            default:
                return;
        }

        if(nextStep == 1) {
            // Step 1 needs the phone number, e.g. an event with step 1 and a null phone shows the
            // re-enter toast and keeps the current fragment.
            if(TextUtils.isEmpty(phoneNum)) {
                ToastHelper.showToast(this, R.string.fpa_err_reenter_phone);
                return;
            }

            /* Put Bundle */
            final Bundle bundle = new Bundle();
            bundle.putString(BUNDLE_KEY_PHONE, phoneNum);
            fragment.setArguments(bundle);
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // replace the container by new Fragment
        fragmentTransaction.replace(R.id.fnd_passwd_container, fragment);
        // Steps usually arrive from network callbacks that may come after the activity saved its
        // state, when commit() would throw IllegalStateException; losing this transaction from
        // saved state is accepted instead.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private final FragmentControlEventBus.IFragmentControlHandler mNextFragmentEventHandler
            = new NextFragmentEventHandler();

    /** A public class: EventBus calls onEvent by reflection, which a VM may refuse on an anonymous class. */
    public class NextFragmentEventHandler implements FragmentControlEventBus.IFragmentControlHandler {

        @Override
        public void onEvent(FragmentControlEventBus.FragmentControlEvent event) {
            if(event instanceof FragmentControlEventBus.NextFragmentControlEvent) // it is a next event
            {
                final FragmentControlEventBus.NextFragmentControlEvent eventBean
                        = ((FragmentControlEventBus.NextFragmentControlEvent) event);
                updateFragment(eventBean.getNextStep(), eventBean.getPhoneNum(), eventBean.getAuthCode());
            }
            else if(event instanceof FragmentControlEventBus.ProgressDlgControlEvent)
            {
                final FragmentControlEventBus.ProgressDlgControlEvent eventBean
                        = ((FragmentControlEventBus.ProgressDlgControlEvent) event);

                if(eventBean.isToShow())
                {
                    // Closing the old dialog first keeps back-to-back show events, such as a phone
                    // check followed by an SMS request, from leaving an orphaned dialog on screen.
                    if(mProgressDialog != null)
                    {
                        mProgressDialog.close();
                        mProgressDialog = null;
                    }

                    mProgressDialog = new ProgressDlgView(FindPaymentPasswordActivity.this);
                    mProgressDialog.show();
                }
                else // dismiss the progress dialog
                {
                    if(mProgressDialog != null)
                    {
                        mProgressDialog.close();
                        mProgressDialog = null;
                    }
                }
            }
        }
    }
}
