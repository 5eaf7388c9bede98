package com.galsalor.gbankerandroid.util.concurrent;

import android.content.Context;

import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;

import java.lang.ref.WeakReference;

/**
 * 带有进度对话框的uicallback
 *
 */
public abstract class ProgressDlgUiCallback<Result> extends ConcurrentManager.IUiCallback<Result> {
	protected boolean mContextDestoried = false;
	protected WeakReference<Context> mContext;
	protected ProgressDlgView mProgressDlg;
	/**
	 * 是否需要“请稍后”的progressDlg
	 */
	protected boolean mShowProgressDialog = true;
	/**
	 * Task结束时是否需要关闭“请稍后”的progressDlg
	 */
	protected boolean mIsCloseProgressDialog = true;
	
	public ProgressDlgUiCallback(Context context) {
		mContext = new WeakReference<Context>(context);
	}
	
	public ProgressDlgUiCallback(Context context, boolean showProgress) {
		mContext = new WeakReference<Context>(context);
		mShowProgressDialog = showProgress;
	}
	
	public ProgressDlgUiCallback(Context context, boolean showProgress, boolean closeProgress) {
		mContext = new WeakReference<Context>(context);
		mShowProgressDialog = showProgress;
		mIsCloseProgressDialog = closeProgress;
	}
	
	public void setContext(Context context) {
		mContext = new WeakReference<Context>(context);
	}
	
	public void onContextDestory() {
		if (mShowProgressDialog) {
			ensureProgressDlgClosed();
		}
		mContextDestoried = true;
	}
	
	@Override
	public void onPreExecute() {
		if (!mContextDestoried && mShowProgressDialog) {
			newProgressDlg();
		}
	}
	
	@Override
	public final void onPostExecute(Result result) {
		if (mShowProgressDialog && mIsCloseProgressDialog) {
			ensureProgressDlgClosed();
		}
		if(!mContextDestoried){
			Context context = mContext.get();
			if(context != null){
				processResult(result);
			}
		}
	}
	
	/**
	 * protected.业务处理的回调
	 */
	protected abstract void processResult(Result result);
	
	@Override
	public void onCancelled() {
		if (mShowProgressDialog) {
			ensureProgressDlgClosed();
		}
	}
	
	@Override
	public void onProgressUpdate(int percent) {
		
	}
	
	private void newProgressDlg() {
		ensureProgressDlgClosed();
		Context context = mContext.get();
		if(context != null){
			mProgressDlg = new ProgressDlgView(context);
			mProgressDlg.show();
		}
	}
	
	protected void ensureProgressDlgClosed() {
		if (mProgressDlg != null) {
			mProgressDlg.close();
			mProgressDlg = null;
		}
	}
}
