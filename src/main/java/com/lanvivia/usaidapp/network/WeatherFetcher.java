/*
 * Makes blocking HTTP GET requests to a forecast service and returns the raw response body as a
 * String. fetchFifteenDayForecast uses HttpURLConnection with a tid query parameter.
 * fetchHourlyStationData uses the Apache DefaultHttpClient with 30-second timeouts and a path
 * built from a station id and a date range. Both catch IOException and return
 * ErrorMessage.CONNECTION_TIME_OUT_MSG's message in place of the body. Callers tell failure from
 * data only by comparing the result with that text.
 */
package com.lanvivia.usaidapp.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import com.lanvivia.usaidapp.utils.ErrorMessage;

public class WeatherFetcher {

    /**
     * Appends each line without a separator, so line breaks in the response are dropped.
     * HttpURLConnection throws an IOException from getInputStream for error status codes, so those
     * also end in the error message.
     */
    public static String fetchFifteenDayForecast(String tid) {
        String forecastData;
        StringBuffer buffer = new StringBuffer("");
        try {
            URL url = new URL("https://www.forecastsite.example/media/fifteendayforecast.php?tid=" + tid);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestProperty("User-Agent", "");
            con.setRequestMethod("GET");
            con.setDoInput(true);
            con.connect();
            InputStream is = con.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = rd.readLine()) != null) {
                buffer.append(line);
            }
            forecastData = buffer.toString();
            System.out.println("Weather getForecastData1: https://www.forecastsite.example/media/fifteendayforecast.php?tid=" + tid);
            System.out.println("Weather result: " + forecastData);
        } catch (IOException e) {
            e.printStackTrace();
            // on failure the error message is returned in place of the data
            forecastData = ErrorMessage.CONNECTION_TIME_OUT_MSG.getMessage();
        }
        return forecastData;
    }

    /**
     * stationId, startDate and endDate are inserted into the path as given, with no encoding, so
     * they must already be valid URL segments. Unlike the forecast method, each line keeps a
     * trailing newline.
     */
    public static String fetchHourlyStationData(String stationId, String startDate, String endDate) {
        String hourlyLiveWeatherData;
        System.out.println("Weather Data URL: http://projects.forecastsite.example:8081/cmsapi/rest/station/stationDataHourly/" + stationId + "/" + startDate + "/" + endDate + "?qc=-1");
        HttpGet httpGet = new HttpGet("http://projects.forecastsite.example:8081/cmsapi/rest/station/stationDataHourly/" + stationId + "/" + startDate + "/" + endDate + "?qc=-1");
        BasicHttpParams params = new BasicHttpParams();
        // 30 000 ms is used both as the connect timeout and as the socket read timeout.
        int timeouts = 30 * 1000;
        HttpConnectionParams.setConnectionTimeout(params, timeouts);
        HttpConnectionParams.setSoTimeout(params, timeouts);
        DefaultHttpClient client = new DefaultHttpClient(params);
        client.setParams(params);
        try {
            HttpResponse response = client.execute(httpGet);

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));
            StringBuilder builder = new StringBuilder();
            String line = "";
            while ((line = reader.readLine()) != null) {
                builder.append(line + "\n");
            }
            hourlyLiveWeatherData = builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            hourlyLiveWeatherData = ErrorMessage.CONNECTION_TIME_OUT_MSG.getMessage();
        } finally {
            // Runs on success and on failure. The client is created for this call, so shutting
            // down its connection manager affects no other request.
            client.getConnectionManager().shutdown();
        }

        return hourlyLiveWeatherData;
    }

}
