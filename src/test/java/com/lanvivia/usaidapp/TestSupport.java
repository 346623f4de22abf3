/*
 * Shared helpers for the app's Robolectric tests, all built on StubServer. startServer copies the
 * four CSV files into a temp folder once per JVM and serves it; logIn and withEmptyReplies call it
 * first, so tests need not. withEmptyReplies closes StubServer's sockets, answers port 80 with
 * empty bodies during the check, then restarts StubServer on the same folder, and its in-memory
 * farmers and forum persist across the swap. waitFor drives the main looper so that results posted
 * by background work land before a test reads them through dialogMessage or screen.
 */
package com.lanvivia.usaidapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.lanvivia.usaidapp.location.WeatherLocation;
import com.sun.net.httpserver.HttpServer;
import com.lanvivia.usaidapp.network.ApiFacade;

import org.junit.function.ThrowingRunnable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server once for the test run, on a copy of stubs/data that tests may add
 * to, and waits for the app's background tasks.
 */
class TestSupport {
    /**
     * Null until the first startServer, then the temp folder being served; the locations, readings
     * and forecast files are reread on each request, so rows a test writes there show up at once.
     */
    static Path data;

    static synchronized Path startServer() throws Exception {
        if (data == null) {
            data = Files.createTempDirectory("stub-data");
            for (String name : new String[]{"locations.csv", "readings.csv", "forecast.csv", "forum.csv"}) {
                Files.copy(Paths.get("stubs/data", name), data.resolve(name));
            }
            StubServer.start(data, Paths.get("target/stub-server.p12"));
        }
        return data;
    }

    /** Runs the check while the farmer API answers every request with an empty body. */
    static void withEmptyReplies(ThrowingRunnable check) throws Throwable {
        startServer();
        StubServer.stop();
        // Binds only because StubServer.stop freed port 80; ports 8081 and 443 stay closed until
        // the finally block restarts StubServer.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        empty.createContext("/", exchange -> {
            // A length of -1 means no body, so every request gets status 200 and nothing to read.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        try {
            check.run();
        } finally {
            empty.stop(0);
            StubServer.start(data, Paths.get("target/stub-server.p12"));
        }
    }

    /** Runs the main looper until the condition holds; background tasks run meanwhile. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 25 ms, about ten seconds; the sleep gives background threads time
        // to post work that the next idle runs.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The message of the dialog shown last, once it shows. */
    static String dialogMessage() throws InterruptedException {
        // A ProgressDialog is also an AlertDialog, so it is skipped in order to wait for the
        // message dialog that follows it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * A farmer of Haveli AWS (station 1111, tehsil 111), signed up and logged in on this device,
     * in a process that has no location yet.
     */
    static void logIn(String mobile) throws Exception {
        startServer();
        WeatherLocation.Instance.setLocationManager(null);
        WeatherLocation.Instance.setLatitude(0);
        WeatherLocation.Instance.setLongitude(0);
        String password = ApiFacade.addFarmer(mobile, "Ravi", "Mohan", 1, 11, 111, 1111, "Wagholi", "Farmer");
        RuntimeEnvironment.getApplication().getSharedPreferences("SKYMET_DISEASE_ALERT", 0).edit()
                .putBoolean("isUserAuthenticated", true).putString("USERNAME", mobile).putString("PASSWORD", password).commit();
    }

    /** The texts shown on the activity's screen. */
    static String screen(Activity activity) {
        return AppStart.texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
    }
}
