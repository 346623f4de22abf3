/*
 * Checks one flow: from a logged-in home screen, the drawer's LOG_OUT row finishes the activity
 * and clears the stored authentication flag and USERNAME. A later start from the launcher intent
 * must then stay on LoginActivity and show the login button.
 */
package com.lanvivia.usaidapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ExpandableListView;

import com.lanvivia.usaidapp.utils.MenuSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

    @Test
    public void logOutClearsTheUserAndTheNextStartShowsTheLoginForm() throws Exception {
        MainActivity activity = LanguageTest.home("9833380002");
        ExpandableListView list = activity.findViewById(R.id.left_drawer_list);
        int logOut = MenuSection.LOG_OUT.ordinal();
        // No row view is passed; the flat position and its id alone pick the LOG_OUT entry.
        list.performItemClick(null, logOut, list.getItemIdAtPosition(logOut));

        assertTrue(activity.isFinishing());
        SharedPreferences prefs = activity.getSharedPreferences("SKYMET_DISEASE_ALERT", 0);
        // The default of true makes this pass only when the flag is stored as false, not when it
        // is merely absent.
        assertFalse(prefs.getBoolean("isUserAuthenticated", true));
        assertNull(prefs.getString("USERNAME", null));

        Context context = activity.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Not finishing shows LoginActivity did not forward to MainActivity, as it does for an
        // authenticated user.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.btn_login).isShown());
    }
}
