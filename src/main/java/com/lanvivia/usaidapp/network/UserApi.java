/*
 * Handles account requests: asking the server to send a password to a mobile number, checking a
 * number and password, and registering a new farmer. sendPassword and authenticate turn the
 * server's one-line reply code into an ErrorMessage text, while addFarmer returns the reply line
 * itself. All three return the connection time-out text on I/O failure. Each call builds its own
 * client with 30-second connect and read time-outs and shuts it down in finally. authenticate also
 * sends the Firebase id kept in the default shared preferences.
 */
package com.lanvivia.usaidapp.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanvivia.usaidapp.utils.ErrorMessage;
import com.lanvivia.usaidapp.constants.ParamKeys;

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

public class UserApi {


    /**
     * Returns an empty string when no "Firebase_Id" preference exists, so authenticate still sends
     * that parameter, with an empty value.
     */
    private static String getFirebaseId(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String firebaseId = prefs.getString("Firebase_Id", "");
		return firebaseId;
	}


	public static String sendPassword(String userName, Context context) {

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
			List<NameValuePair> params = new ArrayList<NameValuePair>(1);
			params.add(new BasicNameValuePair(ParamKeys.USER_NAME.getKey(), userName));

			String param = URLEncodedUtils.format(params, "UTF-8");

			String getUrl = "http://api.agri-portal.example/farmapi/api/SendPassword?" + param;

			HttpGet httpGet = new HttpGet(getUrl);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpResponse.getEntity().getContent()));
			String response = reader.readLine();
			// Prints the raw reply code to standard output before it is mapped.
			System.out.println("UserAuthenticationApi " + response);
			// A reply of "1" maps to PASSWORD_SENT and "2" maps to MORE_THANK_THREE_SMS. Anything
			// else, including null from an empty body, maps to ERROR.
			if ("1".equalsIgnoreCase(response)) {
				errorMsg = ErrorMessage.PASSWORD_SENT.getMessage();
			} else if ("2".equalsIgnoreCase(response)) {
				errorMsg = ErrorMessage.MORE_THANK_THREE_SMS.getMessage();
			} else {
				errorMsg = ErrorMessage.ERROR.getMessage();
			}
		} catch (IOException e) {
			e.printStackTrace();
			errorMsg = ErrorMessage.CONNECTION_TIME_OUT_MSG.getMessage();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return errorMsg;
	}

	public static String authenticate(String mobileNumber, String password,Context context) {

		// Read before the request is built so the id can go out as the third query parameter.
		String firebaseId=UserApi.getFirebaseId(context);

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

			List<NameValuePair> params = new ArrayList<NameValuePair>(1);
			params.add(new BasicNameValuePair(ParamKeys.USER_NAME.getKey(), mobileNumber));
			params.add(new BasicNameValuePair(ParamKeys.PASSWORD.getKey(), password));
			params.add(new BasicNameValuePair(ParamKeys.FIREBASE_ID.getKey(), firebaseId));
			String param = URLEncodedUtils.format(params, "UTF-8");
			String getUrl = "http://api.agri-portal.example/FARMAPI/api/Authenticate?" + param;

			HttpGet httpGet = new HttpGet(getUrl);

			HttpResponse httpResponse = httpClient.execute(httpGet);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpResponse.getEntity().getContent()));
			String response = reader.readLine();


			// Only a first line equal to "TRUE", ignoring case, counts as success. For example,
			// "true" succeeds but "1" does not.
			if ("TRUE".equalsIgnoreCase(response)) {
				errorMsg = ErrorMessage.USER_AUTHENTICATED.getMessage();
			} else {
				errorMsg = ErrorMessage.ERROR.getMessage();
			}
		} catch (IOException e) {
			e.printStackTrace();
			errorMsg = ErrorMessage.CONNECTION_TIME_OUT_MSG.getMessage();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return errorMsg;
	}



	/**
	 * Sends every field as a query value on a GET. It returns the first reply line unchanged, or
	 * null for an empty body, and leaves its meaning to the caller.
	 */
	public static String addFarmer(String mobNo, String firstName,
			String lastName, String state, String district, String tehsil,
			String center, String village, String farmerType) {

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

		String response = null;
		try {
			List<NameValuePair> basicNameValuePairs = new ArrayList<NameValuePair>(
					1);

			basicNameValuePairs.add(new BasicNameValuePair("mobile", mobNo));
			basicNameValuePairs.add(new BasicNameValuePair("name", firstName));
			// lastName goes out under the "fname" key and center under "station", so these keys do
			// not follow the parameter names.
			basicNameValuePairs.add(new BasicNameValuePair("fname", lastName));
			basicNameValuePairs.add(new BasicNameValuePair("state", state));
			basicNameValuePairs.add(new BasicNameValuePair("district", district));
			basicNameValuePairs.add(new BasicNameValuePair("tehsil", tehsil));
			basicNameValuePairs.add(new BasicNameValuePair("station", center));
			basicNameValuePairs.add(new BasicNameValuePair("village", village));
			basicNameValuePairs.add(new BasicNameValuePair("occupation", farmerType));
			String param = URLEncodedUtils
					.format(basicNameValuePairs, "UTF-8");

			String getUrl = "http://api.agri-portal.example/FARMAPI/api/AddFarmer?" + param;

			HttpGet httpGet = new HttpGet(getUrl);

			HttpResponse httpResponse = httpClient.execute(httpGet);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpResponse.getEntity().getContent()));
			response = reader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
			// Returning from inside catch still runs finally, so the client is shut down on
			// failure too.
			return ErrorMessage.CONNECTION_TIME_OUT_MSG.getMessage();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return response;

	}

}
