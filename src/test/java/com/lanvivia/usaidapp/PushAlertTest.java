/*
 * Checks that pushed messages become stored alerts and notifications that open the matching
 * screen. home stores a login and returns the controller so the test can pause and stop
 * MainActivity. push builds a Bundle with alert and alert_identifier and passes it to
 * RegistrarManager.deliver as an arriving message. tap finds the notification by its content text,
 * starts MainActivity with the intent saved in its content PendingIntent, and returns the text of
 * that screen.
 */
package com.lanvivia.usaidapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.lanvivia.usaidapp.utils.CacheHelper;

import org.jboss.aerogear.android.unifiedpush.RegistrarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushAlertTest {

    static ActivityController<MainActivity> home(String mobile) throws Exception {
        TestSupport.logIn(mobile);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> main.get().getFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
        return main;
    }

    private static void push(String alert, String identifier) {
        Bundle message = new Bundle();
        message.putString("alert", alert);
        message.putString("alert_identifier", identifier);
        RegistrarManager.deliver(RuntimeEnvironment.getApplication(), message);
    }

    /** The screen a tap on the notification of text opens (earlier tests' activities may post too). */
    private static String tap(NotificationManager manager, String text) throws Exception {
        Notification notification = null;
        // Each match overwrites the last, so the final matching notification in the list wins;
        // with no match notification stays null and the next statement throws a
        // NullPointerException.
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            notification = text.equals(shadowOf(posted).getContentText()) ? posted : notification;
        }
        MainActivity shown = Robolectric.buildActivity(MainActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        TestSupport.waitFor(() -> shown.getFragmentManager().findFragmentById(R.id.content_frame) != null);
        return TestSupport.screen(shown);
    }

    @Test
    public void pushedAlertsAreStoredNotifiedAndOpenTheirSection() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = home("9866600001");
        push("Heavy rain tomorrow", "weather");
        // With the activity running, the first alert must show up in CacheHelper's list 2 before
        // the activity is paused and stopped.
        TestSupport.waitFor(() -> !CacheHelper.loadList(app, 2).isEmpty());
        // The second push arrives while MainActivity is stopped, so a notification is expected
        // both in the foreground and in the background.
        main.pause().stop();
        push("Late blight risk", "Potato_Notification");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The identifier chooses the screen: "weather" opens Weather Alert and
        // "Potato_Notification" opens Disease Advisory, each showing the alert text and the
        // station name.
        assertTrue(tap(manager, "Heavy rain tomorrow").matches("(?s).*Weather Alert\n  Heavy rain tomorrow.*Haveli AWS.*"));
        assertTrue(tap(manager, "Late blight risk").matches("(?s).*Disease Advisory\n  Late blight risk.*Haveli AWS.*"));
    }
}
