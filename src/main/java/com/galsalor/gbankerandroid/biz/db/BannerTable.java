/*
 * Stores banners as rows in one database table. addBanner maps a Banner's four fields to text
 * columns and inserts them through the DbTable base, and isBannerExist looks up rows by banner id.
 * The table is registered by GalsalorDbMgr and needs no seed rows.
 */
package com.galsalor.gbankerandroid.biz.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsalor.gbankerandroid.model.banner.Banner;
import com.galsalor.gbankerandroid.util.db.DbHelper;
import com.galsalor.gbankerandroid.util.db.DbTable;

public class BannerTable extends DbTable {

	/**
	 * Built by GalsalorDbMgr, which registers this table under its class.
	 */
	protected BannerTable(DbHelper dbHelper) {
		super(dbHelper);
	}

	/**
	 * Left empty, so a newly created table holds no banners.
	 */
	@Override
	public void onTableCreated(SQLiteDatabase db) {
	}

	public static final String DB_COL_BANNER_ID_TEXT_1 = "bannerId";
	public static final String DB_COL_BANNER_IMAGEURL_TEXT_1 = "bannerImageUrl";
	public static final String DB_COL_BANNER_URL_TEXT_1 = "bannerUrl";
	public static final String DB_COL_BANNER_NEEDSESSION_TEXT_1 = "bannerNeedSession";

	/**
	 * Returns the insert result, or -1 without touching the database when banner is null.
	 */
	public long addBanner(Banner banner) {
        long result = -1;
		if (null != banner) {
			ContentValues values = new ContentValues();
			values.put(DB_COL_BANNER_ID_TEXT_1, banner.getId());
			values.put(DB_COL_BANNER_IMAGEURL_TEXT_1, banner.getImageUrl());
			values.put(DB_COL_BANNER_URL_TEXT_1, banner.getUrl());
			// The boolean is stored as the string "1" or "0"; for example, a banner needing a
			// session is written as "1".
			values.put(DB_COL_BANNER_NEEDSESSION_TEXT_1, banner.isNeedSession() ? "1" : "0");

			result = insert(values);
        }

        return result;
	}

	/**
	 * banner must not be null, because getId is called on it without a check.
	 */
	public boolean isBannerExist(Banner banner) {
		boolean result = false;

		String[] columns = { DB_COL_BANNER_ID_TEXT_1 };

		ContentValues selectSet = new ContentValues();
		selectSet.put(DB_COL_BANNER_ID_TEXT_1, banner.getId());

		// The cursor is closed once its row count is read.
		Cursor cursor = __select(columns, selectSet, null);
		// Any matching row counts, so duplicate ids still give true.
		if (null != cursor && cursor.getCount() > 0) {
			result = true;
        }
		if (null != cursor) {
			cursor.close();
		}

        return result;
	}
}
