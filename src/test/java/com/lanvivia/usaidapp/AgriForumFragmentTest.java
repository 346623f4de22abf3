/*
 * Robolectric tests of the forum and ask-an-expert screens against the stub server. Each test
 * first registers a farmer and posts a seed question through ApiFacade. It then logs in as a
 * different mobile number, builds MainActivity, waits for the home fragment and opens a drawer
 * section. The helpers drive the UI: send types into the query field and clicks Send, toast waits
 * for a new toast and returns its text, photo answers the pending camera or gallery intent with a
 * small PNG in a media store row, and screen flattens the visible texts for substring checks.
 */
package com.lanvivia.usaidapp;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanvivia.usaidapp.network.ApiFacade;
import com.lanvivia.usaidapp.utils.MenuSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgriForumFragmentTest {
    private MainActivity activity;

    /**
     * Runs before the activity exists, so the seeded question is already on the server when the
     * list first loads; the post must be answered with the literal text true.
     */
    private static void ask(String cat, String text, String type) throws Exception {
        TestSupport.startServer();
        ApiFacade.addFarmer("9833300600", "Sita", "Ram", 1, 11, 111, 1111, "Wagholi", "Farmer");
        assertEquals("true", ApiFacade.postQuestion("9833300600", cat, text, type, null));
    }

    private void open(String mobile, MenuSection section) throws Exception {
        TestSupport.logIn(mobile);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity shows HomeFragment first; waiting for it keeps the later fragment-changed
        // check in select from being satisfied by the initial load.
        TestSupport.waitFor(() -> fragment() instanceof HomeFragment);
        select(section);
    }

    private void select(MenuSection section) throws Exception {
        Fragment shown = fragment();
        activity.selectItem(section.ordinal());
        // Both conditions are needed because after re-selecting the same section, instanceof alone
        // would already hold for the old fragment; the identity check waits for the replacement.
        TestSupport.waitFor(() -> fragment() != shown && fragment() instanceof AgriForumFragment);
    }

    private Fragment fragment() {
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    private String screen() {
        // Idling the main looper first runs posted UI work, such as adapter updates, so the texts
        // read are current.
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.screen(activity);
    }

    private AdapterView<?> list() {
        return activity.findViewById(R.id.agriforum_category_list);
    }

    private boolean rowImage(int row) {
        // getChildAt counts the rows currently laid out, so row 0 is the top row on screen, which
        // in these tests is the most recent post.
        return list().getChildAt(row).findViewById(R.id.agriforum_image).isShown();
    }

    private void send(String text) {
        activity.<EditText>findViewById(R.id.edit_ask_question).setText(text);
        activity.findViewById(R.id.btn_ask_send).performClick();
    }

    private String toast(String text) throws Exception {
        // Counting toasts before the send lets the wait tell a new toast from one already shown,
        // even when both carry the same text.
        int shown = ShadowToast.shownToastCount();
        send(text);
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private void openQuestion() throws Exception {
        list().performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> fragment() instanceof AskQuestionFragment);
    }

    /** Plays the camera or gallery: a PNG in a media store row is the result. */
    private void photo(int button) throws Exception {
        // The click must come first, because it starts the picker activity for a result whose
        // intent is read back below.
        activity.findViewById(button).performClick();
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAAEElEQVR4nGNQWKAARww4OQDM5wqBfqvBawAAAABJRU5ErkJggg==");
        ContentResolver media = activity.getContentResolver();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A camera intent carries EXTRA_OUTPUT, the row the app prepared for the shot; a gallery
        // intent does not, so a fresh media row is inserted to act as the picked image.
        Uri row = asked.hasExtra(MediaStore.EXTRA_OUTPUT) ? asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
                : media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        // The PNG is written both to the file at the row's DATA path and as the row's input
        // stream, so code reading either the path or the content URI gets the same bytes.
        try (Cursor cursor = media.query(row, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), png);
        }
        shadowOf(media).registerInputStream(row, new ByteArrayInputStream(png));
        // Delivering RESULT_OK with the row as data completes the pending startActivityForResult,
        // as the picker would.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(row));
    }

    @Test
    public void forumQuestionsWithPhotosAndAnswers() throws Exception {
        ask("1", "Wheat for black soil?", "Forum");
        open("9833300601", MenuSection.AGRIFORUM);
        // The row text reads question, answer count, then the poster name and a date beginning
        // with 20.
        assertTrue(screen().contains("Agri Forum\n  [Write your Query]\n  Send\n  Q: Wheat for black soil?\n  Answers [0]\n  Sita | 20"));
        photo(R.id.btn_gallery_picker);
        assertEquals("Your query has been posted", toast("Yellow spots?"));
        assertTrue(rowImage(0));
        // The photo is used up by the first post, so the next query has no image, and as the new
        // top row it shows none.
        assertEquals("Your query has been posted", toast("Urea per acre?"));
        assertTrue(screen().contains("Send\n  Q: Urea per acre?\n  Answers [0]\n  Ravi | 20"));
        assertFalse(rowImage(0));

        // Row 0 is now the text-only question, so the answers below are posted to it.
        openQuestion();
        assertTrue(screen().contains("Q: Urea per acre?\n  Question posted by: Ravi\n"));
        photo(R.id.btn_gallery_picker);
        assertEquals("Your answer has been posted", toast("See the bag."));
        assertEquals("Your answer has been posted", toast("Half a bag."));
        // Answers are listed oldest first: the answer with the photo stays in row 0 and the later
        // text-only one is row 1.
        assertTrue(screen().contains("Send\n  See the bag.\n  Ravi | 20"));
        assertTrue(rowImage(0));
        assertFalse(rowImage(1));
    }

    @Test
    public void expertQuestionsFilteredByTheChosenCategory() throws Exception {
        ask("2", "Is my soil saline?", "Soil");
        ask("2", "When to sow gram?", "Crop");
        open("9833300602", MenuSection.ASK_AN_EXPERT);
        // The expert screen opens on the Crop category and shows only the question posted with
        // that type.
        assertTrue(screen().contains("Ask an Expert\n  Crop\n  [Write your Query]\n  Send\n  Q: When to sow gram?"));
        // Position 4 is a category with no questions, so the list shows No data; a post made there
        // appears alone, and the Crop question is gone.
        activity.<Spinner>findViewById(R.id.static_spinner).setSelection(4);
        assertTrue(screen().contains("Livestock\n  [Write your Query]\n  Send\n  No data\n"));
        assertEquals("Your query has been posted", toast("Goat breed?"));
        assertTrue(screen().contains("Send\n  Q: Goat breed?\n  Answers [0]\n  Ravi | 20"));
        assertFalse(screen().contains("gram"));

        openQuestion();
        // Back returns from the question page to the forum fragment; choosing position 1 then
        // lists the Soil question.
        activity.onBackPressed();
        TestSupport.waitFor(() -> fragment() instanceof AgriForumFragment);
        activity.<Spinner>findViewById(R.id.static_spinner).setSelection(1);
        assertTrue(screen().contains("Q: Is my soil saline?"));
    }

    @Test
    public void emptyOrHintTextAndRefusedPosts() throws Exception {
        ask("1", "Neem oil and bees?", "Forum");
        open("9833300603", MenuSection.AGRIFORUM);
        // Empty text and the field's hint text, even in a different letter case, are both refused
        // with a toast.
        assertEquals("Please write a query", toast(""));
        assertEquals("Please write a query", toast("write your query"));
        // a farmer unknown to the server
        activity.getSharedPreferences("SKYMET_DISEASE_ALERT", 0).edit().putString("USERNAME", "9833300699").commit();
        select(MenuSection.AGRIFORUM);
        send("Safe?");
        assertEquals("Your query could not be posted", TestSupport.dialogMessage());

        openQuestion();
        // The answer page applies the same refusal rules to its own hint text.
        assertEquals("Please write a answer", toast(""));
        assertEquals("Please write a answer", toast("Write your Answer"));
        send("Yes.");
        assertEquals("Your answer could not be posted", TestSupport.dialogMessage());
    }

    @Test
    public void cameraAsksOnePermissionATapThenCaptures() throws Exception {
        ask("1", "Curled tomato leaves?", "Forum");
        open("9833300604", MenuSection.AGRIFORUM);
        ShadowActivity host = shadowOf(activity);
        // Each tap requests only the next missing permission: first CAMERA, then storage once the
        // camera is granted. Taking any started activity keeps photo from reading an intent left
        // over from these taps.
        for (String permission : new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}) {
            activity.findViewById(R.id.btn_camera_capture).performClick();
            assertEquals(permission, host.getLastRequestedPermission().requestedPermissions[0]);
            host.getNextStartedActivityForResult();
            host.grantPermissions(permission);
        }
        // With both permissions granted, the tap starts the capture, which is answered with a PNG
        // in the EXTRA_OUTPUT row.
        photo(R.id.btn_camera_capture);
        assertEquals("Your query has been posted", toast("Curled, see."));
        assertTrue(rowImage(0));
    }
}
