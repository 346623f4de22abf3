/*
 * Each constant carries the exact query parameter name that requests use, returned by getKey.
 */
package com.lanvivia.usaidapp.constants;

/**
 * Query parameter names of the farmer API.
 */
public enum ParamKeys {
	USER_NAME("USER_NAME"),
	PASSWORD("PASSWORD"),
	FIREBASE_ID("FIREBASE_ID");

	private final String key;

	ParamKeys(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
