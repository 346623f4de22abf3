/*
 * Acts as a single static entry point that forwards each server request unchanged to UserApi,
 * LogEventApi, LocationListApi, WeatherFetcher, FarmerProfileApi or ForumApi. Every method returns
 * the callee's String as is, which is either server text or an ErrorMessage text, so callers must
 * tell the two apart. The network callees shown block on HTTP I/O with 30-second time-outs, which
 * Android does not allow on the main thread.
 */
package com.lanvivia.usaidapp.network;

import android.content.Context;

import java.io.File;

public class ApiFacade {


    /**
     * Returns an ErrorMessage text chosen from the server's reply code, not the raw reply.
     */
    public static String sendPassword(String mobileNumber, Context context) {
        return UserApi.sendPassword(mobileNumber, context);
    }


    /**
     * The Context lets UserApi read the stored Firebase id from the default shared preferences and
     * send it with the login.
     */
    public static String authenticate(String mobileNumber, String password, Context context) {
        return UserApi.authenticate(mobileNumber, password, context);
    }

    /**
     * The latitude and longitude arrive as text and are sent unparsed as query values.
     */
    public static String logEvent(String mobNo,String lat, String lon, String activity) {
        return LogEventApi.logEvent(mobNo,lat, lon, activity);
    }

    public static String getStates() {
        return LocationListApi.getStates();
    }

    public static String getStations(int talukaId) {
        return LocationListApi.getStations(talukaId);
    }

    public static String getTalukas(int districtId) {
        return LocationListApi.getTalukas(districtId);
    }

    public static String getDistricts(int stateId) {
        return LocationListApi.getDistricts(stateId);
    }

    public static String getHourlyStationData(String stationId, String startDate, String endDate) {
        return WeatherFetcher.fetchHourlyStationData(stationId, startDate, endDate);
    }

    public static String getFifteenDayForecast(String tehsilId) {
        return  WeatherFetcher.fetchFifteenDayForecast(tehsilId);
    }

    /**
     * Converts the numeric location ids to decimal strings because UserApi sends every field as a
     * query value; for example, state 5 becomes "5". The center id goes out under the "station"
     * key.
     */
    public static String addFarmer(String mobileNumber,
                                                String firstName, String lastName, int state, int district,
                                                int tehsil, int center, String village, String occupation) {
        return UserApi.addFarmer(mobileNumber, firstName, lastName,
                String.valueOf(state), String.valueOf(district), String.valueOf(tehsil),
                String.valueOf(center), village, occupation);
    }

    public static String getFarmerDetails(String mobileNumber, String language) {
        return FarmerProfileApi.getFarmerDetails(mobileNumber, language);
    }


    public static String getForumQuestions(String userName,
                                           String catId)
    {
        return ForumApi.getForumQuestions(userName,catId);
    }

    /**
     * file may be null for a text-only question. The result is "true", "false" or the connection
     * time-out text.
     */
    public static String postQuestion(String userName, String categoryID,
                                      String question, String questionType, File file) {
        return ForumApi.postQuestion(userName,categoryID,question,questionType,file);
    }

    public static String getForumAnswers(String userName,
                                         String questionId)
    {
        return ForumApi.getForumAnswers(userName,questionId);
    }

    /**
     * Like postQuestion, this returns "true", "false" or the time-out text. Here file may also be
     * null.
     */
    public static String postAnswer(String userID,
                                    String categoryID,String questionID,
                                    String answer,File file)
    {
        return ForumApi.postAnswer(userID, categoryID, questionID, answer, file);
    }
}
