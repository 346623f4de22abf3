/*
 * Checks SignupActivity, reached as a user would reach it. Before each test the stub server is
 * started, SignupActivity is built from the intent LoginActivity starts from its new-user link,
 * and the test waits until the state spinner holds more than its first entry. choose selects an
 * entry by label and waits for the dependent spinner, so fillForm fills state, district, taluka
 * and station in that order before occupation. Tests cover a successful sign-up, an empty form, a
 * number already taken and a missing value judged from the reply, and a device that already stores
 * a user.
 */
package com.lanvivia.usaidapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanvivia.usaidapp.model.SpinnerItem;
import com.lanvivia.usaidapp.util.RequestType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {
    private SignupActivity activity;

    @Before
    public void openFromLogin() throws Exception {
        TestSupport.startServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_new_user).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        activity = Robolectric.buildActivity(SignupActivity.class, next).setup().get();
        // A count above 1 means the entries after the first, placeholder one have loaded.
        TestSupport.waitFor(() -> spinner(R.id.spin_state).getCount() > 1);
    }

    private Spinner spinner(int id) {
        return (Spinner) activity.findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks the entry named label, then waits for the next list to load. */
    private void choose(int id, String label, int nextId) throws Exception {
        Spinner spinner = spinner(id);
        // Scans every entry; if several match the label the last is selected, and the assert below
        // fails if none matched.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(label)) {
                spinner.setSelection(i);
            }
        }
        assertEquals(label, spinner.getSelectedItem().toString());
        // A nextId of 0 marks the last spinner in the chain, with nothing to wait for.
        if (nextId != 0) {
            TestSupport.waitFor(() -> spinner(nextId).getCount() > 1);
        }
    }

    private void fillForm(String mobile) throws Exception {
        type(R.id.txt_mobile_no, mobile);
        type(R.id.txt_name, "Ravi");
        type(R.id.txt_father_name, "Mohan");
        type(R.id.txt_village, "Wagholi");
        // The order matters because each list is loaded from the choice above it.
        choose(R.id.spin_state, "Maharashtra", R.id.spin_district);
        choose(R.id.spin_district, "Pune", R.id.spin_taluka);
        choose(R.id.spin_taluka, "Haveli", R.id.spin_station);
        choose(R.id.spin_station, "Haveli AWS", 0);
        // Position 0 is the placeholder the validation refuses, so 1 is the first real occupation.
        spinner(R.id.spin_occupation).setSelection(1);
    }

    @Test
    public void signUpStoresThePasswordRegistersPushAndOpensLogin() throws Exception {
        fillForm("9811100001");
        activity.findViewById(R.id.btn_signup).performClick();
        // Sign-up completes after the click returns, so the test waits before reading the stored
        // values.
        TestSupport.waitFor(() -> activity.isFinishing());

        SharedPreferences prefs = activity.getSharedPreferences("SKYMET_DISEASE_ALERT", 0);
        assertEquals("9811100001", prefs.getString("USERNAME", null));
        // The default "" fails the match, so a six-digit password must really be stored.
        assertTrue(prefs.getString("PASSWORD", "").matches("\\d{6}"));
        // Sign-up must also leave the application's push registrar registered.
        assertTrue(((PushApplication) activity.getApplication()).getPushRegistrar().registered);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndPlaceholdersAreRefused() throws Exception {
        activity.findViewById(R.id.btn_signup).performClick();
        // One click on an empty form gives both toasts: one for the text fields and one for the
        // spinners.
        assertTrue(ShadowToast.showedToast("Please fill required fields"));
        assertTrue(ShadowToast.showedToast("Please select one value"));

        ShadowToast.reset();
        fillForm("9811100002");
        spinner(R.id.spin_occupation).setSelection(0);
        activity.findViewById(R.id.btn_signup).performClick();
        // With every field filled but the occupation placeholder, only that toast appears and no
        // USERNAME is stored.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Please select one value", ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.getSharedPreferences("SKYMET_DISEASE_ALERT", 0).getString("USERNAME", null));
    }

    @Test
    public void aNumberTakenOrAValueMissingIsReadFromTheReply() throws Exception {
        fillForm("9811100003");
        activity.findViewById(R.id.btn_signup).performClick();
        TestSupport.waitFor(() -> activity.isFinishing());
        // The same number again, from a device that has no USERNAME stored
        activity.getSharedPreferences("SKYMET_DISEASE_ALERT", 0).edit().putString("USERNAME", null).commit();
        // Calling the setup method again replaces activity with a new SignupActivity.
        openFromLogin();
        fillForm("9811100003");
        activity.findViewById(R.id.btn_signup).performClick();
        assertEquals("This Mobile No is already exists, Please use different no", TestSupport.dialogMessage());

        openFromLogin();
        // Runs the REGISTER task directly with an empty name, skipping form validation, so the
        // missing value is judged from the reply and shown as "Error!".
        activity.new DataTask(RequestType.REGISTER).execute("9811100004", "", "Mohan", new SpinnerItem(1, "Maharashtra"),
                new SpinnerItem(11, "Pune"), new SpinnerItem(111, "Haveli"), new SpinnerItem(1111, "Haveli AWS"), "Wagholi", "Farmer");
        assertEquals("Error!", TestSupport.dialogMessage());
        assertEquals(null, activity.getSharedPreferences("SKYMET_DISEASE_ALERT", 0).getString("USERNAME", null));
    }

    @Test
    public void aDeviceWithAUserIsRefused() throws Exception {
        // A stored USERNAME is refused on the device itself: the toast names the stored number and
        // the activity stays open.
        activity.getSharedPreferences("SKYMET_DISEASE_ALERT", 0).edit().putString("USERNAME", "9811100009").commit();
        fillForm("9811100005");
        activity.findViewById(R.id.btn_signup).performClick();
        assertEquals("This Device is registered with mobile no 9811100009, Please logout with old no then try again.",
                ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
