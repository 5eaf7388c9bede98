/*
 * Stores start pages in a local database table and fetches start-page, start and home information
 * from the server. ensureTableInstance looks the table up lazily from GalsalorDbMgr, and each
 * database method calls it before touching mStartPageTable. Those methods check for null input
 * first and otherwise return the table's result. The three network methods each submit an
 * IBizCallback that builds one query, runs makeRequest(context) and returns the response to
 * ConcurrentManager along with the caller's UI callback.
 */
package com.galsalor.gbankerandroid.biz.startpage;

import android.content.Context;
import android.text.TextUtils;

import com.galsalor.gbankerandroid.biz.db.GalsalorDbMgr;
import com.galsalor.gbankerandroid.biz.db.StartPageTable;
import com.galsalor.gbankerandroid.model.main.HomeInfo;
import com.galsalor.gbankerandroid.model.main.StartInfo;
import com.galsalor.gbankerandroid.model.startpage.StartPage;
import com.galsalor.gbankerandroid.model.startpage.StartPageInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.main.GetHomeInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.main.GetStartInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.startpage.ListStartPageQuery;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

public class StartPageManager {

	public static StartPageManager getInstance() {
		return InstanceHolder.sInstance;
	}

	private StartPageManager() {
	}

	/**
	 * Stays null until the first database call. getTableInstance is then asked for the
	 * StartPageTable class, and the result is cast to it.
	 */
	private StartPageTable mStartPageTable;

	private static class InstanceHolder {
		static StartPageManager sInstance = new StartPageManager();
	}

	private void ensureTableInstance() {
		// Only the first call fetches the table; later calls reuse the cached reference for the
		// life of the singleton.
		if (mStartPageTable == null) {
			mStartPageTable = (StartPageTable) GalsalorDbMgr.getInstance()
					.getTableInstance(StartPageTable.class);
		}
	}

	public boolean isStartPageExist(StartPage startPage) {
		if (startPage == null) {
			return false;
		}
		ensureTableInstance();
		return mStartPageTable.isStartPageExist(startPage);
	}

	public long addStartPage(StartPage startPage) {
		if (startPage == null) {
			// -1 marks a null start page, and the database is not touched.
			return -1;
		}
		ensureTableInstance();
		return mStartPageTable.addStartPage(startPage);
	}

	public StartPage getStartPage(String startPageId) {
		// TextUtils.isEmpty is true for both null and "", so either id returns null without
		// opening the table.
		if (!TextUtils.isEmpty(startPageId)) {
			ensureTableInstance();
			return mStartPageTable.getStartPage(startPageId);
		}
		return null;

	}

	/**
	 * 列出当前的启动页面
	 */
	public IJob listStartPage(final Context context,
			IUiCallback<GbResponse<StartPageInfo>> uiConcurrentCallback) {
		IBizCallback<GbResponse<StartPageInfo>> bizConcurrentCallback = new IBizCallback<GbResponse<StartPageInfo>>() {
			@Override
			public GbResponse<StartPageInfo> onBusinessLogicAsync(IJob job,
					Object... params) {
				// Screen width and height in pixels are read when the job runs and sent with the
				// request; getStartInfoQuery does the same.
				ListStartPageQuery queryer = new ListStartPageQuery(
						WindowManagerHelper.getDisplayMetrics(context).widthPixels,
						WindowManagerHelper.getDisplayMetrics(context).heightPixels);
				GbResponse<StartPageInfo> response = queryer.makeRequest(context);
				return response;
			}
		};

		return ConcurrentManager.submitJob(bizConcurrentCallback,
				uiConcurrentCallback);
	}

	public IJob getStartInfoQuery(final Context context,
			IUiCallback<GbResponse<StartInfo>> uiConcurrentCallback) {
		IBizCallback<GbResponse<StartInfo>> bizConcurrentCallback = new IBizCallback<GbResponse<StartInfo>>() {
			@Override
			public GbResponse<StartInfo> onBusinessLogicAsync(IJob job,
					Object... params) {
				GetStartInfoQuery queryer = new GetStartInfoQuery(WindowManagerHelper
						.getDisplayMetrics(context).widthPixels, WindowManagerHelper
						.getDisplayMetrics(context).heightPixels);
				GbResponse<StartInfo> response = queryer.makeRequest(context);
				return response;
			}
		};

		return ConcurrentManager.submitJob(bizConcurrentCallback,
				uiConcurrentCallback);
	}

	public IJob getHomeInfoQuery(final Context context,
			IUiCallback<GbResponse<HomeInfo>> uiConcurrentCallback) {
		IBizCallback<GbResponse<HomeInfo>> bizConcurrentCallback = new IBizCallback<GbResponse<HomeInfo>>() {
			@Override
			public GbResponse<HomeInfo> onBusinessLogicAsync(IJob job,
					Object... params) {
				// Unlike the other two queries, GetHomeInfoQuery takes the context in its
				// constructor as well as in makeRequest.
				GetHomeInfoQuery queryer = new GetHomeInfoQuery(context);
				GbResponse<HomeInfo> response = queryer.makeRequest(context);
				return response;
			}
		};

		return ConcurrentManager.submitJob(bizConcurrentCallback,
				uiConcurrentCallback);
	}
}
