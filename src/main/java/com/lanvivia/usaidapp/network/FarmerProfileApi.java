/*
 * Fetches a farmer's profile for a mobile number and language with one HTTP GET and returns the
 * whole body as text. Every line read is appended with a trailing newline, so a one-line body
 * comes back ending in "\n". On any I/O failure the caller receives the connection time-out text
 * instead of a body.
 */
package com.lanvivia.usaidapp.network;

import com.lanvivia.usaidapp.utils.ErrorMessage;
import com.lanvivia.usaidapp.constants.ParamKeys;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class FarmerProfileApi {

	public static String getFarmerDetails(final String mobileNumber,String language) {
		System.out.println("ProfileApi http://api.agri-portal.example/FARMAPI/api/FarmerDetails?" + ParamKeys.USER_NAME.getKey() + "=" +mobileNumber+"&language="+language);
		HttpGet request = new HttpGet("http://api.agri-portal.example/FARMAPI/api/FarmerDetails?" + ParamKeys.USER_NAME.getKey() + "=" +mobileNumber+"&language="+language);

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
		// Set only in the catch block; on success the try block returns before reaching it.
		String errorMsg = null;
		httpClient.setParams(httpParameters);
		HttpResponse httpResponse;

		try {
			// Blocks for up to 30 s while connecting and up to 30 s between reads. Exceeding
			// either limit throws an IOException, which ends in the time-out text.
			httpResponse = httpClient.execute(request);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpResponse.getEntity().getContent()));
			StringBuilder builder = new StringBuilder();
			for (String line = null; (line = reader.readLine()) != null;) {
				builder.append(line).append("\n");
			}
			return builder.toString();

		} catch (IOException e) {
			e.printStackTrace();

			errorMsg = ErrorMessage.CONNECTION_TIME_OUT_MSG.getMessage();
		}
		return errorMsg;
	}

}
