package com.lanvivia.usaidapp;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void launcherShowsTheLoginForm() {
        LoginActivity activity = launch();
        assertTrue(activity.findViewById(R.id.txt_login_mobile).isShown());
        assertTrue(activity.findViewById(R.id.txt_login_password).isShown());
        assertTrue(activity.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void authenticatedUserGoesStraightToMain() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SKYMET_DISEASE_ALERT", 0).edit()
                .putBoolean("isUserAuthenticated", true).putString("USERNAME", "9800000001").commit();
        LoginActivity activity = launch();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
