/*
 * Static helpers with no shared state: a connectivity check that treats a missing active network
 * as offline, a reflective replacement of a static Typeface field, and Base64 decoding for images
 * sent as text. isNetworkAvailable and decodeImage only forward to isOnline and decodeBase64.
 */
package com.lanvivia.usaidapp.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.lang.reflect.Field;

public class NetworkUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isOnline(context);
    }

    /**
     * Replaces the static Typeface field named staticTypefaceFieldName, such as "SERIF", with the
     * font read from assets.
     */
    public static void overrideFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            // getDeclaredField throws when the name matches no Typeface field; the catch prints
            // the trace and leaves the existing font in place. The field is static, so it is set
            // with a null receiver.
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, font);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forum images arrive as Base64 text.
     */
    public static byte[] decodeImage(String image) {
        return decodeBase64(image);
    }

    public static byte[] decodeBase64(String input) {
        // Base64.DEFAULT accepts line breaks in the input; malformed text makes decode throw
        // IllegalArgumentException.
        return Base64.decode(input, Base64.DEFAULT);
    }
}
