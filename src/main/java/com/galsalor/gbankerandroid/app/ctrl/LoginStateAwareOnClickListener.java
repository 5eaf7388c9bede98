/*
 * Runs a subclass's clickLogic only when LoginManager reports the user logged in, and otherwise
 * opens LoginActivity. onClick is final, so subclasses cannot bypass the check.
 */
package com.galsalor.gbankerandroid.app.ctrl;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.ui.LoginActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Abstract class Using for override onclick event in order to check login state.
 */

public abstract class LoginStateAwareOnClickListener implements View.OnClickListener{

    @Override
    @Instrumented
    public final void onClick(View view) {
        // This call comes before the login check, so it happens for every click, logged in or not.
        VdsAgent.onClick(this, view);
        Context context = view.getContext();
        if (LoginManager.getInstance().isLoggedIn(context)) {
            clickLogic(view);
        } else {
            inspectLogin(context);
        }
    }

    protected abstract void clickLogic(View view);

    private void inspectLogin(Context context) {
        // With a null context, the click does nothing. After login, the original click is not
        // repeated.
        if (context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

}
