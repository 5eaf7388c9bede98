/*
 * Caches start pages in one table with five text columns. addStartPage writes a StartPage through
 * the DbTable base. isStartPageExist and getStartPage query by the page id column, and
 * getStartPage rebuilds a StartPage from the first matching row. The table starts empty when it is
 * created.
 */
package com.galsalor.gbankerandroid.biz.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.galsalor.gbankerandroid.model.startpage.StartPage;
import com.galsalor.gbankerandroid.util.db.DbHelper;
import com.galsalor.gbankerandroid.util.db.DbTable;

public class StartPageTable extends DbTable {
	
	protected StartPageTable (DbHelper dbHelper) {
		super(dbHelper);		
	}

	/**
	 * No seed rows are inserted.
	 */
	@Override
	public void onTableCreated(SQLiteDatabase db) {
	}
		
	public static final String DB_COL_STARTPAGE_ID_TEXT_1 = "startPageId";
	public static final String DB_COL_STARTPAGE_TITLE_TEXT_1 = "startPageTitle";
	public static final String DB_COL_STARTPAGE_RESOURCEURL_TEXT_1 = "startPageResourceUrl";
	public static final String DB_COL_STARTPAGE_URL_TEXT_1 = "startPageUrl";
	public static final String DB_COL_STARTPAGE_CONTENT_TEXT_1 = "startPageContent";

	/**
	 * Returns the insert result, or -1 when startPage is null.
	 */
	public long addStartPage(StartPage startPage) {
        long result = -1;
		if (null != startPage) {
			ContentValues values = new ContentValues();
			// ContentValues is keyed by name, so the order of these puts does not matter.
			values.put(DB_COL_STARTPAGE_CONTENT_TEXT_1, startPage.getContent());
			values.put(DB_COL_STARTPAGE_ID_TEXT_1, startPage.getId());
			values.put(DB_COL_STARTPAGE_TITLE_TEXT_1, startPage.getTitle());
			values.put(DB_COL_STARTPAGE_RESOURCEURL_TEXT_1, startPage.getResourceUrl());
			values.put(DB_COL_STARTPAGE_URL_TEXT_1, startPage.getUrl());

			result = insert(values);
        }

        return result;
	}

	/**
	 * A null page returns false without a query.
	 */
	public boolean isStartPageExist(StartPage startPage) {
		boolean result = false;

		if (null != startPage) {
			String[] columns = { DB_COL_STARTPAGE_ID_TEXT_1 };

			ContentValues selectSet = new ContentValues();
			selectSet.put(DB_COL_STARTPAGE_ID_TEXT_1, startPage.getId());

			Cursor cursor = __select(columns, selectSet, null);
			if (null != cursor && cursor.getCount() > 0) {
				result = true;
            }
			if (null != cursor) {
				cursor.close();
			}
        }

        return result;
	}

	/**
	 * Returns null for a null or empty id, or when no row matches.
	 */
	public StartPage getStartPage(String startPageId) {
		StartPage result = null;

		if (!TextUtils.isEmpty(startPageId)) {
			String[] columns = { DB_COL_STARTPAGE_ID_TEXT_1, DB_COL_STARTPAGE_TITLE_TEXT_1,
					DB_COL_STARTPAGE_RESOURCEURL_TEXT_1, DB_COL_STARTPAGE_URL_TEXT_1,
					DB_COL_STARTPAGE_CONTENT_TEXT_1 };

			ContentValues selectSet = new ContentValues();
			selectSet.put(DB_COL_STARTPAGE_ID_TEXT_1, startPageId);

			Cursor cursor = __select(columns, selectSet, null);
			if (null != cursor && cursor.getCount() > 0) {
				// Only the first matching row is read, even if the id is stored more than once.
				cursor.moveToFirst();
				result = new StartPage();

				// Values are fetched by column name, so the order of the columns array does not
				// affect the reads.
				String content = cursor.getString(cursor.getColumnIndex(DB_COL_STARTPAGE_CONTENT_TEXT_1));
				result.setContent(content);

				String startPageIdd = cursor.getString(cursor.getColumnIndex(DB_COL_STARTPAGE_ID_TEXT_1));
				result.setId(startPageIdd);

				String startPageTitle = cursor.getString(cursor.getColumnIndex(DB_COL_STARTPAGE_TITLE_TEXT_1));
				result.setTitle(startPageTitle);

				String startPageRUrl = cursor.getString(cursor.getColumnIndex(DB_COL_STARTPAGE_RESOURCEURL_TEXT_1));
				result.setResourceUrl(startPageRUrl);

				String startPageUrl = cursor.getString(cursor.getColumnIndex(DB_COL_STARTPAGE_URL_TEXT_1));
				result.setUrl(startPageUrl);
            }
			// Closed whether or not a row was found.
			if (null != cursor) {
				cursor.close();
			}
        }

        return result;
	}
}
