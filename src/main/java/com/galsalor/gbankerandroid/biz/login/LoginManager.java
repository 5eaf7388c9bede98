/*
 * Holds the app's login state and runs account requests: login, logout, registration, sending SMS
 * or voice codes, and resetting or changing passwords. One instance is shared through getInstance.
 * A few flags live only in its fields, while user info, first-run marks, exit time and the lock
 * pattern go through LoginStorage, and the last active page goes through PreferenceHelper. Each
 * network method wraps one query in an IBizCallback whose onBusinessLogicAsync builds the query,
 * calls makeRequest with the caller's context and returns the result; it then passes that callback
 * and the caller's UI callback to ConcurrentManager.submitJob and returns the IJob it gets back.
 * The login and registration methods also store a UserInfo when the server reports success, and
 * both logout methods clear the stored login and send a local USER_LOGOUT broadcast.
 */
package com.galsalor.gbankerandroid.biz.login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galsalor.gbankerandroid.model.LoginResult;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.CheckPhoneNumQuery;
import com.galsalor.gbankerandroid.network.queryer.LoginQuery;
import com.galsalor.gbankerandroid.network.queryer.LogoutQuery;
import com.galsalor.gbankerandroid.network.queryer.ModifyLoginPasswdQuery;
import com.galsalor.gbankerandroid.network.queryer.ModifyPayPasswdQuery;
import com.galsalor.gbankerandroid.network.queryer.RegisterQuery;
import com.galsalor.gbankerandroid.network.queryer.ResetLoginPasswdQuery;
import com.galsalor.gbankerandroid.network.queryer.ResetPaymentPasswdQuery;
import com.galsalor.gbankerandroid.network.queryer.SendSmsQuery;
import com.galsalor.gbankerandroid.network.queryer.SendSmsQuery.AuthCodeType;
import com.galsalor.gbankerandroid.network.queryer.SendSmsQuery.SmsType;
import com.galsalor.gbankerandroid.network.queryer.loginReg.LoginByValidQuery;
import com.galsalor.gbankerandroid.network.queryer.loginReg.RegisterByValidQuery;
import com.galsalor.gbankerandroid.network.queryer.loginReg.SetLoginPasswdQuery;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录管理器。
 */
public class LoginManager {
    /**
     * Starts true for each new instance and changes only through setFirstOpen; it is a plain field
     * and is written nowhere else, so it resets whenever a new process creates the singleton
     * again.
     */
    private boolean isFirstOpen = true;
    /**
     * In-memory flag, true by default, read and written only through isBackgroundEnterApp and
     * setBackgroundEnterApp.
     */
    private boolean isBackgroundEnterApp = true;
    /**
     * In-memory flag that stays false until setIsOpenAssignActivePage changes it; it is not saved
     * to storage.
     */
    private boolean isOpenAssignActivePage = false;
    private boolean isLockPatternShow = false;//是否展示过手势布局

    /**
     * Private so that the only instance is the one InstanceHolder builds.
     */
    private LoginManager() {
    }

    /**
     * Returns the one shared instance; the JVM initialises the holder class on its first use, so
     * the instance is built lazily on the first call and class-loading rules make that
     * thread-safe.
     */
    public static LoginManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Reads the stored user info twice through LoginStorage; the second check compares a String
     * with a UserInfo, which String.equals reports as unequal, so the result depends only on
     * whether the stored value is null.
     */
    public boolean isLoggedIn(Context context) {
        return LoginStorage.getUserInfo(context) != null &&
                !"".equals(LoginStorage.getUserInfo(context));
    }

    /**
     * Delegates to LoginStorage, so unlike isFirstOpen the value comes from storage and not from a
     * field of this instance.
     */
    public boolean isFirstIn(Context context)
    {
        return LoginStorage.isFirstIn(context);
    }

    public void setFirstIn(Context context,boolean isfinished)
    {
         LoginStorage.setFirstIn(context,isfinished);
    }


    /**
     * The context argument is not used; the answer comes from the in-memory field, so it resets
     * with the instance.
     */
    public boolean isFirstOpen(Context context) {
        return isFirstOpen;
    }

    /**
     * Context is ignored here as well; only the field changes and nothing is written to storage.
     */
    public void setFirstOpen(Context context,boolean isFirst){
        isFirstOpen = isFirst;
    }

    public boolean isBackgroundEnterApp() {
        return isBackgroundEnterApp;
    }

    public void setBackgroundEnterApp(boolean backgroundEnterApp) {
        isBackgroundEnterApp = backgroundEnterApp;
    }

    /**
     * Delegates to LoginStorage and pairs with setFirstActive, which writes the same flag.
     */
    public boolean isFirstActive(Context context) {
        return LoginStorage.isFirstActive(context);
    }

    public void setFirstActive(Context context, boolean flag) {
        LoginStorage.setFirstActive(context, flag);
    }

    public boolean isOpenAssignActivePage() {
        return isOpenAssignActivePage;
    }

    public void setIsOpenAssignActivePage(boolean isOpenAssignActivePage) {
        this.isOpenAssignActivePage = isOpenAssignActivePage;
    }

    public boolean isLockPatternShow() {
        return isLockPatternShow;
    }

    public void setIsLockPatternShow(boolean isLockPatternShow) {
        this.isLockPatternShow = isLockPatternShow;
    }

    /**
     * Reads the exit time back from LoginStorage as a long; its unit is whatever the caller gave
     * to setLastExitTime.
     */
    public long getLastExitTime(Context context) {
        return LoginStorage.getLastExitTime(context);
    }

    public void setLastExitTime(Context context, long exitTime) {
        LoginStorage.setLastExitTime(context, exitTime);
    }

    /**
     * Reads the user preference key last_active_page and returns an empty string when nothing has
     * been saved, so callers test for emptiness rather than null.
     */
    public String getLastActivePage(Context context) {
        return PreferenceHelper.getUserPref(context, "last_active_page", "");
    }

    /**
     * Writes under the same key that getLastActivePage reads, so the two key strings must stay
     * identical.
     */
    public void setLastActivePage(Context context, String pageName) {
        PreferenceHelper.setUserPref(context, "last_active_page", pageName);
    }

    /**
     * Returns whatever LoginStorage holds; isLoggedIn treats a null result here as logged out.
     */
    public UserInfo getUserInfo(Context context) {
        return LoginStorage.getUserInfo(context);
    }

    /**
     * 用户登出。本地处理，不向服务器发送请求。
     * @param context
     */
    public void logout(Context context) {
        // Storage is cleared before the broadcast so that receivers checking isLoggedIn already
        // see the logged-out state.
        LoginStorage.clearLogin(context);
        // LocalBroadcastManager delivers only within this app's process; receivers must register
        // for this exact action string.
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("com.galsalor.gbankerandroid.USER_LOGOUT"));
    }

    /**
     * 提交登出请求。
     * @param context 上下文。
     * @param uiCallback UI回调。
     * @return job。
     */
    public IJob logout(final Context context, IUiCallback<GbResponse> uiCallback) {
        IBizCallback bizConcurrentCallback = new IBizCallback() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                LogoutQuery logout = new LogoutQuery();
                // The request is sent before storage is cleared, so the query runs while the
                // stored login still exists.
                GbResponse response = logout.makeRequest(context);

                // 不管服务器处理情况如何，客户端都清除登录信息。
                LoginStorage.clearLogin(context);
                // Uses the same action as the local logout, so one receiver handles both logout
                // paths.
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                        new Intent("com.galsalor.gbankerandroid.USER_LOGOUT"));
                return response;
            }
        };

        // Callers keep the returned IJob to refer to the submitted work.
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
    }

    public IJob login(final Context context, IUiCallback<LoginResult> uiCallback,
                      final String phone, final String password) {
        IBizCallback bizConcurrentCallback = new IBizCallback() {
            @Override
            public Object onBusinessLogicAsync(IJob job, Object... params) {

                LoginQuery login = new LoginQuery(phone, password);
                GbResponse<UserInfo> response = login.makeRequest(context);
                LoginResult result;
                // Success needs both isSucc and a parsed UserInfo; a success flag with no parsed
                // body counts as failure and nothing is stored.
                if (response.isSucc() && response.getParsedResult() != null) {
                    LoginStorage.setUserInfo(context, response.getParsedResult());
                    // LoginResult carries the raw response in both branches, so the UI can read
                    // the server's reply on failure as well.
                    result = new LoginResult(true, response);
                } else {
                    result = new LoginResult(false, response);
                }

                return result;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
    }

    public IJob loginByValid(final Context context, IUiCallback<LoginResult> uiCallback,
                             final String phone, final String validCode) {
        IBizCallback bizConcurrentCallback = new IBizCallback() {
            @Override
            public Object onBusinessLogicAsync(IJob job, Object... params) {

                // Same flow as login, but it authenticates with phone and a verification code; on
                // success it stores the UserInfo exactly as login does.
                LoginByValidQuery login = new LoginByValidQuery(phone, validCode);
                GbResponse<UserInfo> response = login.makeRequest(context);
                LoginResult result;
                if (response.isSucc() && response.getParsedResult() != null) {
                    LoginStorage.setUserInfo(context, response.getParsedResult());
                    result = new LoginResult(true, response);
                } else {
                    result = new LoginResult(false, response);
                }

                return result;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
    }

    /**
     * Stores the pattern through LoginStorage; verifyLockPattern compares input against what this
     * saves.
     */
    public void setLockPattern(Context contexts, int[] pattern) {
        LoginStorage.setLockPattern(contexts, pattern);
    }

    public int[] getLockPattern(Context context) {
        return LoginStorage.getLockPattern(context);
    }

    /**
     * Returns false for null input, when no pattern is stored, or on any length or element
     * mismatch; for example, stored {1,2,3,4} against {1,2,3} fails on length, and against
     * {1,2,4,3} fails at i = 2 because 4 != 3.
     */
    public boolean verifyLockPattern(Context context, int[] pattern) {
        if (pattern == null) {
            return false;
        }

        int[] patternCorrect = LoginStorage.getLockPattern(context);
        if (patternCorrect == null || patternCorrect.length != pattern.length) {
            return false;
        }

        // Order matters: the same points entered in a different sequence do not match.
        for (int i = 0; i < patternCorrect.length; i++) {
            if (pattern[i] != patternCorrect[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requests a reset-login-password code by SMS; the response is passed back unchanged and
     * nothing is stored locally.
     */
    public IJob findLoginPasswordSendSms(final Context context, IUiCallback<GbResponse> uiConcurrentCallback,
                                         final String phone) {
        IBizCallback bizConcurrentCallback = new IBizCallback() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {

                SendSmsQuery queryer = new SendSmsQuery(phone, SmsType.RESET_LOGIN_PASSWD,
                        AuthCodeType.SMS);
                GbResponse response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Identical to findLoginPasswordSendSms except that it passes AuthCodeType.VOCIE.
     */
    public IJob findLoginPasswordSendVoice(final Context context, IUiCallback<GbResponse> uiConcurrentCallback,
                                         final String phone) {
        IBizCallback bizConcurrentCallback = new IBizCallback() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {

                SendSmsQuery queryer = new SendSmsQuery(phone,
                        SmsType.RESET_LOGIN_PASSWD, AuthCodeType.VOCIE);
                GbResponse response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }


    /**
     * Same shape as the login-password SMS request, but with SmsType.RESET_PAYMENT_PASSWD.
     */
    public IJob findPaymentPasswordSendSms(final Context context, IUiCallback<GbResponse> uiConcurrentCallback,
                                           final String phone) {
        IBizCallback bizConcurrentCallback = new IBizCallback() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {

                SendSmsQuery queryer = new SendSmsQuery(phone,
                        SmsType.RESET_PAYMENT_PASSWD,
                        AuthCodeType.SMS);
                GbResponse response = queryer.makeRequest(context);

                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Payment-password reset code with AuthCodeType.VOCIE; it differs from
     * findPaymentPasswordSendSms only in that argument.
     */
    public IJob findPaymentPasswordSendVoice(final Context context, IUiCallback<GbResponse> uiConcurrentCallback,
                                           final String phone) {
        IBizCallback bizConcurrentCallback = new IBizCallback() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {

                SendSmsQuery queryer = new SendSmsQuery(phone,
                        SmsType.RESET_PAYMENT_PASSWD,
                        AuthCodeType.VOCIE);

                GbResponse response = queryer.makeRequest(context);

                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Takes no context and makes no request; the background step returns true for any verifyCode,
     * so the UI callback is given true.
     */
    public IJob findPasswordVerifyCode(IUiCallback<Boolean> uiConcurrentCallback, final String verifyCode) {

        IBizCallback<Boolean> bizConcurrentCallback = new IBizCallback<Boolean>() {
            @Override
            public Boolean onBusinessLogicAsync(IJob job, Object... params) {

                return true;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * The parameter order differs from the other methods here: the UI callback comes before phone
     * at the end, so callers must pass arguments in exactly this order.
     */
    public IJob findLoginPasswordSetNew(final Context context, final String authCode,
                                        final String newPasswd, final String name, final String personId,
                                        IUiCallback<GbResponse> uiConcurrentCallback, final String phone
    ) {

        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {

                // The query constructor takes phone first and authCode after newPasswd, which
                // differs from this method's own parameter order.
                ResetLoginPasswdQuery queryer = new ResetLoginPasswdQuery(phone, newPasswd, authCode, name, personId);
                GbResponse response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Unlike findLoginPasswordSetNew, no phone is passed; the query is built only from the new
     * password, code, name and personId.
     */
    public IJob findPaymentPasswordSetNew(final Context context, final String authCode,
                                          final String newPasswd, final String name, final String personId,
                                          IUiCallback<GbResponse> uiConcurrentCallback
    ) {

        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                ResetPaymentPasswdQuery queryer = new ResetPaymentPasswdQuery(newPasswd, authCode,
                        name, personId);
                GbResponse response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Sends an SmsType.ACTIVATE code by SMS; registerSubmitPhoneSendVoice sends the same type with
     * AuthCodeType.VOCIE.
     */
    public IJob registerSubmitPhone(final Context context, IUiCallback<GbResponse> uiConcurrentCallback,
                                    final String phone) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                SendSmsQuery sendSms = new SendSmsQuery(phone, SmsType.ACTIVATE, AuthCodeType.SMS);
                return sendSms.makeRequest(context);
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }


    /**
     * Requests an SmsType.LOGIN_TYPE code by SMS; loginSubmitPhoneSendVoice is the same request
     * with AuthCodeType.VOCIE.
     */
    public IJob sendLoginSms(final Context context, IUiCallback<GbResponse> uiConcurrentCallback,
                             final String phone) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                SendSmsQuery sendSms = new SendSmsQuery(phone, SmsType.LOGIN_TYPE, AuthCodeType.SMS);
                return sendSms.makeRequest(context);
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    public IJob loginSubmitPhoneSendVoice(final Context context, IUiCallback<GbResponse> uiConcurrentCallback,
                                          final String phone) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                SendSmsQuery sendSms = new SendSmsQuery(phone, SmsType.LOGIN_TYPE, AuthCodeType.VOCIE);
                return sendSms.makeRequest(context);
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    public IJob registerSubmitPhoneSendVoice(final Context context, IUiCallback<GbResponse> uiConcurrentCallback,
                                             final String phone) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                SendSmsQuery sendSms = new SendSmsQuery(phone, SmsType.ACTIVATE, AuthCodeType.VOCIE);
                return sendSms.makeRequest(context);
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }


    /**
     * Only wraps CheckPhoneNumQuery; the UI callback reads the server's answer from the response.
     */
    public IJob checkPhoneNumber(final Context context, IUiCallback<GbResponse> uiConcurrentCallback,
                                 final String phone) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                CheckPhoneNumQuery queryer = new CheckPhoneNumQuery(phone);

                return queryer.makeRequest(context);
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * On success, the parsed String result is stored as the second UserInfo argument next to the
     * phone, which makes isLoggedIn return true from then on.
     */
    public IJob registerSetPassword(final Context context, IUiCallback<GbResponse> uiConcurrentCallback,
                                    final String phone, final String password, final String authCode) {
        IBizCallback<GbResponse<String>> bizConcurrentCallback = new IBizCallback<GbResponse<String>>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                RegisterQuery userRegister = new RegisterQuery(phone, password, authCode);

                GbResponse<String> response = userRegister.makeRequest(context);

                // Both the success flag and a non-null parsed String are required before anything
                // is stored; the response is returned either way.
                if (response.isSucc() && response.getParsedResult() != null) {

                    LoginStorage.setUserInfo(context, new UserInfo(phone, response.getParsedResult()));
                }
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Unlike registerSetPassword, the stored value is read from the raw data JSON and not from a
     * parsed result.
     */
    public IJob registerByValid(final Context context, IUiCallback<GbResponse> uiConcurrentCallback,
                                final String mTelephone, final String mValidCode) {
        IBizCallback<GbResponse<String>> bizConcurrentCallback = new IBizCallback<GbResponse<String>>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                RegisterByValidQuery userRegister = new RegisterByValidQuery(mTelephone, mValidCode);
                GbResponse<Object> response = userRegister.makeRequest(context);
                if (response.isSucc()) {
                    try {
                        // getData is parsed as a JSON object; if it is not valid JSON, the
                        // exception is caught, nothing is stored, and the response is still
                        // returned.
                        JSONObject jsonObject = new JSONObject(response.getData());
                        // optString returns an empty string when sessionid is absent, so a
                        // UserInfo is stored even in that case.
                        String sessionId = jsonObject.optString("sessionid");
                        LoginStorage.setUserInfo(context, new UserInfo(mTelephone, sessionId));
                    } catch (JSONException e) {
                    }
                }
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Sends both pwd and rePwd to the server; this code does not compare the two.
     */
    public IJob setLoginPw(final Context context, IUiCallback<GbResponse> uiConcurrentCallback,
                           final String phone, final String pwd, final String rePwd) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                SetLoginPasswdQuery queryer = new SetLoginPasswdQuery(phone, pwd, rePwd);
                return queryer.makeRequest(context);
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }


    /**
     * Sends only the old and new passwords; no stored login data is read or changed here, whatever
     * the outcome.
     */
    public IJob modifyLoginPassword(final Context context, IUiCallback<GbResponse> uiConcurrentCallback,
                                    final String prevPasswd, final String newPasswd) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                ModifyLoginPasswdQuery queryer = new ModifyLoginPasswdQuery(prevPasswd, newPasswd);
                return queryer.makeRequest(context);
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Mirrors modifyLoginPassword using ModifyPayPasswdQuery; no local state is touched.
     */
    public IJob modifyPayPassword(final Context context, IUiCallback<GbResponse> uiConcurrentCallback,
                                  final String prevPasswd, final String newPasswd) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                ModifyPayPasswdQuery queryer = new ModifyPayPasswdQuery(prevPasswd, newPasswd);
                return queryer.makeRequest(context);
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }


    /**
     * Java bill pugh singleton class instance holder.
     */
    private static class InstanceHolder {
        /**
         * Built when InstanceHolder is first loaded, which happens only inside getInstance because
         * the holder is private and referenced nowhere else.
         */
        static LoginManager sInstance = new LoginManager();
    }
}
