/*
 * Shows short toasts through one shared Toast and turns server response codes into UI reactions.
 * Each new toast cancels the one still on screen, because every showToast overload ends in
 * getToast, which replaces the static mToast. checkResponseCode dispatches on the response code:
 * it shows logout dialogs, dial-the-hotline dialogs, order or verification screens, a
 * forced-update notice, or a bank-card flow that completes in the shared
 * queryUserHasRealInfoUiCallback. Any code it does not recognise falls through to
 * showToast(context, resp), which skips the codes that already get a dialog. Exceptions are caught
 * in every public method, so a failure shows nothing instead of crashing the caller.
 */
package com.galsalor.gbankerandroid.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.GalsalorApplication;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.update.UpdateManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.update.UpdateBean;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.GbResponseFactory;
import com.galsalor.gbankerandroid.ui.bank.AddBankCardActivity;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawAuthenticationActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.order.MyOrderCenterActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.payment.SetPaymentPwdActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ToastHelper {

	/**
	 * Holds the most recently created toast, shared by all callers, so the next toast can cancel
	 * it before it is replaced.
	 */
	private static Toast mToast;

	private static Toast getToast(Context context, String str) {
		if (mToast != null) {
			mToast.cancel();
		}
		// The context argument is not used here; the toast is always built from
		// GalsalorApplication.getInstance().
		mToast = Toast.makeText(GalsalorApplication.getInstance(), str, Toast.LENGTH_SHORT);
		return mToast;
	}

	public static void showToast(Context context, String msg) {
		try {
			if (context != null) {
				Toast toast = getToast(context, msg);
				if (toast instanceof Toast) {
					// The toast is shown through the GrowingIO VdsAgent hook rather than by
					// calling show() directly.
					VdsAgent.showToast(toast);
				} else {
					toast.show();
				}
			}
		} catch (Exception e) {
		}
	}

	public static void showToast(Context context, int resId) {
		try {
			if (context != null) {
				// An unknown resId makes getString throw, and the catch below swallows it, so no
				// toast appears.
				String msg = context.getString(resId);
				Toast toast = getToast(context, msg);
				if (toast instanceof Toast) {
					VdsAgent.showToast(toast);
				} else {
					toast.show();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The server message wins when it is non-empty; otherwise the resource text is used. For
	 * example, a resp with msg "" shows the msgResId string, and so does a null resp.
	 */
	public static void showToast(Context context, GbResponse resp, int msgResId) {
		try {
			if (resp != null && context != null) {
				String errorMsg = resp.getMsg();
				if (errorMsg != null && errorMsg.length() > 0) {
					showToast(context, errorMsg);
				} else {
					showToast(context, msgResId);
				}
			} else {
				showToast(context, msgResId);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shows the server message only when it is non-empty and the code is not one of the six that
	 * checkResponseCode displays as dialogs. A null code makes equals throw, and the catch drops
	 * the toast.
	 */
	public static void showToast(Context context, GbResponse resp) {
		try {
			if (resp != null && context != null) {
				String errorMsg = resp.getMsg();
				if (errorMsg != null && errorMsg.length() > 0) {
					String code = resp.getCode();
					if (code.equals("0002") || code.equals("0003") || code.equals("0026") || code.equals("0030")
							|| code.equals("0051") || code.equals("0031")) {
						
					} else {
						showToast(context, errorMsg);
					}
					
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 判断response里的id如果是未登录或者强制退出<br/>
	 * 或者检查更新要求强制升级，其它情况为NO_MSG 返回，则下面代码可以屏蔽弹出吐司
	 * 
	 * @param resp
	 */
	public static void checkResponseCode(final Context context, GbResponse resp) {

		// A null response or context leaves nothing to react to, so nothing happens.
		if (resp == null || context == null) {

		} else {
			try {
				String code = resp.getCode();
				if ("0002".equals(code)) {
					// 未登录.需要重新登录
					LoginManager.getInstance().logout(context);
					// For code 0002 the logout has already happened; the button only restarts
					// MainActivity in a fresh task. NEW_TASK lets this start from a non-Activity
					// context, and CLEAR_TASK drops the old back stack.
					OnClickListener leftListener = new OnClickListener() {
						@Instrumented
						public void onClick(View v) {
							VdsAgent.onClick(this, v);
							Intent intent = new Intent(context, MainActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							context.startActivity(intent);
						}
					};
					// Only one dialog at a time; if one is already up, the message is shown as a
					// toast instead.
					if (!IOSDialogHelper.isShowing()) {
						IOSDialogHelper.show(context, null, resp.getMsg(), leftListener, null);
					} else {
						// showToast replaces the current toast with the new one.
						showToast(context, resp.getMsg());
					}
				} else if ("0003".equals(code)) {
					// token过期,需要重新登录
					OnClickListener leftListener = new OnClickListener() {
						@Instrumented
						public void onClick(View v) {
							VdsAgent.onClick(this, v);
							LoginManager.getInstance().logout(context);
							Intent intent = new Intent(context, MainActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							context.startActivity(intent);
						}
					};
					// For code 0003 the logout is deferred until the user taps. Unlike 0002, the
					// dialog is shown even if another one is already up.
					IOSDialogHelper.show(context, null, resp.getMsg(), leftListener, null);
				} else if ("0052".equals(code)) {
					// 用户修改登录密码次数达到5次,需要打电话
					new IOSAlertDialog(context).builder().setCancelable(false).setMessage(resp.getMsg())
							.setPositiveButton("致电客服", new OnClickListener() {

								@Override
								@Instrumented
								public void onClick(View v) {
									VdsAgent.onClick(this, v);
									// ACTION_DIAL only opens the dialer with the service number
									// filled in; it does not place the call.
									Intent intent = new Intent(
											Intent.ACTION_DIAL,
											Uri.parse("tel:" + PromptInfoHelper.getServiceNumberPrompt(context)));
									context.startActivity(intent);
								}
							}).setNegativeButton(R.string.cancel, new OnClickListener() {

						@Override
						@Instrumented
						public void onClick(View v) {
							VdsAgent.onClick(this, v);
						}
					}).show();
				} else if ("0062".equals(code) || "0020".equals(code)) {
					// An informational dialog with no click listener, so dismissing it has no side
					// effect.
					IOSDialogHelper.show(context, null, resp.getMsg(), null, null);
				} else if ("0071".equals(code)) {
					// 有在审核和挂单中的订单不能购买或挂减仓单
					new IOSAlertDialog(context).builder().setCancelable(false).setMessage(resp.getMsg())
							.setPositiveButton("确定", new OnClickListener() {
								@Override
								@Instrumented
								public void onClick(View v) {
									VdsAgent.onClick(this, v);
									// The confirm button opens the order center so the user can
									// deal with the pending orders.
									MyOrderCenterActivity.startActivity(context);
								}
							}).setNegativeButton(R.string.cancel, new OnClickListener() {
								@Override
								@Instrumented
								public void onClick(View v) {
									VdsAgent.onClick(this, v);
								}
							}).show();
				} else if ("0038".equals(code)) {
					// 用户未绑定银行卡
					queryUserHasRealInfoUiCallback.setContext(context);
					// The shared callback must get the context before the query starts, because
					// processResult starts its screens from that stored context. A later 0038
					// overwrites it for any reply still pending.
					VerifyManager.getInstance().queryUserHasRealInfo(context,
							LoginManager.getInstance().getUserInfo(context).getPhone(), queryUserHasRealInfoUiCallback);
				} else if ("9102".equals(code)) {
					// 版本强制升级
					GbResponseFactory.getForceUpdateResponse(context, resp);
					// The bean is read only after the factory call on resp. The update dialog
					// appears only when the bean exists and reports a new version.
					UpdateBean bean = (UpdateBean) resp.getParsedResult();
					if (bean != null && bean.isHasNewVersion()) {
						UpdateManager.getInstance().showNoticeDialog(context, bean, false);
					}
				}  else if ("2003".equals(code)) {
					// 你的账户未提交资料认证,请先进行资料认证.
					context.startActivity(new Intent(context, BullionWithdrawAuthenticationActivity.class));
				} else if ("2004".equals(code)) {
					// Code 2004 means the verification data is already submitted, so a
					// waiting-for-review dialog is shown instead of a screen.
					showUserCetificationDoingDialog(context);
				} else if ("0026".equals(code)||"0030".equals(code)||"0051".equals(code)||"0031".equals(code)) {
					// These four codes get a dialog here, which is why showToast(context, resp)
					// suppresses their toast.
					IOSDialogHelper.show(context, null, resp.getMsg(), null, null);
				} else {
					// Every other code, including success codes with a message, is shown as a
					// toast, subject to the same suppression list.
					showToast(context, resp);
				}

			} catch (Exception e) {
				// The error is only printed; the caller continues as if the code had been handled.
				e.printStackTrace();
			}
		}
	}
	/**
	 * A single static callback, built with a null context that setContext fills in later. On a
	 * successful reply with RealInfo it routes as follows: has real info and a payment password
	 * opens AddBankCardActivity; has real info without one opens SetPaymentPwdActivity; no real
	 * info opens AddBankCardActivity. A failed reply or null data does nothing.
	 */
	static ProgressDlgUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback = new ProgressDlgUiCallback<GbResponse<RealInfo>>(
			null) {
		@Override
		public final void processResult(GbResponse<RealInfo> resp) {
			if (resp != null && resp.isSucc()) {
				RealInfo mRealInfo = resp.getParsedResult();
				if(mRealInfo!=null){
					if (mRealInfo.isHasRealInfo()) {
						if (mRealInfo.isHasPayPw()) {
							mContext.get().startActivity(new Intent(mContext.get(), AddBankCardActivity.class));
						} else {
							SetPaymentPwdActivity.startActivity(mContext.get());
						}
					} else {
						mContext.get().startActivity(new Intent(mContext.get(), AddBankCardActivity.class));
					}
				}
			}
		}
	};

	/**
	 * The message names the service number, and the positive button dials that same number; cancel
	 * just closes the dialog.
	 */
	private static void showUserCetificationDoingDialog(final Context context) {
		// 弹出是否联系客服提示框
		if (context != null) {
			try {
				new IOSAlertDialog(context)
						.builder()
						.setCancelable(false)
						.setMessage(
								"您的资料已经提交成功，我们将在1个工作日内完成审核，如果有任何问题，请联系客服："
										+ PromptInfoHelper.getServiceNumberPrompt(context))
						.setPositiveButton(R.string.about_us_app_call, new OnClickListener() {

							@Override
							@Instrumented
							public void onClick(View v) {
								VdsAgent.onClick(this, v);
								Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
										+ PromptInfoHelper.getServiceNumberPrompt(context)));
								context.startActivity(intent);
							}
						}).setNegativeButton(R.string.cancel, new OnClickListener() {

					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
					}
				}).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
