/*
 * Plain constants with no data; the order follows the drill-down from state to station, with
 * registration last.
 */
package com.lanvivia.usaidapp.util;

/**
 * The request a SignupActivity.DataTask makes: one of the location lists, or the registration.
 */
public enum RequestType {
	STATE, DISTRICT, TALUKA, STATION, REGISTER
}
