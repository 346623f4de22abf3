/*
 * Launcher screen that either skips straight to MainActivity, when the shared preferences file
 * already holds the authenticated flag, or shows the login form. Both the login button and the
 * forgot-password link run a LoginTask with the typed mobile number. The task checks connectivity
 * and calls ApiFacade off the main thread. Back on the main thread it compares the reply text with
 * ErrorMessage.USER_AUTHENTICATED. Only that match writes the flag and the mobile number as
 * USERNAME, so the next launch takes the shortcut; any other reply, including the offline message,
 * is shown in a dialog.
 */
package com.lanvivia.usaidapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanvivia.usaidapp.network.ApiFacade;
import com.lanvivia.usaidapp.utils.DialogUtils;
import com.lanvivia.usaidapp.utils.ErrorMessage;
import com.lanvivia.usaidapp.utils.NetworkUtils;

/**
 * Launcher. A user already authenticated goes straight on to MainActivity; otherwise the mobile
 * number and password are checked with the server.
 */
public class LoginActivity extends Activity {

	private Context context;
	private EditText mobileField;
	private EditText passwordField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		SharedPreferences settings = getSharedPreferences("SKYMET_DISEASE_ALERT", 0);
		// The check runs before setContentView, so an authenticated user never inflates the login
		// layout; the return keeps the field lookups and listeners below from being set up on a
		// finishing activity.
		if (settings.getBoolean("isUserAuthenticated", false)) {
			startActivity(new Intent(context, MainActivity.class));
			finish();
			return;
		}

		setContentView(R.layout.activity_login);
		mobileField = (EditText) findViewById(R.id.txt_login_mobile);
		passwordField = (EditText) findViewById(R.id.txt_login_password);

		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new LoginTask(false).execute(mobileField.getText().toString(), passwordField.getText().toString());
			}
		});
		findViewById(R.id.txt_forgot_password).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only the mobile number is passed, so params has one element and doInBackground
				// must not read params[1] in this mode.
				new LoginTask(true).execute(mobileField.getText().toString());
			}
		});
		findViewById(R.id.txt_new_user).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(context, SignupActivity.class));
			}
		});
	}

	/**
	 * Authenticates with params mobile number and password, or asks for the password to be sent
	 * to the mobile number.
	 */
	public class LoginTask extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog;
		boolean forgotPassword;
		String mobileNumber;

		public LoginTask(boolean forgotPassword) {
			this.forgotPassword = forgotPassword;
		}

		@Override
		protected String doInBackground(String... params) {
			if (!NetworkUtils.isOnline(context)) {
				return ErrorMessage.NO_INTERNET.getMessage();
			}
			// Kept in a field because onPostExecute receives only the reply text, yet must store
			// the number as USERNAME.
			mobileNumber = params[0];
			if (forgotPassword) {
				return ApiFacade.sendPassword(mobileNumber, context);
			}
			return ApiFacade.authenticate(mobileNumber, params[1], context);
		}

		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", context.getString(R.string.dialog_progress_loading), true);
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			} catch (Exception e) {
			}

			// Success is recognised by exact text equality with the enum message, so
			// ApiFacade.authenticate must return exactly that text; the password-sent reply falls
			// into the else branch and is shown as a message.
			if (result.equals(ErrorMessage.USER_AUTHENTICATED.getMessage())) {
				getSharedPreferences("SKYMET_DISEASE_ALERT", 0).edit()
						.putBoolean("isUserAuthenticated", true)
						.putString("USERNAME", mobileNumber).commit();
				startActivity(new Intent(context, MainActivity.class));
				finish();
			} else {
				DialogUtils.showMessage(context, result);
			}
		}
	}
}
