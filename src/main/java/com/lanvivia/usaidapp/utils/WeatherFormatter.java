/*
 * Builds display text for weather values and dates: rounded numbers with units, and day and month
 * labels. English weekday and month names are looked up by reflection as fields of StringIds to
 * get localized string resources. getResourceId is the shared lookup; formatDate and the weekly
 * branch of formatDayLabel fall back to the English name when it returns -1.
 */
package com.lanvivia.usaidapp.utils;

import android.content.Context;

import com.lanvivia.usaidapp.R;
import com.lanvivia.usaidapp.StringIds;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WeatherFormatter {

    /**
     * For example 21.6f gives "22/".
     */
    public static String formatSlash(float f){
        return MathUtil.round(f) + "/";
    }

    /**
     * Each value is rounded on its own: 80.4f and 45.5f give "80/46 %".
     */
    public static String formatRatioPercent(float f1, float f2){
        return MathUtil.round(f1) + "/" + MathUtil.round(f2) + " %";
    }

    /**
     * For example 7.2f and "NE" give "7 kmph/NE".
     */
    public static String formatWind(float speed, String direction){
        return MathUtil.round(speed) + " kmph/" + direction;
    }

    public static String formatDate(Context context, String date){
        // Parses in the default locale with a 1–12 hour field; on a ParseException jsonDate stays
        // null and the format calls below throw.
        SimpleDateFormat dfSrc = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date jsonDate = null;
        try {
            jsonDate = dfSrc.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);

        // The English month abbreviation, such as "Mar", is used as the field name; -1 means no
        // such field, and the English name is printed instead.
        int id = WeatherFormatter.getResourceId(monthFormat.format(jsonDate), context, StringIds.class);

        StringBuilder sb = new StringBuilder();
        sb.append(dayFormat.format(jsonDate));
        sb.append(" ");


        sb.append(id == -1 ? monthFormat.format(jsonDate) : context.getResources().getString(id));


        return sb.toString();
    }

    /**
     * id is a day offset from today: id 0 and id 1 both mean today, and id 3 means two days ahead.
     */
    public static String formatDayLabel(Context context, String type, int id) {
        Calendar cal = Calendar.getInstance();
        if (id != 0) {
            cal.add(Calendar.DAY_OF_YEAR, id - 1);
        }
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);

        // This branch has no -1 fallback, so it needs StringIds fields for every English weekday
        // and month name.
        if(type.equals(ForecastType.current.toString())) {
            return context.getResources().getString(WeatherFormatter.getResourceId(weekdayFormat.format(cal.getTime()), context, StringIds.class))
                    + ", " + dayFormat.format(cal.getTime())
                    + " " + context.getResources().getString(WeatherFormatter.getResourceId(monthFormat.format(cal.getTime()), context, StringIds.class));
        }
        else if(type.equals(ForecastType.weekly.toString())) {
            // In weekly mode the first day is labelled with the tab_home string instead of a date.
            if (id == 1){
                return context.getResources().getString(R.string.tab_home);
            }

            int weekdayId = WeatherFormatter.getResourceId(weekdayFormat.format(cal.getTime()), context, StringIds.class);
            int monthId = WeatherFormatter.getResourceId(monthFormat.format(cal.getTime()), context, StringIds.class);

            // Weekly labels put the weekday first, then the month, then the day, such as "Friday,
            // Mar 07".
            return (weekdayId == -1 ? weekdayFormat.format(cal.getTime()) : context.getResources().getString(weekdayId)) + ", "
                    + (monthId == -1 ? monthFormat.format(cal.getTime()) : context.getResources().getString(monthId))
                    + " " + dayFormat.format(cal.getTime());
        }

        // The hourly and widget types, and any other text, give an empty string.
        return "";
    }

    /**
     * Reads the static int field named fieldName from the class by reflection. Any failure,
     * such as a missing or non-int field, returns -1.
     */
    public static int getResourceId(String fieldName, Context context, Class<?> resourceClass) {
        try {
            // getDeclaredField finds only fields declared on resourceClass itself, not inherited
            // ones, and getInt(null) works only for static fields.
            Field idField = resourceClass.getDeclaredField(fieldName);
            return idField.getInt(null);
        } catch (Exception e) {
            System.out.println("Exception in getting resource ID " + e);
            return -1;
        }
    }

    /**
     * For example -0.5f rounds to 0 and gives "0°C".
     */
    public static String formatTemperature(float f){
        return MathUtil.round(f) + "°C";
    }

    public static String formatRainfall(float f){
        return MathUtil.round(f) + " mm";
    }

    /**
     * For example 12.5f gives "13 km/h"; note the "km/h" unit here against "kmph" in formatWind.
     */
    public static String formatSpeed(float f){
        return MathUtil.round(f) + " km/h";
    }

    /**
     * formatDayLabel compares the constant names through toString, so the type strings must use
     * this lowercase spelling.
     */
    public enum ForecastType{
        current, weekly, hourly, widget
    }
}
