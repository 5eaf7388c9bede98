/*
 * Shows IOSAlertDialog prompts: a general message with optional ok and cancel buttons, a
 * payment-password error prompt, and a confirm-to-leave prompt. show and showPaymentPasswdErr
 * share the static mDialog through getIOSDialog, which dismisses the previous dialog before
 * building a new one. Only the latest of those dialogs is tracked, and isShowing reports on it.
 * The showCancelDialog variants build their own dialogs, which isShowing does not see.
 */
package com.galsalor.gbankerandroid.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.ui.passwd.find.payment.FindPaymentPasswordActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

public class IOSDialogHelper {
    /**
     * Holds the dialog most recently opened by show or showPaymentPasswdErr; it is null until one
     * of them runs.
     */
    private static IOSAlertDialog mDialog;


    private static IOSAlertDialog getIOSDialog(Context context) {
        if (mDialog != null)
            mDialog.dismiss();
        mDialog = new IOSAlertDialog(context).builder();
        return mDialog;
    }

    public static boolean isShowing() {
        // Returns false before any dialog is tracked, even if a showCancelDialog dialog is on
        // screen.
        return mDialog != null ? mDialog.isShowing() : false;
    }

    /**
     * Title and message are set only when non-empty, and each button is added only when its
     * listener is given, so null for both listeners yields a dialog with neither button. Any
     * exception is swallowed, so the caller gets no sign of failure.
     */
    public static void show(Context context, String title, String message, View.OnClickListener cBtnListener, View.OnClickListener oBtnListener) {
        try {
            mDialog = getIOSDialog(context);
            mDialog.setCancelable(false);
            if (title != null && !"".equals(title)) {
                mDialog.setTitle(title);
            }
            if (message != null && !"".equals(message)) {
                // The message is shown as given, so a literal '%' in it is kept as text.
                mDialog.setMessage(message);
            }
            if (cBtnListener != null) {
                mDialog.setPositiveButton(R.string.ok, cBtnListener);
            }
            if (oBtnListener != null) {
                mDialog.setNegativeButton(R.string.cancel, oBtnListener);
            }

            mDialog.show();
        } catch (Exception e) {
        }
    }
    
    public static void showPaymentPasswdErr(final Context context, String message, View.OnClickListener pBtnListener) {
        // The forget-password button looks up the logged-in user's phone and opens
        // FindPaymentPasswordActivity with it.
        View.OnClickListener nBtnListener = new View.OnClickListener() {
            
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String mPhone = LoginManager.getInstance().getUserInfo(context).getPhone();
                FindPaymentPasswordActivity.startActivity(context, 1, mPhone, false);
            }
        };

        try {
            mDialog = getIOSDialog(context);
            mDialog.setCancelable(false);
            // The message is used as the title rather than the body, and a null or empty message
            // falls back to the default payment-password error string.
            if (message != null && !"".equals(message)) {
                mDialog.setTitle(message);
            } else {
                mDialog.setTitle(R.string.payment_password_err_dialog_default_message);
            }
            if (pBtnListener != null) {
                mDialog.setPositiveButton(R.string.input_again, pBtnListener);
            }
            if (nBtnListener != null) {
                mDialog.setNegativeButton(R.string.forget_password, nBtnListener);
            }
            
            mDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Ok finishes the given activity; the cancel listener does nothing beyond the VdsAgent.onClick
     * call.
     */
    public static void showCancelDialog(final Activity activity, String msg) {
        new IOSAlertDialog(activity).builder()
            .setCancelable(false)
            .setTitle(msg)
            .setPositiveButton(R.string.ok, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    activity.finish();
                }
            })
            .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                }
            }).show();

    }

    /**
     * Works the same as the String variant but takes the title as a string resource id.
     */
    public static void showCancelDialog(final Activity activity, int resId) {
        new IOSAlertDialog(activity).builder()
            .setCancelable(false)
            .setTitle(resId)
            .setPositiveButton(R.string.ok, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    activity.finish();
                }
            })
            .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                }
            }).show();
    }
}
