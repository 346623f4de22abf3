/*
 * Adds, lists and deletes rows of the alert table through the inherited helper, and takes table
 * and column names from AlertColumns. Each public method opens a handle into the shared database
 * field, runs one statement or query, and closes that handle before it returns. When no handle can
 * be opened, a method returns false or null instead of throwing.
 */
package com.lanvivia.usaidapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lanvivia.usaidapp.model.QuestionSummary;
import com.lanvivia.usaidapp.utils.AlertColumns;

import java.util.ArrayList;

public class AlertStore extends AlertDatabaseHelper{
	public AlertStore(Context context) {
		super(context);
	}

	/**
	 * An SQLException while opening is printed and swallowed; the boolean only reports whether the
	 * field holds a handle afterwards.
	 */
	private boolean openReadable() {
        try {
            database = getDatabase(SQLiteDatabase.OPEN_READONLY);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
		return null != database;
	}

	private boolean openWritable() {

        try {
            database = getDatabase(SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null != database;
	}

	/**
	 * Only the identifier and the English message are written; Alert_ID and Alert_Date come from
	 * column defaults. insert gives -1 on failure, so true means one row was added.
	 */
	public boolean insertAlert(int alertIdentifier, String message) {
		if (!openWritable()) {
			return false;
		}
		ContentValues values = new ContentValues();
		values.put(AlertColumns.ALERT_IDENTIFIER.getValue(), alertIdentifier);
		values.put(AlertColumns.MESSAGE_EN.getValue(),message);
		long id = database.insert(AlertColumns.TABLE_NAME.getValue(), null, values);
		database.close();
		return id != -1;
	}


    public boolean deleteByIdentifier(String alertIdentifier) {
        if (!openReadable())
            return false;
        // The identifier is bound as a string argument and every matching row is removed; the
        // method returns true only if at least one row was removed.
        int deletedRows = database.delete(AlertColumns.TABLE_NAME.getValue(), AlertColumns.ALERT_IDENTIFIER.getValue() + "=?", new String[]{String.valueOf(alertIdentifier)});
        database.close();
        return deletedRows > 0;
    }
    public boolean deleteByIdentifierAndId(String alertIdentifier, int alertId) {
        if (!openReadable())
            return false;
        // Both conditions must hold. The identifier is bound as an argument, while the int id is
        // appended to the clause text.
        int deletedRows = database.delete(AlertColumns.TABLE_NAME.getValue(), AlertColumns.ALERT_IDENTIFIER.getValue() + "=?" + " and " + AlertColumns.ALERT_ID.getValue() + "=" + alertId, new String[]{String.valueOf(alertIdentifier)});
        database.close();
        return deletedRows > 0;
    }


	/**
	 * Returns null when no handle opens, otherwise a list that is empty when nothing matches. Each
	 * row fills one QuestionSummary: id from the row id, count from the identifier, title from the
	 * English message and category from the date text.
	 */
	public ArrayList<QuestionSummary> getAlertsByIdentifier(int alertIdentifier) {
		if (!openReadable()) {
			return null;
		}

		ArrayList<QuestionSummary> alerts = new ArrayList<>();
		QuestionSummary alert;

		Cursor cursor = database.query(AlertColumns.TABLE_NAME.getValue(),
                new String[] {
						AlertColumns.ALERT_ID.getValue(),
						AlertColumns.ALERT_IDENTIFIER.getValue(),
						AlertColumns.MESSAGE_EN.getValue(),
						AlertColumns.ALERT_DATE.getValue()
				},
				AlertColumns.ALERT_IDENTIFIER.getValue() + "=" + alertIdentifier, null, null,
				null, null);

		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				alert = new QuestionSummary();
				alert.setId(cursor.getInt(cursor.getColumnIndex(AlertColumns.ALERT_ID.getValue())));
				alert.setCount(cursor.getInt(cursor.getColumnIndex(AlertColumns.ALERT_IDENTIFIER.getValue())));
				alert.setTitle(cursor.getString(cursor.getColumnIndex(AlertColumns.MESSAGE_EN.getValue())));
				alert.setCategory(cursor.getString(cursor.getColumnIndex(AlertColumns.ALERT_DATE.getValue())));
				alerts.add(alert);
			}
		}
		// The cursor and the handle are closed before returning, so the list holds only values
		// already read from them.
		cursor.close();
		database.close();
		return alerts;
	}
}
