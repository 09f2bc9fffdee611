/*
 * Stores favourite entries in a SQLite table keyed by user name, type id and item id, each row
 * holding one content string. Each instance is bound to one user name, and every query and write
 * filters on it, so instances for different users share the file but not rows. Each method opens
 * the database, runs one statement and closes it before returning.
 */
package com.zalrorix.b2b.menhu3.service.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites, kept in SQLite: one list per user name and type, each entry the contents of
 * one favoured item (implementId).
 */
public class FavorDBUtil extends SQLiteOpenHelper {

	private static final String DB_NAME = "favor.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "favor";
	private static final String WHERE_LIST = "user_name = ? AND type_id = ?";
	/**
	 * WHERE_ITEM extends WHERE_LIST, so its arguments must be user name, type id, then item id.
	 */
	private static final String WHERE_ITEM = WHERE_LIST + " AND implement_id = ?";

	private String userName;

	private FavorDBUtil(Context context, String userName) {
		super(context, DB_NAME, null, DB_VERSION);
		this.userName = userName;
	}

	public static FavorDBUtil newInstance(Context context, String userName) {
		return new FavorDBUtil(context, userName);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The three-column primary key is what lets saveList's replace overwrite an existing entry
		// instead of adding a second row.
		db.execSQL("CREATE TABLE " + TABLE + " (user_name TEXT NOT NULL, type_id INTEGER NOT NULL,"
				+ " implement_id INTEGER NOT NULL, contents TEXT,"
				+ " PRIMARY KEY (user_name, type_id, implement_id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Keeps the item's contents, replacing what was kept for it before. */
	public boolean saveList(int typeId, long implementId, String contents) {
		ContentValues values = new ContentValues();
		values.put("user_name", userName);
		values.put("type_id", typeId);
		values.put("implement_id", implementId);
		values.put("contents", contents);
		SQLiteDatabase db = getWritableDatabase();
		try {
			// replace returns -1 on failure, so false means the row was not written.
			return db.replace(TABLE, null, values) != -1;
		} finally {
			db.close();
		}
	}

	/** The contents of the type's favourites, in the order they were kept. */
	public List<String> getList(int typeId) {
		List<String> list = new ArrayList<String>();
		SQLiteDatabase db = getReadableDatabase();
		try {
			// Ordering by rowid gives insertion order; SQLite's replace deletes the old row and
			// inserts a new one, so a re-saved item moves to the end.
			Cursor cursor = db.query(TABLE, new String[] { "contents" }, WHERE_LIST,
					new String[] { userName, String.valueOf(typeId) }, null, null, "rowid");
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0));
			}
			cursor.close();
		} finally {
			db.close();
		}
		return list;
	}

	public boolean remove(int typeId, long implementId) {
		return delete(WHERE_ITEM, userName, String.valueOf(typeId), String.valueOf(implementId));
	}

	public boolean removeList(int typeId) {
		return delete(WHERE_LIST, userName, String.valueOf(typeId));
	}

	public boolean isExist(int typeId, long implementId) {
		SQLiteDatabase db = getReadableDatabase();
		try {
			Cursor cursor = db.query(TABLE, new String[] { "contents" }, WHERE_ITEM, new String[] {
					userName, String.valueOf(typeId), String.valueOf(implementId) }, null, null, null);
			// moveToFirst is true only when at least one row matches.
			boolean exist = cursor.moveToFirst();
			cursor.close();
			return exist;
		} finally {
			db.close();
		}
	}

	/** True when a row was removed. */
	private boolean delete(String where, String... args) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			// delete returns the number of rows removed, so no match gives false.
			return db.delete(TABLE, where, args) > 0;
		} finally {
			db.close();
		}
	}
}
