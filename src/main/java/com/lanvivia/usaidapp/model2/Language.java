/*
 * Lists eight languages in the same order as the alert table's message columns.
 */
package com.lanvivia.usaidapp.model2;

public enum Language {
	ENGLISH, HINDI, GUJARATI, PUNJABI, MARATHI, ORIYA, TELUGU, KANNADA;
}
