package com.lanvivia.usaidapp.utils;

import android.content.Context;

import com.lanvivia.usaidapp.database.AlertStore;
import com.lanvivia.usaidapp.model.QuestionSummary;

import java.util.ArrayList;

public class CacheHelper {

    private static AlertStore cache;

    private static AlertStore getCache(Context context) {

        if (cache == null) {
            return new AlertStore(context);
        }

        return cache;
    }

    /**
     * Removes the alerts stored under id, passed as its decimal string (42 becomes "42"), and
     * returns the store's result.
     */
    public static boolean contains(Context context, int id) {
        return getCache(context).deleteByIdentifier(id + "");
    }

    /**
     * Removes by string identifier a together with numeric id b.
     */
    public static boolean containsPair(Context context, int a, int b) {
       return getCache(context).deleteByIdentifierAndId(a + "",b);
    }

    /**
     * Inserts a new alert for id and returns the store's result.
     */
    public static boolean containsEntry(Context context, int id, String question) {
        return  getCache(context).insertAlert(id, question);
    }

    public static ArrayList<QuestionSummary> loadList(Context context, int id) {
        return getCache(context).getAlertsByIdentifier(id);
    }
}
