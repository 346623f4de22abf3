/*
 * Robolectric tests of the two Firebase services against the stub server. The messaging tests pass
 * a data bundle with a message, an image address and an AnotherActivity flag to handleIntent, then
 * read back notification 0. The token tests log a user in, trigger onTokenRefresh and check the
 * saved token. They then check for the authenticate request and the push registration, or for
 * their absence when offline.
 */
package com.lanvivia.usaidapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lanvivia.usaidapp.services.MyFirebaseInstanceIDService;
import com.lanvivia.usaidapp.services.MyFirebaseMessagingService;
import com.lanvivia.usaidapp.utils.ErrorMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServicesTest {

    private Notification receive(String image) {
        Bundle data = new Bundle();
        data.putString("message", "Heavy rain tonight");
        // The picture is fetched from the stub server's files path, so the file must exist there
        // before receive runs.
        data.putString("image", "http://api.agri-portal.example/files/" + image);
        data.putString("AnotherActivity", "True");
        // handleIntent is called directly on a created service, bypassing Firebase delivery; the
        // notification is expected to exist as soon as it returns.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().handleIntent(new Intent().putExtras(data));
        Notification notification = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Heavy rain tonight", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        return notification;
    }

    @Test
    public void messagePostsItsPictureAndOpensMain() throws Exception {
        // A 40 by 30 PNG is written into the directory startServer returns; the width 40 read back
        // from EXTRA_PICTURE shows that the downloaded image was attached.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png",
                TestSupport.startServer().resolve("rain.png").toFile());
        Notification notification = receive("rain.png");
        assertEquals(40, ((Bitmap) notification.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
        // The tap intent must open MainActivity and carry the AnotherActivity extra through
        // unchanged.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("True", intent.getStringExtra("AnotherActivity"));
    }

    @Test
    public void messageWhosePictureCannotBeFetchedStillNotifies() throws Exception {
        TestSupport.startServer();
        // A failed download leaves EXTRA_PICTURE empty, but the notification is still posted, and
        // the request log confirms that the fetch was attempted.
        assertNull(receive("missing.png").extras.getParcelable(Notification.EXTRA_PICTURE));
        assertTrue(StubServer.requests.contains("/files/missing.png"));
    }

    private String refreshToken(String mobile) throws Exception {
        TestSupport.logIn(mobile);
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        // The refreshed token must be saved under Firebase_Id in the default preferences, not in
        // the login preferences file.
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("Firebase_Id", null));
        return token;
    }

    @Test
    public void tokenRefreshAuthenticatesWithTheTokenAndRegistersPush() throws Exception {
        String token = refreshToken("9833300001");
        PushApplication app = (PushApplication) RuntimeEnvironment.getApplication();
        // Registration finishes asynchronously, so the wait polls until a registrar exists with
        // the logged-in mobile number as its alias and reports registered.
        TestSupport.waitFor(() -> app.getPushRegistrar() != null && app.getPushRegistrar().alias.equals("9833300001")
                && app.getPushRegistrar().registered);
        // The authenticate call must send USER_NAME first and FIREBASE_ID last; the parameters
        // between them are not checked.
        assertTrue(StubServer.requests.stream().anyMatch(r -> r.startsWith("/FARMAPI/api/Authenticate?USER_NAME=9833300001&")
                && r.endsWith("&FIREBASE_ID=" + token)));
    }

    @Test
    public void tokenRefreshWithNoNetworkSendsNothing() throws Exception {
        // Clearing the active network makes isOnline false, so the service logs the NO_INTERNET
        // text followed by a space instead of calling the server, while the token is still saved.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        refreshToken("9833300002");
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("MyFirebaseIIDService").stream()
                .anyMatch(log -> log.msg.equals(ErrorMessage.NO_INTERNET.getMessage() + " ")));
        assertFalse(StubServer.requests.stream().anyMatch(r -> r.contains("Authenticate?USER_NAME=9833300002")));
    }
}
