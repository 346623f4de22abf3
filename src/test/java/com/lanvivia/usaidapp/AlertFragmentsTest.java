/*
 * Robolectric tests of the two alert lists opened from home tiles, run through one shared scenario
 * per alert kind. Rows are stored with CacheHelper before the activity starts, one of them under
 * the other kind. The checks therefore show that listing, deleting and clearing touch only the
 * chosen kind.
 */
package com.lanvivia.usaidapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

import com.lanvivia.usaidapp.utils.CacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlertFragmentsTest {

    /** Newest first; a long press deletes one; Clear All the rest of that kind only. */
    private void listDeleteAndClear(String mobile, int tile, int kind, String dated) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CacheHelper.insertAlert(app, kind, "first");
        // 3 - kind swaps 1 and 2, so this row belongs to the other list and must survive Clear
        // All.
        CacheHelper.insertAlert(app, 3 - kind, "other kind");
        CacheHelper.insertAlert(app, kind, "second");
        CacheHelper.insertAlert(app, kind, "third");
        MainActivity activity = PushAlertTest.home(mobile).get();
        activity.findViewById(tile).performClick();
        TestSupport.waitFor(() -> TestSupport.screen(activity).contains("Clear All"));
        // The pattern requires newest first and a timestamp line under each title; disease
        // advisories prefix it with Date / Time:, weather alerts with nothing.
        assertTrue(TestSupport.screen(activity), TestSupport.screen(activity).matches(
                "(?s).*third\n  " + dated + "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n  second\n.*first\n.*"));

        ListView list = (ListView) activity.findViewById(R.id.alert_list);
        // Position 1 is the second newest row, the one titled second; the confirm dialog must show
        // its text before the positive button deletes it.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("second", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> !TestSupport.screen(activity).contains("second"));
        assertEquals(2, CacheHelper.loadList(app, kind).size());

        MainActivity.actionSettingsView.performClick();
        TestSupport.waitFor(() -> TestSupport.screen(activity).contains("No data"));
        assertTrue(CacheHelper.loadList(app, kind).isEmpty());
        assertEquals("other kind", CacheHelper.loadList(app, 3 - kind).get(0).getTitle());
    }

    @Test
    public void weatherAlerts() throws Exception {
        listDeleteAndClear("9866600011", R.id.home_alert, 2, "");
    }

    @Test
    public void diseaseAdvisories() throws Exception {
        listDeleteAndClear("9866600012", R.id.home_dise_alert, 1, "Date / Time: ");
    }
}
