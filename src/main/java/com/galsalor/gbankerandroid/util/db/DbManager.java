package com.galsalor.gbankerandroid.util.db;

import android.content.Context;

import java.util.Collection;
import java.util.HashMap;

public abstract class DbManager {
	protected HashMap<Class, DbTable> mDbTables;
	protected DbHelper mDbHelper;
	
	public static final String TAG = "galsalor.dbmanager";

	public abstract int getDbVersion();
	public abstract String getDbName();
	public DbManager(Context context) {
		mDbHelper = new DbHelper(context, this);
		mDbTables = new HashMap<Class, DbTable>();
	}
	
	public final DbTable[] getDbTables() {
		Collection<DbTable> value = mDbTables.values();
		return value.toArray(new DbTable[value.size()]);
	}
	
	public final DbTable getTableInstance(Class cls) {
		return mDbTables.get(cls);
	}
}
