/*
 * Talks to the forum service. Two GETs read the questions for a category or the answers for a
 * question, and two POSTs submit a question or an answer, optionally streaming an attached file.
 * All parameters, including the attachment's name, travel URL-encoded in the query string, and
 * only the file bytes form the POST body. Every method reads just the first line of the reply; the
 * posts map "1" to "true" and anything else to "false". On I/O failure each method returns the
 * connection time-out text instead.
 */
package com.lanvivia.usaidapp.network;

import com.lanvivia.usaidapp.utils.ErrorMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ForumApi {



    /**
     * Returns only the first line of the body, or null when the body is empty, because readLine
     * returns null at end of stream.
     */
    public static String getForumQuestions(String userName,
                                           String catId) {
        HttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        int timeoutConnection = 30000;
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 30000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
        httpClient.setParams(httpParameters);

        String response = null;
        try {
            // The capacity of 1 is only a starting size; the list grows to hold both pairs.
            List<NameValuePair> basicNameValuePairs = new ArrayList<NameValuePair>(
                    1);

            basicNameValuePairs.add(new BasicNameValuePair("USER_NAME", userName));
            basicNameValuePairs.add(new BasicNameValuePair("CAT_ID", catId));

            // Each name and value is encoded as UTF-8 and the pairs are joined with '&'. For
            // example, USER_NAME=98 and CAT_ID=3 give "USER_NAME=98&CAT_ID=3".
            String param = URLEncodedUtils
                    .format(basicNameValuePairs, "UTF-8");

            String getUrl = "http://api.agri-portal.example/farmapi/api/ForumQuestions?" + param;
            HttpGet httpGet = new HttpGet(getUrl);
            HttpResponse httpResponse = httpClient.execute(httpGet);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(httpResponse.getEntity().getContent()));
            response = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
            response = ErrorMessage.CONNECTION_TIME_OUT_MSG.getMessage();
        } finally {
            // Runs on success and on failure alike, releasing the connections of this client,
            // which is created for a single call.
            httpClient.getConnectionManager().shutdown();
        }
        return response;
    }
    /**
     * Has the same request shape as getForumQuestions but is keyed by QUESTION_ID. The full
     * request URL is printed to standard output before sending.
     */
    public static String getForumAnswers(String userName,
                                         String questionID) {
        HttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        int timeoutConnection = 30000;
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 30000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
        httpClient.setParams(httpParameters);

        String response = null;
        try {
            List<NameValuePair> basicNameValuePairs = new ArrayList<NameValuePair>(
                    1);

            basicNameValuePairs.add(new BasicNameValuePair("USER_NAME", userName));
            basicNameValuePairs.add(new BasicNameValuePair("QUESTION_ID", questionID));

            String param = URLEncodedUtils
                    .format(basicNameValuePairs, "UTF-8");

            String getUrl = "http://api.agri-portal.example/farmapi/api/ForumAnswers?" + param;
            System.out.println("Get Questions posted: http://api.agri-portal.example/farmapi/api/ForumAnswers?" + param);

            HttpGet httpGet = new HttpGet(getUrl);
            HttpResponse httpResponse = httpClient.execute(httpGet);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(httpResponse.getEntity().getContent()));
            // An empty body yields null here, and that null is what the caller receives.
            response = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
            response = ErrorMessage.CONNECTION_TIME_OUT_MSG.getMessage();
        }
        return response;
    }

    /**
     * Returns "true" only when the reply line is exactly "1", and "false" for any other reply,
     * including an empty body. If anything throws, it returns the time-out text.
     */
    public static String postQuestion(String userName,
                                      String categoryID, String query, String questionType, File file) {

        HttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        int timeoutConnection = 30000;
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 30000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
        httpClient.setParams(httpParameters);

        String response = null;
        try {
            List<NameValuePair> basicNameValuePairs = new ArrayList<NameValuePair>(
                    1);

            basicNameValuePairs.add(new BasicNameValuePair("USER_NAME", userName));
            basicNameValuePairs.add(new BasicNameValuePair("CAT_ID", categoryID));
            basicNameValuePairs.add(new BasicNameValuePair("QUESTION_TEXT", query));
            basicNameValuePairs.add(new BasicNameValuePair("QUESTION_TYPE", questionType));
            // Sends an empty name when there is no attachment. Otherwise only the file's name is
            // sent, without its directory.
            basicNameValuePairs.add(new BasicNameValuePair("FILE_NAME",
                    file == null ? "" : file.getName()));

            String param = URLEncodedUtils
                    .format(basicNameValuePairs, "UTF-8");

            String getUrl = "http://api.agri-portal.example/farmapi/postquery.ashx?" + param;
            HttpPost httpPost = new HttpPost(getUrl);
            // Without a file the POST goes out with no body at all.
            if (file != null) {
                // A length of -1 means the size is unknown in advance, which is why chunked
                // transfer is turned on. The file stream is read while execute runs.
                InputStreamEntity reqEntity = new InputStreamEntity(
                        new FileInputStream(file), -1);
                reqEntity.setContentType("binary/octet-stream");
                reqEntity.setChunked(true); // Send in multiple parts if needed
                httpPost.setEntity(reqEntity);
            }
            HttpResponse httpResponse = httpClient.execute(httpPost);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(httpResponse.getEntity().getContent()));
            response = reader.readLine();


            // equalsIgnoreCase accepts a null argument, so an empty reply maps to "false" rather
            // than throwing.
            if("1".equalsIgnoreCase(response))
            {
                response="true";
            }
            else
            {
                response="false";
            }

            return response;
        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (Exception ex)
        {
            // Runtime exceptions are caught as well, so every failure ends in the same time-out
            // text returned below.
            ex.printStackTrace();
        }

        return ErrorMessage.CONNECTION_TIME_OUT_MSG.getMessage();
    }

    /**
     * Mirrors postQuestion, with QUESTION_ID and ANSWER in place of the question text and type.
     * userID is sent under the USER_NAME key.
     */
    public static String postAnswer(String userID,
                                    String categoryID,String questionID,
                                    String answer,File file)
    {
        HttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        int timeoutConnection = 30000;
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 30000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
        httpClient.setParams(httpParameters);

        String response = null;
        try {
            List<NameValuePair> basicNameValuePairs = new ArrayList<NameValuePair>(
                    1);

            basicNameValuePairs.add(new BasicNameValuePair("USER_NAME", userID));
            basicNameValuePairs.add(new BasicNameValuePair("CAT_ID", categoryID));
            basicNameValuePairs.add(new BasicNameValuePair("QUESTION_ID", questionID));
            basicNameValuePairs.add(new BasicNameValuePair("ANSWER", answer));
            basicNameValuePairs.add(new BasicNameValuePair("FILE_NAME",
                    file == null?"":file.getName()));



            String param = URLEncodedUtils
                    .format(basicNameValuePairs, "UTF-8");

            String getUrl="http://api.agri-portal.example/farmapi/PostAnswer.ashx?" +param;
            HttpPost httpPost = new HttpPost(getUrl);
            if (file != null) {
                InputStreamEntity reqEntity = new InputStreamEntity(
                        new FileInputStream(file), -1);
                reqEntity.setContentType("binary/octet-stream");
                reqEntity.setChunked(true); // Send in multiple parts if needed
                httpPost.setEntity(reqEntity);
            }
            HttpResponse httpResponse = httpClient.execute(httpPost);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(httpResponse.getEntity().getContent()));
            response = reader.readLine();

            if("1".equalsIgnoreCase(response))
            {
                response="true";
            }
            else
            {
                response="false";
            }

            return response;

        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return ErrorMessage.CONNECTION_TIME_OUT_MSG.getMessage();

    }

}
