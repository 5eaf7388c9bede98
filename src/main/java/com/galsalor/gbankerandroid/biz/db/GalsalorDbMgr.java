/*
 * Sets up the app's SQLite database named "galsalor" at version 1 and registers its three tables
 * in the inherited mDbTables map, keyed by table class. init must run before getInstance, which
 * returns null until then; each init call replaces the instance.
 */
package com.galsalor.gbankerandroid.biz.db;

import android.content.Context;

import com.galsalor.gbankerandroid.util.db.DbManager;

public class GalsalorDbMgr extends DbManager {
	private static GalsalorDbMgr sInstance;
	
	public static void init(Context context) {
		sInstance = new GalsalorDbMgr(context);
	}
	
	public static GalsalorDbMgr getInstance() {
		return sInstance;
	}

	private GalsalorDbMgr(Context context) {
		super(context);

		// Registration happens after super(context), because the tables need the mDbHelper the
		// base sets up.
		traversalDbTables();
    }

    private void traversalDbTables() {
        mDbTables.put(BannerTable.class, new BannerTable(mDbHelper));
        mDbTables.put(StartPageTable.class, new StartPageTable(mDbHelper));
        mDbTables.put(DeliveryAddressTable.class, new DeliveryAddressTable(mDbHelper));
    }

    @Override
    public String getDbName() {
        return "galsalor";
    }

    @Override
    public int getDbVersion() {
        // Changing the schema means raising this number.
        return 1;
    }
}
