/*
 * Drives the real MainActivity under Robolectric to check the language choice offered in the
 * navigation drawer. home stores a login through TestSupport, enables GPS, seeds a last known
 * network fix and waits until HomeFragment fills content_frame; LogOutTest reuses it. row lays the
 * ExpandableListView out before it reads a child, so click, labels and tick all work on laid-out
 * rows by flat position. The test opens a section, picks Hindi, and checks four things: the same
 * section is reloaded as a new fragment, the labels and font change, the tick moves, and a fresh
 * activity still starts in Hindi.
 */
package com.lanvivia.usaidapp;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanvivia.usaidapp.model2.Language;
import com.lanvivia.usaidapp.utils.MenuSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    static MainActivity home(String mobile) throws Exception {
        TestSupport.logIn(mobile);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(18.52); fix.setLongitude(73.85);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // The login and the location are set before setup, so the activity finds both when it
        // starts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns only once HomeFragment is the fragment in content_frame, so callers always start
        // from the home section.
        TestSupport.waitFor(() -> shown(activity) instanceof HomeFragment);
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The drawer row at a flat position, as the laid-out list shows it. */
    private static View row(ExpandableListView list, int flat) {
        // An unlaid list has no children and getChildAt would return null; the 4000-pixel height
        // is tall enough that every row the tests read gets laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(flat);
    }

    private static void click(ExpandableListView list, int flat) {
        // Passes the laid-out row view, its flat position and its id, as a tap on that row would.
        list.performItemClick(row(list, flat), flat, list.getItemIdAtPosition(flat));
    }

    private static String labels(ExpandableListView list) {
        StringBuilder out = new StringBuilder();
        // Reads the first eight header labels and puts '|' after each, so the result ends in '|'
        // and can be compared with one literal.
        for (int i = 0; i < 8; i++) {
            out.append(((TextView) row(list, i).findViewById(R.id.lblListHeader)).getText()).append('|');
        }
        return out.toString();
    }

    private static int tick(ExpandableListView list, Language language) {
        // Assumes the LANGUAGE group is expanded, so its child rows follow the header: for a
        // header at flat position n, the language with ordinal k sits at n + 1 + k.
        return row(list, MenuSection.LANGUAGE.ordinal() + 1 + language.ordinal()).findViewById(R.id.lblListTick).getVisibility();
    }

    @Test
    public void choosingHindiIsStoredTickedAndReloadsTheSectionShownBefore() throws Exception {
        MainActivity activity = home("9833380001");
        ExpandableListView list = activity.findViewById(R.id.left_drawer_list);
        click(list, MenuSection.LIVE_WEATHER.ordinal());
        TestSupport.waitFor(() -> shown(activity) instanceof LiveWeatherFragment);
        // Kept so the later wait can tell a reloaded LiveWeatherFragment from this same instance.
        Fragment before = shown(activity);

        // Clicking the header expands the language rows that tick reads.
        click(list, MenuSection.LANGUAGE.ordinal());
        assertEquals(View.VISIBLE, tick(list, Language.ENGLISH));
        click(list, MenuSection.LANGUAGE.ordinal() + 1 + Language.HINDI.ordinal());
        // Requiring a different instance makes the wait fail if the section is not reloaded after
        // the language change.
        TestSupport.waitFor(() -> shown(activity) instanceof LiveWeatherFragment && shown(activity) != before);

        String hindi = "होम|लाइव मौसम डेटा|पूर्वानुमान|मौसम चेतावनी|कृषि मंच|विशेषज्ञ से पूछें|भाषाएँ|लॉग आउट|";
        assertEquals(hindi, labels(list));
        Typeface font = ((TextView) row(list, 0).findViewById(R.id.lblListHeader)).getTypeface();
        // The shadow gives back the asset path the Typeface was built from, which shows the Hindi
        // labels use the bundled font.
        assertEquals("fonts/Akshar.ttf", ((ShadowLegacyTypeface) Shadow.extract(font)).getFontDescription().getFamilyName());
        // Opens the LANGUAGE group again before the ticks are read.
        click(list, MenuSection.LANGUAGE.ordinal());
        assertEquals(View.VISIBLE, tick(list, Language.HINDI));
        assertEquals(View.INVISIBLE, tick(list, Language.ENGLISH));

        // The stored choice holds at the next start.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No new login or location is seeded; the choice stored by the first activity is all the
        // new one has to go on.
        assertEquals(hindi, labels(next.findViewById(R.id.left_drawer_list)));
    }
}
