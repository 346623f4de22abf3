/*
 * Maps the app's Language values to bundled font assets and to ISO 639-1 language codes, and
 * switches the app's resources to a language by replacing the configuration locale. applyLocale
 * depends on getLanguageCode, which falls back to "en" for any value without its own case.
 */
package com.lanvivia.usaidapp.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.lanvivia.usaidapp.model2.Language;

import java.util.Locale;

public class LanguageUtil {

    /**
     * A Typeface is created from assets on each call. Hindi, Gujarati, Marathi and Telugu share
     * Akshar.ttf, and any value without a case returns null. A null language makes the switch
     * throw NullPointerException.
     */
    public static Typeface getTypeface(Context context, Language selectedLanguage){
        switch (selectedLanguage){
            case ENGLISH:
                return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/MyriadPro-Regular.otf");
            case HINDI:
                return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Akshar.ttf");
            case ORIYA:
                return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Lohit-Oriya.ttf");
            case PUNJABI:
                return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/raavi.ttf");
            case GUJARATI:
                return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Akshar.ttf");
            case MARATHI:
                return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Akshar.ttf");
            case KANNADA:
                return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/AponaLohit.ttf");
            case TELUGU:
                return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Akshar.ttf");
            default:
                return null;
        }
    }

    public static String getLanguageCode(Language language){
        switch (language){
            case HINDI:
                return "hi";
            case GUJARATI:
                return "gu";
            case PUNJABI:
                return "pa";
            case MARATHI:
                return "mr";
            case ORIYA:
                return "or";
            case TELUGU:
                return "te";
            case KANNADA:
                return "kn";
            case ENGLISH:
            default:
                return "en";
        }
    }

    /**
     * The configuration is changed in place and then pushed with updateConfiguration. For example
     * MARATHI gives "mr" and Locale("mr"), so resources read after this call resolve against that
     * locale.
     */
    public static void applyLocale(Context context, Language language){
        String languageCode = getLanguageCode(language);
        Locale locale = new Locale(languageCode);
        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }
}
