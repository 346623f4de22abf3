/*
 * Smoke test that resolves the launcher activity from the manifest's launch intent and builds it
 * through Robolectric's full lifecycle. It then prints the application class, the activity class
 * and the visible texts. It asserts nothing and fails only if startup throws.
 */
package com.lanvivia.usaidapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way Android does, with Robolectric as the host: the application class that
 * the manifest names, then its launcher activity; prints the texts that the screen shows.
 * Run with: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name comes from the launch intent, so a change of launcher in the manifest
        // needs no test change; asSubclass fails at once if the class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Application: " + context.getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.print(texts(activity.getWindow().getDecorView(), new StringBuilder()));
    }

    /** Each shown text on a line of its own, and an empty field's hint in brackets. */
    static StringBuilder texts(View view, StringBuilder out) {
        // Hidden views and everything under them are skipped, because isShown is false for a view
        // whose ancestor is hidden.
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Non-empty text wins over the hint; a hint is printed only for an empty EditText, so
            // empty labels print nothing.
            if (textView.getText().length() > 0) {
                out.append("  ").append(textView.getText()).append('\n');
            } else if (view instanceof EditText && textView.getHint() != null) {
                out.append("  [").append(textView.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recursion is depth-first in child order, so lines follow the order in which views
            // are nested in the layout.
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }
}
