/*
 * Exercises MainActivity's sections end to end against the stub server. Before each test a fresh
 * mobile number is taken from the static counter, a login is stored, GPS is enabled and a network
 * fix seeded; the activity is then built through an ActivityController, kept for recreate and
 * destroy, and the setup waits for HomeFragment. waitFor polls content_frame for a fragment class
 * and returns the fragment. writeReadings replaces readings.csv in TestSupport.data, the directory
 * the stub server is started from. Tests cover the home station, recreation, navigation and back
 * handling, live weather, the forecast tabs, event logging, location updates and a stopped server.
 */
package com.lanvivia.usaidapp;

import android.app.Fragment;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;

import com.lanvivia.usaidapp.location.WeatherLocation;
import com.lanvivia.usaidapp.network.ApiFacade;
import com.lanvivia.usaidapp.utils.ErrorMessage;
import com.lanvivia.usaidapp.utils.MenuSection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Counts the tests set up so far in this class, giving each a different mobile number.
     */
    private static int users;
    private String mobile;
    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    @Before
    public void startLoggedIn() throws Exception {
        // %05d pads the count to five digits, so a count of 3 gives 9844400003.
        mobile = "98444" + String.format("%05d", ++users);
        TestSupport.logIn(mobile);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // Keeping the controller lets tests recreate or destroy this same activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(HomeFragment.class);
    }

    private Fragment waitFor(Class<? extends Fragment> section) throws Exception {
        TestSupport.waitFor(() -> section.isInstance(activity.getFragmentManager().findFragmentById(R.id.content_frame)));
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void writeReadings(String lines) throws Exception {
        // Overwrites the whole file, so each call replaces all rows written before.
        Files.write(TestSupport.data.resolve("readings.csv"), lines.getBytes());
    }

    @Test
    public void homeShowsTheStationAndStoresItsIds() {
        assertTrue(TestSupport.screen(activity).contains("Haveli AWS"));
        // Besides the station name on screen, home is expected to save stationID and tehsilID in
        // the preferences file.
        assertEquals("1111", activity.getSharedPreferences("SKYMET_DISEASE_ALERT", 0).getString("stationID", null));
        assertEquals("111", activity.getSharedPreferences("SKYMET_DISEASE_ALERT", 0).getString("tehsilID", null));
    }

    @Test
    public void aRecreatedScreenKeepsItsSection() throws Exception {
        // recreate destroys and rebuilds the activity as a configuration change would; the new
        // instance must come back showing HomeFragment.
        activity = controller.recreate().get();
        waitFor(HomeFragment.class);
    }

    @Test
    public void tilesAndDrawerOpenEachSectionAndBackPopsThenExits() throws Exception {
        activity.findViewById(R.id.home_alert).performClick();
        waitFor(AlertFragment2.class);
        activity.onBackPressed();
        waitFor(HomeFragment.class);
        activity.findViewById(R.id.home_dise_alert).performClick();
        waitFor(AlertFragment.class);

        ExpandableListView drawer = (ExpandableListView) activity.findViewById(R.id.left_drawer_list);
        // Indexed by flat drawer position; the last two rows both open AgriForumFragment.
        Class<?>[] sections = {HomeFragment.class, LiveWeatherFragment.class, TabbedForecastFragment.class,
                AlertFragment2.class, AgriForumFragment.class, AgriForumFragment.class};
        // Each click must show that row's fragment and set selectedGroup to the row index; walking
        // from the last row down ends on HomeFragment.
        for (int i = sections.length - 1; i >= 0; i--) {
            drawer.performItemClick(drawer.getChildAt(i), i, i);
            waitFor(sections[i].asSubclass(Fragment.class));
            assertEquals(i, activity.selectedGroup);
        }

        // Pops down to one back-stack entry; running pending transactions after each pop keeps the
        // count current for the next check.
        while (activity.getFragmentManager().getBackStackEntryCount() > 1) {
            activity.onBackPressed();
            activity.getFragmentManager().executePendingTransactions();
        }
        // At the bottom of the stack the first back only shows the exit toast, and only a second
        // back finishes the activity.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void liveWeatherListsTodaysReadingsNewestFirst() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Four rows: two today for station 1111, one for 1111 on an old date and one today for
        // 2111; only the first two are expected in the list.
        writeReadings("1111," + today + ",06:00:00,21.4,16.0,18.2,81,0,9,2,5,NW,4.6\n"
                + "1111," + today + ",09:00:00,25.5,16.0,21.0,70,1.5,12,3,7,W,8.4\n"
                + "1111,2020-01-01,09:00:00,30,16.0,21.0,70,0,12,3,7,W,8.4\n2111," + today + ",12:00:00,30,16.0,21.0,70,0,12,3,7,W,8.4\n");
        activity.selectItem(MenuSection.LIVE_WEATHER.ordinal());
        waitFor(LiveWeatherFragment.class);
        ListView list = (ListView) activity.findViewById(R.id.live_weather_data_list);
        assertEquals(2, list.getAdapter().getCount());
        String screen = TestSupport.screen(activity);
        // The 09:00 row must come above the 06:00 row, and its values are shown rounded: 25.5 as
        // 26°C, 8.4 as 8 km/h and 1.5 as 2 mm.
        assertTrue(screen, screen.matches("(?s).*09:00:00\n  Temp\n  26°C\n  RH\n  70.0\n  Wind\n  8 km/h\n  Rain\n  2 mm\n.*06:00:00\n  Temp\n  21°C.*"));
        // The date header is today's day number and English month abbreviation.
        assertTrue(screen.contains(new SimpleDateFormat("dd").format(new Date()) + " " + new SimpleDateFormat("MMM", java.util.Locale.ENGLISH).format(new Date())));
        activity.selectItem(MenuSection.ALERT.ordinal());
        waitFor(AlertFragment2.class);
        // Back from the alert section must restore live weather with both rows still shown.
        activity.onBackPressed();
        waitFor(LiveWeatherFragment.class);
        assertTrue(TestSupport.screen(activity).matches("(?s).*09:00:00\n.*06:00:00\n.*"));

        // With only the old row left, reselecting live weather must empty the list and show the
        // android.R.id.empty view.
        writeReadings("1111,2020-01-01,09:00:00,30,16.0,21.0,70,0,12,3,7,W,8.4\n");
        activity.selectItem(MenuSection.LIVE_WEATHER.ordinal());
        TestSupport.waitFor(() -> ((ListView) activity.findViewById(R.id.live_weather_data_list)).getAdapter().getCount() == 0);
        assertTrue(activity.findViewById(android.R.id.empty).isShown());
    }

    @Test
    public void forecastShowsSevenDaysThenFifteen() throws Exception {
        Path forecast = TestSupport.data.resolve("forecast.csv");
        // Changes one field of one forecast.csv row from 1 to 1.5 before the section loads; the
        // rest of the file is left as it was.
        Files.write(forecast, new String(Files.readAllBytes(forecast)).replace(
                "111,2,2026-12-16,Wednesday,30,18,71,46,60,1,", "111,2,2026-12-16,Wednesday,30,18,71,46,60,1.5,").getBytes());
        activity.selectItem(MenuSection.FORECAST.ordinal());
        waitFor(TabbedForecastFragment.class);
        // The forecast list can appear after the fragment does, so the wait is for the list
        // itself.
        TestSupport.waitFor(() -> activity.findViewById(R.id.forecast_list) != null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.tab_1).findViewById(R.id.forecast_list);
        assertEquals(7, list.getAdapter().getItemCount());
        String screen = TestSupport.screen(activity);
        assertTrue(screen, screen.contains("Forecast 7 Days\n  Today\n  29/\n  17°C\n  No rain\n  RH\n  90/31 %\n  Wind\n  6 kmph/NW"));

        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        TestSupport.waitFor(() -> activity.findViewById(R.id.tab_2).findViewById(R.id.forecast_list) != null);
        RecyclerView fifteen = (RecyclerView) activity.findViewById(R.id.tab_2).findViewById(R.id.forecast_list);
        assertEquals(15, fifteen.getAdapter().getItemCount());
        assertTrue(TestSupport.screen(activity).contains("Forecast 15 Days"));
    }

    @Test
    public void eachSectionBeforeLanguageIsLoggedWithTheLocation() throws Throwable {
        activity.selectItem(MenuSection.ALERT.ordinal());
        // LANGUAGE is selected right after ALERT: the log must gain an ALERT entry, keep the HOME
        // entry from the start screen, and have none for LANGUAGE, each with the seeded
        // coordinates.
        activity.selectItem(MenuSection.LANGUAGE.ordinal());
        TestSupport.waitFor(() -> StubServer.requests.contains("/FARMAPI/api/LogEvent?mobile=" + mobile + "&lat=18.52&lon=73.85&activity=ALERT"));
        assertTrue(StubServer.requests.contains("/FARMAPI/api/LogEvent?mobile=" + mobile + "&lat=18.52&lon=73.85&activity=HOME"));
        assertFalse(StubServer.requests.contains("/FARMAPI/api/LogEvent?mobile=" + mobile + "&lat=18.52&lon=73.85&activity=LANGUAGE"));
        // When the reply is empty, logEvent is expected to return the ERROR message text.
        TestSupport.withEmptyReplies(() -> assertEquals(ErrorMessage.ERROR.getMessage(), ApiFacade.logEvent(mobile, "18.52", "73.85", "HOME")));
    }

    @Test
    public void aGrantedLocationIsFollowedUntilTheScreenCloses() throws Exception {
        // Destroys the activity from the setup first, so the fine-location permission is already
        // granted when the next activity starts.
        controller.destroy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Zeroing WeatherLocation.Instance first means the 18.52 read after setup must come from
        // the new activity.
        WeatherLocation.Instance.setLatitude(0);
        WeatherLocation.Instance.setLongitude(0);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(18.52, WeatherLocation.Instance.getLatitude(), 0);

        LocationManager manager = WeatherLocation.Instance.getLocationManager();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.07);
        fix.setLongitude(72.88);
        fix.setTime(System.currentTimeMillis());
        // The fix is handed to the shadow location manager; idling the main looper delivers it
        // before the check.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(19.07, WeatherLocation.Instance.getLatitude(), 0);

        // After destroy, a fix timed 120 seconds later must leave the latitude at 19.07, so
        // updates stop with the screen.
        controller.destroy();
        fix.setLatitude(21.15);
        fix.setTime(System.currentTimeMillis() + 120_000);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(19.07, WeatherLocation.Instance.getLatitude(), 0);
    }

    @Test
    public void aServerDownGivesTheConnectionMessage() throws Exception {
        // Stops the stub server; the finally block restarts it with the same data directory and
        // keystore so later tests still have a server.
        StubServer.stop();
        try {
            activity.selectItem(MenuSection.FORECAST.ordinal());
            assertEquals(ErrorMessage.CONNECTION_TIME_OUT_MSG.getMessage(), TestSupport.dialogMessage());
        } finally {
            StubServer.start(TestSupport.data, java.nio.file.Paths.get("target/stub-server.p12"));
        }
    }
}
