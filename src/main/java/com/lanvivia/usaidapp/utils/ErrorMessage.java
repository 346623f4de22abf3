/*
 * Each constant holds one fixed text, returned identically by getMessage and getText. Network
 * helpers return this text, and callers both compare it with equals and show it to the user.
 * Editing a text therefore changes both what is displayed and every comparison against it.
 */
package com.lanvivia.usaidapp.utils;

/**
 * Messages that stand in for a server reply. Callers tell them apart from data by comparing the
 * text, so each text is distinct and never looks like a reply.
 */
public enum ErrorMessage {
	NO_INTERNET("No internet connection, please check your network"),
	CONNECTION_TIME_OUT_MSG("Could not reach the server, please try again later"),
	ERROR("Error! Please check the details and try again"),
	USER_AUTHENTICATED("User authenticated"),
	PASSWORD_SENT("Password has been sent to your mobile number"),
	MORE_THANK_THREE_SMS("Password was already sent more than three times"),
	QUERY_POST_SUCCESS("Your query has been posted"),
	QUERY_POST_FAIL("Your query could not be posted"),
	ANS_POST_SUCCESS("Your answer has been posted"),
	ANS_POST_FAIL("Your answer could not be posted");

	private final String text;

	ErrorMessage(String text) {
		this.text = text;
	}

	public String getMessage() {
		return text;
	}

	public String getText() {
		return text;
	}
}
