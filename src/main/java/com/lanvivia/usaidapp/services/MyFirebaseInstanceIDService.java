/*
 * Reacts to a refreshed Firebase registration token by saving it under Firebase_Id in the default
 * shared preferences, then re-authenticating the stored user in the background. The task logs in
 * through ApiFacade with the saved user name and password. When the result is the
 * user-authenticated message, the application sets up push for that user name and its registrar
 * registers the device, with empty callbacks. The outcome string is only logged.
 */
package com.lanvivia.usaidapp.services;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.lanvivia.usaidapp.PushApplication;
import com.lanvivia.usaidapp.network.ApiFacade;
import com.lanvivia.usaidapp.utils.ErrorMessage;
import com.lanvivia.usaidapp.utils.NetworkUtils;

import org.jboss.aerogear.android.core.Callback;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);
        sendTokenToServer(refreshedToken);
    }

    private void sendTokenToServer(String token) {
        Log.d("MyFirebaseIIDService",token);
        // The token is saved before any network work, so it is kept even when authentication later
        // fails or there is no connection.
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(MyFirebaseInstanceIDService.this).edit();
        preferences.putString("Firebase_Id", token);
        preferences.apply();
        SharedPreferences prefs = getSharedPreferences("SKYMET_DISEASE_ALERT", MODE_PRIVATE);
        // Either value is null when nothing was stored under that key, and it is passed on as is.
        String userName = prefs.getString("USERNAME", null);
        String password = prefs.getString("PASSWORD", null);
        // The task reads params[0] as the user name and params[1] as the password, so this order
        // matters.
        new TokenRegistrationTask().execute(userName, password);
    }

    public class TokenRegistrationTask extends AsyncTask<String,String,String> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Without a connection, the server is not contacted and the NO_INTERNET message is
            // returned.
            if(NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                String result = ApiFacade.authenticate(params[0], params[1], getApplicationContext());
                // Any result other than the USER_AUTHENTICATED text skips push setup and is handed
                // unchanged to onPostExecute.
                if (result.equals(ErrorMessage.USER_AUTHENTICATED.getMessage())) {
                    PushApplication app = (PushApplication) getApplication();
                    app.registerPush(params[0]);
                    app.getPushRegistrar().register(getApplicationContext(), new Callback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {

                        }

                        @Override
                        public void onFailure(Exception e) {

                        }

                    });
                }
                return result;
            }
            return ErrorMessage.NO_INTERNET.getMessage();
        }

        @Override
        protected void onPostExecute(String feed) {
            super.onPostExecute(feed);
            Log.i("MyFirebaseIIDService", feed+" ");
        }
    }
}
