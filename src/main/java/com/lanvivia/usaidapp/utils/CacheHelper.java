/*
 * Static wrappers that pass alert delete, insert and list calls to an AlertStore got from
 * getCache, turning int identifiers into decimal strings for both delete calls.
 */
package com.lanvivia.usaidapp.utils;

import android.content.Context;

import com.lanvivia.usaidapp.database.AlertStore;
import com.lanvivia.usaidapp.model.QuestionSummary;

import java.util.ArrayList;

public class CacheHelper {

    private static AlertStore cache;

    /**
     * Returns the static field when it is set; otherwise builds a new AlertStore on the given
     * context.
     */
    private static AlertStore getCache(Context context) {

        if (cache == null) {
            return new AlertStore(context);
        }

        return cache;
    }

    /**
     * Deletes by identifier alone, so id 7 is sent as "7".
     */
    public static boolean deleteAlerts(Context context, int id) {
        return getCache(context).deleteByIdentifier(id + "");
    }

    /**
     * Removes the alert with this identifier, passed as its decimal string, and this id.
     */
    public static boolean deleteAlert(Context context, int identifier, int alertId) {
       return getCache(context).deleteByIdentifierAndId(identifier + "", alertId);
    }

    public static boolean insertAlert(Context context, int id, String message) {
        return  getCache(context).insertAlert(id, message);
    }

    public static ArrayList<QuestionSummary> loadList(Context context, int id) {
        return getCache(context).getAlertsByIdentifier(id);
    }
}
