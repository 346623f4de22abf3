/*
 * Each constant maps to the literal SQL identifier returned by getValue: TABLE_NAME names the
 * table and the rest name its columns. The strings must therefore match the names the table was
 * created with.
 */
package com.lanvivia.usaidapp.utils;

/**
 * The table and column names of the Alert table that AlertDatabaseHelper creates.
 */
public enum AlertColumns {
	TABLE_NAME("Alert"),
	ALERT_ID("Alert_ID"),
	ALERT_DATE("Alert_Date"),
	ALERT_IDENTIFIER("Alert_Identifier"),
	MESSAGE_EN("Message_en");

	private final String value;

	AlertColumns(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
