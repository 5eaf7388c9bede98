/*
 * Attaches views as application-level windows through WindowManager and removes them again. The
 * three show helpers build LayoutParams for full-screen, wrap-content, or positioned display and
 * return them, or null on failure. Callers can keep the returned params to update the window
 * later. All adding goes through addWindow, which refuses a view that is already attached.
 * closeWindow reverses this, so a view must alternate between show and close.
 */
package com.galsalor.gbankerandroid.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class WindowManagerHelper {
	private final static String TAG = WindowManagerHelper.class.getSimpleName();

	/**
	 * Full-screen translucent window; returns the params on success or null if adding failed.
	 */
	public static WindowManager.LayoutParams showWindowMatchParent(Context context, View view) {
		try {
			WindowManager.LayoutParams paramsWM = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_APPLICATION, 0,
					PixelFormat.TRANSLUCENT);
			// A failed add, such as a view that is already attached, is reported as null rather
			// than returned params.
			if (!addWindow(context, view, paramsWM)) return null;
			return paramsWM;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			return null;
		}
	}

	public static WindowManager.LayoutParams showWindowWrapContent(Context context, View view) {
		try {
			WindowManager.LayoutParams paramsWM = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.TRANSLUCENT);
			if (!addWindow(context, view, paramsWM)) return null;
			return paramsWM;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			return null;
		}
	}

	/**
	 * 在屏幕左上角偏移 (x, y) 处显示 view
	 * 
	 * @param context
	 * @param view
	 * @param x
	 * @param y
	 * @return
	 */
	public static WindowManager.LayoutParams showWindow(Context context, View view, int x, int y) {
		try {
			WindowManager.LayoutParams paramsWM = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.TRANSLUCENT);
			// With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner; for
			// example, x=0 and y=100 places the full-width view 100px below the top.
			paramsWM.x = x;
			paramsWM.y = y;
			paramsWM.dimAmount = 0.5f;
			paramsWM.gravity = Gravity.LEFT | Gravity.TOP;
			if (!addWindow(context, view, paramsWM)) return null;
			return paramsWM;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			return null;
		}
	}

	/**
	 * showWindow 在使用paramWM之前，先要对paramsWM做初始化
	 * 
	 * @param context
	 * @param paramsWM
	 */
	public static void showWindow(Context context, View view, WindowManager.LayoutParams paramsWM) {
		// The caller owns the setup of paramsWM, and the add result is discarded, so this overload
		// gives no signal of failure.
		addWindow(context, view, paramsWM);
	}

	private static boolean addWindow(Context context, View view, WindowManager.LayoutParams paramsWM) {
		try {
			// WindowManager cannot add a view that already has a parent, so this check reports it
			// instead of letting addView throw.
			if (view.getParent() != null) {
				Log.e(TAG, "view already has a parent, unable to showWindow()");
				return false;
			}
			WindowManager displayWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			// The view is made visible first because closeWindow leaves it GONE, so the same view
			// can be shown again.
			view.setVisibility(View.VISIBLE);
			displayWM.addView(view, paramsWM);
			return true;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			return false;
		}
	}

	public static void closeWindow(Context context, View dialogView) {
		try {
			// A view with no parent was never added or is already closed, so there is nothing to
			// remove.
			if (dialogView.getParent() == null) {
				Log.e(TAG, "view doesn't have any parent yet, unable to removeWindow()");
				return;
			}
			WindowManager displayWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			// The view is hidden before removal so it ends up GONE, matching what addWindow
			// expects to undo.
			dialogView.setVisibility(View.GONE);
			displayWM.removeView(dialogView);
		} catch (Exception e) {
		}
	}

	/**
	 * Fills a new DisplayMetrics object from the default display of the context's WindowManager.
	 */
	public static DisplayMetrics getDisplayMetrics(Context mContext) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		return dm;
	}

}
