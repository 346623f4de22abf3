/*
 * Reports one user activity, together with a mobile number and coordinates, by HTTP GET and turns
 * the reply into a status text. A first reply line of "TRUE", in any case, yields the
 * USER_AUTHENTICATED text. Any other reply yields the generic error text, and an I/O failure
 * yields the connection time-out text. The HTTP client is built for each call and shut down in
 * finally, so nothing is shared between calls.
 */
package com.lanvivia.usaidapp.network;

import com.lanvivia.usaidapp.utils.ErrorMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class LogEventApi
{

	public static String logEvent(String mobno, String Latitude,
			String Longitude, String activity) {

		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		// The default value is zero, that means the timeout is not used.
		int timeoutConnection = 30000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 30000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
		httpClient.setParams(httpParameters);
		String errorMsg = null;
		try {
			List<NameValuePair> basicNameValuePairs = new ArrayList<NameValuePair>(
					1);

			basicNameValuePairs.add(new BasicNameValuePair("mobile", mobno));

			basicNameValuePairs.add(new BasicNameValuePair("lat", Latitude));
			basicNameValuePairs.add(new BasicNameValuePair("lon", Longitude));

			basicNameValuePairs.add(new BasicNameValuePair("activity", activity));

			// Produces a query such as "mobile=98&lat=18.5&lon=73.8&activity=x", with every value
			// URL-encoded as UTF-8.
			String param = URLEncodedUtils
					.format(basicNameValuePairs, "UTF-8");

			String getUrl = "http://api.agri-portal.example/FARMAPI/api/LogEvent?" + param;

			HttpGet httpGet = new HttpGet(getUrl);

			HttpResponse httpResponse = httpClient.execute(httpGet);

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpResponse.getEntity().getContent()));

			// Only the first line is compared. An empty body gives null, which fails the match and
			// so yields the error text.
			String response = reader.readLine();

			if ("TRUE".equalsIgnoreCase(response)) {
				errorMsg = ErrorMessage.USER_AUTHENTICATED.getMessage();
			} else {
				errorMsg = ErrorMessage.ERROR.getMessage();
			}
		} catch (IOException e) {
			e.printStackTrace();
			errorMsg = ErrorMessage.CONNECTION_TIME_OUT_MSG.getMessage();
		} finally {
			// Runs after the return value is set, on both success and failure.
			httpClient.getConnectionManager().shutdown();
		}
		return errorMsg;
	}
}
