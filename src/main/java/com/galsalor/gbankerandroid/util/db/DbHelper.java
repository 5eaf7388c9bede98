package com.galsalor.gbankerandroid.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbHelper extends SQLiteOpenHelper {
	
	private DbManager mDbManager;
	DbHelper(Context context, DbManager dbManager) {
		super(context, dbManager.getDbName(), null, dbManager.getDbVersion());
		mDbManager = dbManager;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		DbTable[] dbTables = mDbManager.getDbTables();
		for (DbTable dbTable : dbTables) {
			String createSql = dbTable.getCreateSql();
			Log.d(DbManager.TAG, String.format("onCreate: table=%s, sql=%s ", dbTable.getTableName(), createSql));
			if (createSql != null && createSql.length() > 0) {
				db.execSQL(createSql);
				dbTable.onTableCreated(db);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		DbTable[] dbTables = mDbManager.getDbTables();
		for (DbTable dbTable : dbTables) {
			String updateSql = dbTable.getUpdateSql(oldVersion, newVersion);
			Log.d(DbManager.TAG, String.format("onUpdate: table=%s, sql=%s", dbTable.getTableName(), updateSql));
			if (updateSql != null && updateSql.length() > 0) {
				db.execSQL(updateSql);
			}
		}
	}
}
