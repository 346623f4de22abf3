package com.lanvivia.usaidapp;

import android.app.Application;

import com.lanvivia.usaidapp.utils.NetworkUtils;

import java.net.URI;
import java.net.URISyntaxException;

public class PushApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Replaces the SERIF typeface with a bundled Oriya font once, at application start, so it
		// applies app-wide.
		NetworkUtils.overrideFont(getApplicationContext(), "SERIF", "fonts/Lohit-Oriya.ttf");
	}

	public c.a.a.a.c.d getPushRegistrar() {
		return c.a.a.a.c.e.a("myPushRegistar");
	}

	public void registerPush(String token) {

		org.jboss.aerogear.android.unifiedpush.gcm.a_2 pushConfig = null;
		try {
			pushConfig = c.a.a.a.c.e.a("myPushRegistar", org.jboss.aerogear.android.unifiedpush.gcm.a_2.class);
			pushConfig.a(new URI("https://notifications.example:8443/ag-push/"));
			pushConfig.a(new String[] { "YOUR_SENDER_ID" });
			pushConfig.d("YOUR_VARIANT_ID");
			pushConfig.c("YOUR_VARIANT_SECRET");
			pushConfig.b(token);
			pushConfig.a();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

	}
}
