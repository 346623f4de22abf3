/*
 * At process start, passes the "SERIF" typeface name and a bundled Oriya font path to
 * NetworkUtils.overrideFont. It also offers two helpers around one AeroGear UnifiedPush registrar
 * named "myPushRegistar": registerPush configures that registrar and getPushRegistrar looks it up
 * by the same name.
 */
package com.lanvivia.usaidapp;

import android.app.Application;

import com.lanvivia.usaidapp.utils.NetworkUtils;

import org.jboss.aerogear.android.unifiedpush.PushRegistrar;
import org.jboss.aerogear.android.unifiedpush.RegistrarManager;
import org.jboss.aerogear.android.unifiedpush.gcm.AeroGearGCMPushConfiguration;

import java.net.URI;
import java.net.URISyntaxException;

public class PushApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		NetworkUtils.overrideFont(getApplicationContext(), "SERIF", "fonts/Lohit-Oriya.ttf");
	}

	public PushRegistrar getPushRegistrar() {
		return RegistrarManager.getRegistrar("myPushRegistar");
	}

	public void registerPush(String token) {

		AeroGearGCMPushConfiguration pushConfig = null;
		try {
			pushConfig = RegistrarManager.config("myPushRegistar", AeroGearGCMPushConfiguration.class);
			pushConfig.setPushServerURI(new URI("https://notifications.example:8443/ag-push/"));
			pushConfig.setSenderIds("YOUR_SENDER_ID");
			pushConfig.setVariantID("YOUR_VARIANT_ID");
			pushConfig.setSecret("YOUR_VARIANT_SECRET");
			// The caller's token becomes the alias that this registration is known by on the push
			// server.
			pushConfig.setAlias(token);
			pushConfig.asRegistrar();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

	}
}
