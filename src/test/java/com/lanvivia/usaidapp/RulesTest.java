/*
 * Unit-level checks under Robolectric of the rules other tests depend on: which of two location
 * fixes LocationActivity.selectBetterLocation keeps, how WeatherFormatter maps names to string
 * resources and formats dates and day labels, and what JsonParser returns for missing data or an
 * error reply.
 */
package com.lanvivia.usaidapp;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.lanvivia.usaidapp.utils.JsonParser;
import com.lanvivia.usaidapp.utils.WeatherFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules that live weather, the forecast and the usage log rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Only provider, time and accuracy are set, the fields these comparisons turn on.
     */
    private static Location fix(String provider, long time, float accuracy) {
        Location location = new Location(provider);
        location.setTime(time);
        location.setAccuracy(accuracy);
        return location;
    }

    @Test
    public void selectBetterLocationWeighsAgeAccuracyAndProvider() {
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).get();
        String gps = LocationManager.GPS_PROVIDER;
        Location previous = fix(gps, 100_000, 20.2f);
        // A null on either side gives back the non-null fix.
        assertSame(previous, activity.selectBetterLocation(null, previous));
        assertSame(previous, activity.selectBetterLocation(previous, null));
        // A fix 70 s newer wins even at 500 m accuracy, and one 70 s older loses even at 5 m.
        Location newer = fix(gps, 170_000, 500);
        assertSame(newer, activity.selectBetterLocation(newer, previous));
        assertSame(previous, activity.selectBetterLocation(fix(gps, 30_000, 5), previous));
        Location moreAccurate = fix(gps, 90_000, 10);
        // Within a few seconds of the previous fix, the age and accuracy decide together.
        assertSame(moreAccurate, activity.selectBetterLocation(moreAccurate, previous));
        Location sameAccuracy = fix(LocationManager.NETWORK_PROVIDER, 110_000, 20.7f);
        // Worse by only 0.5 m counts as equally accurate, so the newer fix wins even from another
        // provider.
        assertSame(sameAccuracy, activity.selectBetterLocation(sameAccuracy, previous));
        Location lessAccurate = fix(gps, 110_000, 120);
        // Worse by 99.8 m is accepted when the newer fix has the same provider; the same fix from
        // the network provider is refused, and worse by 104.8 m is refused either way.
        assertSame(lessAccurate, activity.selectBetterLocation(lessAccurate, previous));
        assertSame(previous, activity.selectBetterLocation(fix(LocationManager.NETWORK_PROVIDER, 110_000, 120), previous));
        assertSame(previous, activity.selectBetterLocation(fix(gps, 110_000, 125), previous));
        // Older and less accurate always loses.
        assertSame(previous, activity.selectBetterLocation(fix(gps, 90_000, 30), previous));
    }

    @Test
    public void dayLabelsAndDatesUseTheStringResources() {
        Context context = RuntimeEnvironment.getApplication();
        // getResourceId looks a name up among the fields of StringIds: a known name gives its id,
        // an unknown one -1.
        assertEquals(StringIds.Mar, WeatherFormatter.getResourceId("Mar", context, StringIds.class));
        assertEquals(-1, WeatherFormatter.getResourceId("Smarch", context, StringIds.class));
        // "2026-03-05 09:00:00" becomes the two-digit day and the short month.
        assertEquals("05 Mar", WeatherFormatter.formatDate(context, "2026-03-05 09:00:00"));

        // For "weekly", index 1 is Today and index 3 is two days ahead as "EEEE, MMM dd";
        // "current" gives today as "EEEE, dd MMM"; "hourly" gives an empty string.
        assertEquals("Today", WeatherFormatter.formatDayLabel(context, "weekly", 1));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 2);
        assertEquals(new SimpleDateFormat("EEEE, MMM dd", Locale.ENGLISH).format(day.getTime()),
                WeatherFormatter.formatDayLabel(context, "weekly", 3));
        assertEquals(new SimpleDateFormat("EEEE, dd MMM", Locale.ENGLISH).format(Calendar.getInstance().getTime()),
                WeatherFormatter.formatDayLabel(context, "current", 0));
        assertEquals("", WeatherFormatter.formatDayLabel(context, "hourly", 2));
    }

    @Test
    public void parsersAnswerNullForNoDataOrAnError() {
        // Null input, text that is not JSON and an error object all give null, while an empty
        // array gives an empty list, not null.
        assertNull(JsonParser.parseReadings(null));
        assertNull(JsonParser.parseForecasts("not json"));
        assertNull(JsonParser.parseAnswers("{\"Message\":\"An error has occurred.\"}"));
        assertTrue(JsonParser.parseNamedValues("[]").isEmpty());
    }
}
