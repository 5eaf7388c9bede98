package com.galsalor.gbankerandroid.util.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of a table kept by a DbManager. The table is named after the class, and its columns come
 * from the subclass's String constants named DB_COL_&lt;NAME&gt;_&lt;TYPE&gt;_&lt;VERSION&gt;: the value is
 * the column name, TYPE its SQLite type and VERSION the db version that added it. For example
 * DB_COL_BANNER_ID_TEXT_1 = "bannerId" is a TEXT column since version 1. Every table also gets an
 * "_id" row id.
 */
public abstract class DbTable {
	private static final String COLUMN_PREFIX = "DB_COL_";

	protected DbHelper mDbHelper;

	protected DbTable(DbHelper dbHelper) {
		mDbHelper = dbHelper;
	}

	/**
	 * Called by DbHelper right after the table was created, with the database being created, for
	 * seeding rows. The helper must not be used from here.
	 */
	public abstract void onTableCreated(SQLiteDatabase db);

	public String getTableName() {
		return getClass().getSimpleName();
	}

	public String getCreateSql() {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
				.append(getTableName())
				.append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Column column : getColumns()) {
			sql.append(", ").append(column.name).append(' ').append(column.type);
		}
		return sql.append(")").toString();
	}

	/**
	 * The statement that brings the table from oldVersion to newVersion, or null when no column
	 * was added in between. DbHelper runs one statement per table and SQLite adds one column per
	 * ALTER TABLE, so one upgrade can add one column to a table; more throws, naming the table.
	 */
	public String getUpdateSql(int oldVersion, int newVersion) {
		List<Column> added = new ArrayList<Column>();
		for (Column column : getColumns()) {
			if (column.version > oldVersion && column.version <= newVersion) {
				added.add(column);
			}
		}
		if (added.isEmpty()) {
			return null;
		}
		if (added.size() > 1) {
			throw new IllegalStateException(getTableName() + " gains " + added.size()
					+ " columns from version " + oldVersion + " to " + newVersion + "; only one is supported");
		}
		Column column = added.get(0);
		return "ALTER TABLE " + getTableName() + " ADD COLUMN " + column.name + " " + column.type;
	}

	protected long insert(ContentValues values) {
		return insert(mDbHelper.getWritableDatabase(), values);
	}

	/**
	 * Inserts through the given database; onTableCreated uses this while the database is still
	 * being created. Returns the new row id, or -1 on failure.
	 */
	protected long insert(SQLiteDatabase db, ContentValues values) {
		return db.insert(getTableName(), null, values);
	}

	/**
	 * True when at least one row was changed.
	 */
	protected boolean update(ContentValues values, String whereClause, String[] whereArgs) {
		return mDbHelper.getWritableDatabase().update(getTableName(), values, whereClause, whereArgs) > 0;
	}

	/**
	 * True when at least one row was deleted.
	 */
	protected boolean delete(String whereClause, String[] whereArgs) {
		return mDbHelper.getWritableDatabase().delete(getTableName(), whereClause, whereArgs) > 0;
	}

	/**
	 * Selects the given columns of the rows whose values equal every entry of selectSet (all rows
	 * when it is null or empty), ordered by orderBy when not null. The caller owns the cursor.
	 */
	protected Cursor __select(String[] columns, ContentValues selectSet, String orderBy) {
		String selection = null;
		String[] selectionArgs = null;
		if (selectSet != null && selectSet.size() > 0) {
			StringBuilder where = new StringBuilder();
			List<String> args = new ArrayList<String>();
			for (String key : selectSet.keySet()) {
				if (where.length() > 0) {
					where.append(" AND ");
				}
				Object value = selectSet.get(key);
				if (value == null) {
					where.append(key).append(" IS NULL");
				} else {
					where.append(key).append("=?");
					args.add(String.valueOf(value));
				}
			}
			selection = where.toString();
			selectionArgs = args.toArray(new String[args.size()]);
		}
		return mDbHelper.getReadableDatabase().query(getTableName(), columns, selection, selectionArgs,
				null, null, orderBy);
	}

	/**
	 * The DB_COL_ constants of the subclass chain, in the order reflection lists them.
	 */
	private List<Column> getColumns() {
		List<Column> columns = new ArrayList<Column>();
		for (Class<?> cls = getClass(); cls != null && cls != DbTable.class; cls = cls.getSuperclass()) {
			for (Field field : cls.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (!Modifier.isStatic(modifiers) || field.getType() != String.class
						|| !field.getName().startsWith(COLUMN_PREFIX)) {
					continue;
				}
				String[] parts = field.getName().split("_");
				try {
					field.setAccessible(true);
					String name = (String) field.get(null);
					int version = Integer.parseInt(parts[parts.length - 1]);
					String type = parts[parts.length - 2];
					columns.add(new Column(name, type, version));
				} catch (Exception e) {
					// A constant that does not follow the naming rule is not a column.
					Log.w(DbManager.TAG, "not a column: " + field.getName());
				}
			}
		}
		return columns;
	}

	private static class Column {
		final String name;
		final String type;
		final int version;

		Column(String name, String type, int version) {
			this.name = name;
			this.type = type;
			this.version = version;
		}
	}
}
