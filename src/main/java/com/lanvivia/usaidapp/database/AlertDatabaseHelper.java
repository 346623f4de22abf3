/*
 * Opens the alert database and, on first use, creates its one Alert table: an auto-numbered id, a
 * date that defaults to local time, a numeric identifier that defaults to 1, a required English
 * message and seven optional messages in other languages. Subclasses get handles through
 * getDatabase and keep them in the protected database field. onUpgrade only logs, so raising the
 * version leaves an existing table as it is.
 */
package com.lanvivia.usaidapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

abstract class AlertDatabaseHelper extends SQLiteOpenHelper{

	private final Context context;
	protected SQLiteDatabase database;
	
	public AlertDatabaseHelper(Context context) {
		this(context,"skymitra_DB.db", null, 1);
	}

	public AlertDatabaseHelper(Context context, String dbName,  SQLiteDatabase.CursorFactory factory, int dbVersion) {
		super(context, dbName, factory, dbVersion);
		this.context = context;
    }

	
	/**
	 * Maps an open flag to one of the helper's handles: OPEN_READONLY gives the readable one and
	 * OPEN_READWRITE the writable one. Any other flag, such as OPEN_CREATE, gives null.
	 */
	public SQLiteDatabase getDatabase(int flag) {
		if (flag == SQLiteDatabase.OPEN_READONLY) {
			return getReadableDatabase();
		} else if (flag == SQLiteDatabase.OPEN_READWRITE) {
			return getWritableDatabase();
		}
		return null;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		System.out.println("database cration initialy");
		db.execSQL(
				"CREATE TABLE \"Alert\" (" +
						"\"Alert_ID\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," +
						"\"Alert_Date\" DATETIME DEFAULT (DATETIME(CURRENT_TIMESTAMP, 'LOCALTIME')) ," +
						"\"Alert_Identifier\" INTEGER DEFAULT (1), " +
						"\"Message_en\" TEXT NOT NULL , " +
						"\"Message_hi\" TEXT , " +
						"\"Message_gu\" TEXT, " +
						"\"Message_pa\" TEXT , " +
						"\"Message_mr\" TEXT, " +
						"\"Message_or\" TEXT, " +
						"\"Message_te\" TEXT, " +
						"\"Message_kn\" TEXT)"
				);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("database upgraded from version " + oldVersion +" to "+ newVersion);
	}
}
