/*
 * Static helpers for a plain message dialog; showDialog only forwards to showMessage.
 */
package com.lanvivia.usaidapp.utils;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {

    /**
     * Shows the message in a dialog with an OK button.
     */
    public static void showMessage(Context context, String message) {
        // The OK button has a null listener, so a tap just dismisses the dialog; the context must
        // be able to show a window, such as an activity.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showDialog(Context context, String message) {
        showMessage(context, message);
    }
}
