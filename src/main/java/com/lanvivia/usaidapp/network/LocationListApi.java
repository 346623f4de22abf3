/*
 * Each public method builds a relative path, appending the numeric id as a query parameter, and
 * hands it to fetch. fetch performs a blocking HTTP GET against the fixed API base and returns the
 * first line of the body. A network failure comes back as the CONNECTION_TIME_OUT_MSG text instead
 * of an exception, so callers must compare the result with that message before parsing it as JSON.
 * Because each call can block up to the timeouts, it belongs on a background thread.
 */
package com.lanvivia.usaidapp.network;

import com.lanvivia.usaidapp.utils.ErrorMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The location lists of the sign-up screen: the states, the districts of a state, the talukas of a
 * district and the stations of a taluka, each as the server's JSON reply.
 */
public class LocationListApi {

	public static String getStates() {
		return fetch("States");
	}

	public static String getDistricts(int stateId) {
		return fetch("Districts?state=" + stateId);
	}

	public static String getTalukas(int districtId) {
		return fetch("Talukas?district=" + districtId);
	}

	public static String getStations(int talukaId) {
		return fetch("Stations?taluka=" + talukaId);
	}

	private static String fetch(String path) {
		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
		// Set the default socket timeout (SO_TIMEOUT) in milliseconds.
		HttpConnectionParams.setSoTimeout(httpParameters, 30000);

		DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
		try {
			HttpGet httpGet = new HttpGet("http://api.agri-portal.example/FARMAPI/api/" + path);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpResponse.getEntity().getContent()));
			// Only one line is read, so the reply is expected to be a single-line JSON document.
			return reader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
			return ErrorMessage.CONNECTION_TIME_OUT_MSG.getMessage();
		}
	}
}
