package com.galsalor.gbankerandroid.util.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galsalor.gbankerandroid.app.AppConsts;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务管理
 * The business part of a job (IBizCallback) runs on a shared background pool; its result is handed
 * to the UI part (IUiCallback) on the main thread. A job ends exactly once: either onPostExecute
 * gets the result, or, if cancelJob came first, onCancelled runs and the result is dropped.
 */
public class ConcurrentManager {
	private static final String TAG = "ConcurrentManager";

	private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

	/**
	 * AppConsts.Concurrent.POOL_SIZE jobs run at once; more wait their turn in submit order. The
	 * threads are daemons so they never keep a process alive on their own.
	 */
	private static final ExecutorService sExecutor = Executors.newFixedThreadPool(
			AppConsts.Concurrent.POOL_SIZE, new ThreadFactory() {
		private final AtomicInteger mCount = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "ConcurrentManager #" + mCount.getAndIncrement());
			thread.setDaemon(true);
			return thread;
		}
	});

	/**
	 * Handle of a submitted job, held by callers so they can drop it, e.g. in onDestroy.
	 */
	public interface IJob {
		/**
		 * After this the UI callback gets onCancelled (on the main thread) instead of
		 * onPostExecute. Cancelling a job that already ended does nothing.
		 */
		void cancelJob();
	}

	/**
	 * 业务逻辑，在后台线程执行
	 */
	public interface IBizCallback<Result> {
		/**
		 * Runs on a background thread. params are the extra arguments of the submit call, empty
		 * for submitJob(biz, ui).
		 */
		Result onBusinessLogicAsync(IJob job, Object... params);
	}

	/**
	 * UI回调，都在主线程执行
	 */
	public static abstract class IUiCallback<Result> {
		private volatile IJob mJob;

		/**
		 * The job this callback was last submitted with, e.g. for a progress dialog to cancel;
		 * null before the first submit.
		 */
		public IJob getJob() {
			return mJob;
		}

		/**
		 * Runs inside submitJob when that is called on the main thread, so before the business
		 * logic starts; from another thread it is posted to the main thread, ahead of the result.
		 */
		public abstract void onPreExecute();

		/**
		 * Gets what onBusinessLogicAsync returned, or null if it threw.
		 */
		public abstract void onPostExecute(Result result);

		public abstract void onCancelled();

		/**
		 * Progress hook; no job reports progress yet. Forwards to onPregressUpdate, the older
		 * spelling some callbacks still override.
		 */
		public void onProgressUpdate(int percent) {
			onPregressUpdate(percent);
		}

		public void onPregressUpdate(int percent) {
		}
	}

	/**
	 * Runs biz on the background pool and hands its result to ui on the main thread. ui may be
	 * null for fire-and-forget jobs.
	 */
	public static <Result> IJob submitJob(IBizCallback<Result> biz, IUiCallback<? super Result> ui) {
		Job<Result> job = new Job<Result>(biz, ui);
		if (ui != null) {
			ui.mJob = job;
		}
		job.start();
		return job;
	}

	private static void runOnUiThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			sUiHandler.post(runnable);
		}
	}

	private static class Job<Result> implements IJob, Runnable {
		private static final int STATE_RUNNING = 0;
		private static final int STATE_FINISHED = 1;
		private static final int STATE_CANCELLED = 2;

		private final IBizCallback<Result> mBizCallback;
		private final IUiCallback<? super Result> mUiCallback;
		private final AtomicInteger mState = new AtomicInteger(STATE_RUNNING);
		private volatile Future<?> mFuture;

		Job(IBizCallback<Result> bizCallback, IUiCallback<? super Result> uiCallback) {
			mBizCallback = bizCallback;
			mUiCallback = uiCallback;
		}

		void start() {
			if (mUiCallback != null) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mUiCallback.onPreExecute();
					}
				});
			}
			mFuture = sExecutor.submit(this);
		}

		@Override
		public void run() {
			if (mState.get() != STATE_RUNNING) {
				return;
			}
			Result result = null;
			try {
				result = mBizCallback.onBusinessLogicAsync(this);
			} catch (RuntimeException e) {
				// The UI side is still told the job ended, with null, as it would be for no
				// network, so progress dialogs get closed.
				Log.e(TAG, "job failed", e);
			}
			final Result finalResult = result;
			sUiHandler.post(new Runnable() {
				@Override
				public void run() {
					// Checked on the main thread, so a cancelJob that got there first wins.
					if (mState.compareAndSet(STATE_RUNNING, STATE_FINISHED) && mUiCallback != null) {
						mUiCallback.onPostExecute(finalResult);
					}
				}
			});
		}

		@Override
		public void cancelJob() {
			if (!mState.compareAndSet(STATE_RUNNING, STATE_CANCELLED)) {
				return;
			}
			Future<?> future = mFuture;
			if (future != null) {
				future.cancel(true);
			}
			if (mUiCallback != null) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mUiCallback.onCancelled();
					}
				});
			}
		}
	}
}
