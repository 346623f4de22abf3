/*
 * Checks LoginActivity as the launcher screen. launch resolves the package's launcher intent,
 * asserts it targets LoginActivity and builds that activity with it, so every test starts as a
 * user tap would. Tests that need the API start the stub server first; ApiFacade.addFarmer creates
 * the farmer there and returns the password that the login later accepts. The tests cover the
 * form, the skip to MainActivity for an authenticated user, a wrong then right password, empty
 * replies, and the forgot-password limit.
 */
package com.lanvivia.usaidapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.lanvivia.usaidapp.network.ApiFacade;
import com.lanvivia.usaidapp.utils.ErrorMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails at once if the launcher is not LoginActivity, since all tests here rely on
        // starting there.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void launcherShowsTheLoginForm() {
        LoginActivity activity = launch();
        assertTrue(activity.findViewById(R.id.txt_login_mobile).isShown());
        assertTrue(activity.findViewById(R.id.txt_login_password).isShown());
        assertTrue(activity.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void authenticatedUserGoesStraightToMain() {
        // Writes the same preferences file and keys that a successful login is shown to set in
        // logInWithTheSignUpPasswordAfterAWrongOne.
        RuntimeEnvironment.getApplication().getSharedPreferences("SKYMET_DISEASE_ALERT", 0).edit()
                .putBoolean("isUserAuthenticated", true).putString("USERNAME", "9800000001").commit();
        LoginActivity activity = launch();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logInWithTheSignUpPasswordAfterAWrongOne() throws Exception {
        TestSupport.startServer();
        // The returned password is the one the second attempt succeeds with; appending "0" makes
        // the first attempt differ from it.
        String password = ApiFacade.addFarmer("9822200001", "Ravi", "Mohan", 1, 11, 111, 1111, "Wagholi", "Farmer");
        LoginActivity activity = launch();
        ((EditText) activity.findViewById(R.id.txt_login_mobile)).setText("9822200001");
        ((EditText) activity.findViewById(R.id.txt_login_password)).setText(password + "0");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(ErrorMessage.ERROR.getMessage(), TestSupport.dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) activity.findViewById(R.id.txt_login_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // The successful login does not finish within the click, so the test waits before reading
        // the stored values.
        TestSupport.waitFor(() -> activity.isFinishing());
        SharedPreferences prefs = activity.getSharedPreferences("SKYMET_DISEASE_ALERT", 0);
        // The default false means the flag must really be stored as true.
        assertTrue(prefs.getBoolean("isUserAuthenticated", false));
        assertEquals("9822200001", prefs.getString("USERNAME", null));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyReplyToLogInOrForgotPasswordIsAnError() throws Throwable {
        LoginActivity activity = launch();
        ((EditText) activity.findViewById(R.id.txt_login_mobile)).setText("9822200003");
        ((EditText) activity.findViewById(R.id.txt_login_password)).setText("123456");
        // Inside this block both the login button and the forgot-password link are expected to
        // show ErrorMessage.ERROR; no server is started here.
        TestSupport.withEmptyReplies(() -> {
            activity.findViewById(R.id.btn_login).performClick();
            assertEquals(ErrorMessage.ERROR.getMessage(), TestSupport.dialogMessage());
            ShadowDialog.getLatestDialog().dismiss();
            activity.findViewById(R.id.txt_forgot_password).performClick();
            assertEquals(ErrorMessage.ERROR.getMessage(), TestSupport.dialogMessage());
        });
    }

    @Test
    public void forgotPasswordIsSentThreeTimesAtMost() throws Exception {
        TestSupport.startServer();
        ApiFacade.addFarmer("9822200002", "Ravi", "Mohan", 1, 11, 111, 1111, "Wagholi", "Farmer");
        LoginActivity activity = launch();
        ((EditText) activity.findViewById(R.id.txt_login_mobile)).setText("9822200002");
        // Four requests for one number: i = 1 to 3 expect PASSWORD_SENT and i = 4 expects
        // MORE_THANK_THREE_SMS.
        for (int i = 1; i <= 4; i++) {
            activity.findViewById(R.id.txt_forgot_password).performClick();
            assertEquals((i <= 3 ? ErrorMessage.PASSWORD_SENT : ErrorMessage.MORE_THANK_THREE_SMS).getMessage(), TestSupport.dialogMessage());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }
}
