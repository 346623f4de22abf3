/*
 * Robolectric tests of AlertStore, which stores alerts under an integer identifier. One test
 * drives insert, list and delete through the public methods. The other blocks the database file,
 * so every method must report failure instead of throwing.
 */
package com.lanvivia.usaidapp;

import android.content.Context;

import com.lanvivia.usaidapp.database.AlertStore;
import com.lanvivia.usaidapp.model.QuestionSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlertStoreTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final AlertStore store = new AlertStore(app);

    @Test
    public void insertListAndDelete() {
        assertTrue(store.getAlertsByIdentifier(1).isEmpty());
        assertTrue(store.insertAlert(1, "blight"));
        assertTrue(store.insertAlert(2, "rain"));
        assertTrue(store.insertAlert(1, "rust"));
        // A null message is rejected with false, and the count below shows that no row was stored.
        assertFalse(store.insertAlert(1, null));

        List<QuestionSummary> advisories = store.getAlertsByIdentifier(1);
        assertEquals(2, advisories.size());
        // Listing is oldest first, so index 1 is the later insert; its category field holds the
        // insert time.
        QuestionSummary rust = advisories.get(1);
        assertEquals("rust", rust.getTitle());
        assertTrue(rust.getCategory().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        int rainId = store.getAlertsByIdentifier(2).get(0).getId();
        // Deleting needs both the identifier and the row id to match, so the rain row's id under
        // identifier 1 deletes nothing.
        assertFalse(store.deleteByIdentifierAndId("1", rainId));
        assertTrue(store.deleteByIdentifierAndId("1", rust.getId()));
        assertEquals("blight", store.getAlertsByIdentifier(1).get(0).getTitle());
        assertTrue(store.deleteByIdentifier("1"));
        // A second delete of the same identifier returns false because no rows remain.
        assertFalse(store.deleteByIdentifier("1"));
        assertTrue(store.getAlertsByIdentifier(1).isEmpty());
        assertEquals(1, store.getAlertsByIdentifier(2).size());
    }

    @Test
    public void anUnopenableDatabaseAnswersNullAndFalse() {
        // A directory at the database path makes opening fail, so reads give null and writes give
        // false.
        assertTrue(app.getDatabasePath("skymitra_DB.db").mkdirs());
        assertNull(store.getAlertsByIdentifier(1));
        assertFalse(store.insertAlert(1, "blight"));
        assertFalse(store.deleteByIdentifier("1"));
        assertFalse(store.deleteByIdentifierAndId("1", 1));
    }
}
