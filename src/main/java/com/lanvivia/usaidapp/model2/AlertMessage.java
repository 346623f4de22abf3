/*
 * Holds one alert's text, identifier and id in public mutable fields; the constructor takes the
 * message first and the id last.
 */
package com.lanvivia.usaidapp.model2;

public class AlertMessage {
	public int alertId;
	public String message;
	public int identifier;
	public AlertMessage(String message,int identifier, int alertId) {
		super();
		this.alertId = alertId;
		this.message=message;
		this.identifier=identifier;
	}
	public void setMessage(String msg) {
		message=msg;
	}
	
}
