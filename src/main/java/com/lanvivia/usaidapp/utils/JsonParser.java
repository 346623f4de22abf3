/*
 * Turns JSON array text from a web service into lists of answers, questions, forecasts, live
 * readings, named values and id/label spinner items. Each parse method runs json-simple with the
 * factory from newContainerFactory, so objects arrive as LinkedHashMap and arrays as LinkedList,
 * then casts each element to a map and copies its fields through setters. The top-level value must
 * be a JSON array. A null input or a ParseException gives a null result, not an empty list, while
 * an empty array gives an empty list.
 */
package com.lanvivia.usaidapp.utils;

import com.lanvivia.usaidapp.model.Answer;
import com.lanvivia.usaidapp.model.Forecast;
import com.lanvivia.usaidapp.model.HomeStation;
import com.lanvivia.usaidapp.model.LiveWeather;
import com.lanvivia.usaidapp.model.Question;
import com.lanvivia.usaidapp.model.SpinnerItem;

import org.json.simple.parser.ContainerFactory;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JsonParser {
    public static ArrayList<Answer> parseAnswers(String data){

        JSONParser json = new JSONParser();
        List list = null;
        try {
            if (data != null) {
                // Only this exact error body, compared ignoring case, is printed instead of
                // parsed; list stays null, so the method returns null.
                if (!data.equalsIgnoreCase("{\"Message\":\"An error has occurred.\"}")) {
                    list = (List) json.parse(data, newContainerFactory());
                }else {
                    System.out.println(data);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ArrayList<Answer> result;
        if(list != null) {
            result = new ArrayList<>();
            for (Object aList : list) {
                Answer answer = new Answer();
                LinkedHashMap map = (LinkedHashMap) aList;
                // "id" is required and must be a whole JSON number, which json-simple returns as
                // Long; a missing key throws NullPointerException and a fractional value throws
                // ClassCastException.
                answer.setAnswerID(((Long) map.get("id")).intValue());

                // Optional text fields turn a missing key or JSON null into an empty string.
                answer.setQuestion(
                        map.get("question") == null ? "" : map.get("question").toString()
                );

                answer.setAnswerText(
                        map.get("answer") == null ? "" : map.get("answer").toString()
                );

                answer.setDistrict(
                        map.get("district") == null ? "" : map.get("district").toString()
                );

                answer.setCreatedDate(
                        map.get("createdon") == null ? "" : map.get("createdon").toString()
                );

                answer.setAuthor(
                        map.get("author") == null ? "" : map.get("author").toString()
                );

                answer.setImageData(
                        map.get("imagesrc") == null ? "" : map.get("imagesrc").toString()
                );

                result.add(answer);
            }
        }else {
            result = null;
        }

        return result;
    }

    /**
     * The caller names the keys holding the id and the label; both are required.
     */
    public static ArrayList<SpinnerItem> parseKeyedValues(String data, String idName, String valName){

        JSONParser json = new JSONParser();
        List list = null;
        try {
            if (data != null) {
                list = (List) json.parse(data, newContainerFactory());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ArrayList<SpinnerItem> result;
        if(list != null) {
            result = new ArrayList<>();
            for (Object aList : list) {
                LinkedHashMap map = (LinkedHashMap) aList;
                // The id is read through toString, so both 5 and "5" give 5, but 5.0 throws
                // NumberFormatException.
                SpinnerItem item = new SpinnerItem(
                        Integer.valueOf(map.get(idName).toString()),
                        map.get(valName).toString()
                );
                result.add(item);
            }
        }else {
            result = null;
        }
        return result;
    }

    public static ArrayList<Question> parseQuestions(String data){

        JSONParser json = new JSONParser();
        List list = null;
        try {
            if (data != null) {
                list = (List) json.parse(data, newContainerFactory());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ArrayList<Question> result;
        if(list != null) {
            result = new ArrayList<>();
            for (Object aList : list) {
                Question item = new Question();
                LinkedHashMap map = (LinkedHashMap) aList;
                // Same rule as for answers: "id" must be a present, whole JSON number.
                item.setQuestionID(((Long) map.get("id")).intValue());
                item.setQuestionText(
                        map.get("name") == null ? "" : map.get("name").toString()
                );
                item.setCategoryName(
                        map.get("categoryname") == null ? "" : map.get("categoryname").toString()
                );
                item.setAuthor(
                        map.get("author") == null ? "" : map.get("author").toString()
                );
                item.setCreatedDate(
                        map.get("createdon") == null ? "" : map.get("createdon").toString()
                );
                // "count" is required; 3 or "3" gives 3, while 3.0 fails in Integer.valueOf.
                item.setNoOfAnswers(Integer.valueOf(map.get("count").toString()));
                item.setImageData(
                        map.get("imagesrc") == null ? "" : map.get("imagesrc").toString()
                );
                item.setQuestionType(
                        map.get("type") == null ? "" : map.get("type").toString()
                );

                result.add(item);
            }
        }else {
            result = null;
        }
        return result;
    }

    /**
     * Numeric fields go through toString and Float.valueOf, so both JSON numbers and numeric
     * strings are accepted; every field without an empty-string default is required.
     */
    public static ArrayList<Forecast> parseForecasts (String data){

        JSONParser json = new JSONParser();
        List list = null;
        try {
            if (data != null) {
                list = (List) json.parse(data, newContainerFactory());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ArrayList<Forecast> result;
        if(list != null) {
            result = new ArrayList<>();
            for (Object aList : list) {
                Forecast item = new Forecast();
                LinkedHashMap map = (LinkedHashMap) aList;

                item.setId(((Long) map.get("id")).intValue());
                item.setDistrict(map.get("district") == null ? "" : map.get("district").toString());
                item.setTempMax(Float.valueOf(map.get("temp_max").toString()));
                item.setTempMin(Float.valueOf(map.get("temp_min").toString()));
                item.setRhMax(Float.valueOf(map.get("rh_max").toString()));
                item.setRhMin(Float.valueOf(map.get("rh_min").toString()));
                // rain_prob must be whole: "40" gives 40, but 40.5 throws NumberFormatException.
                item.setRainProb(Integer.valueOf(map.get("rain_prob").toString()));
                // rain_qty may have a fraction: "3" becomes 3.0f and "2.5" 2.5f.
                item.setRainQty(Float.valueOf(map.get("rain_qty").toString()));
                item.setWindDirection(map.get("wind_dir") == null ? "" : map.get("wind_dir").toString());
                // Wind_shrt starts with a capital W and, unlike wind_dir, has no default when
                // missing.
                item.setWindShrt(map.get("Wind_shrt").toString());
                item.setWindSpeed(Float.valueOf(map.get("wind_spd").toString()));
                item.setSkyIcon(map.get("icon").toString());
                item.setDescription(map.get("description").toString());
                item.setDaySequence(Integer.valueOf(map.get("day_sequence").toString()));
                item.setDataDate(map.get("date").toString());
                item.setWeekdays(map.get("weekday").toString());
                item.setRaintext(map.get("raintext").toString());

                result.add(item);
            }
        }else{
            result = null;
        }


        return result;
    }

    /**
     * Unlike parseForecasts, numeric fields are cast straight to Number, so a numeric string such
     * as "30" throws ClassCastException.
     */
    public static ArrayList<LiveWeather> parseReadings(String data){
        JSONParser json = new JSONParser();
        List list = null;
        try {
            if (data != null) {
                list = (List) json.parse(data, newContainerFactory());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ArrayList<LiveWeather> result;
        if(list != null) {
            result = new ArrayList<>();
            for (Object aList : list) {
                LiveWeather item = new LiveWeather();
                LinkedHashMap map = (LinkedHashMap) aList;
                // json-simple gives a Double for numbers with a fraction or exponent and a Long
                // for whole numbers, such as 30; both are read as Number.
                item.setTempMax(((Number) map.get("maxtemp")).floatValue());
                item.setTempMin(((Number) map.get("mintemp")).floatValue());
                item.setRh(((Number) map.get("rh")).floatValue());
                item.setRain(((Number) map.get("rain")).floatValue());
                item.setDataDate(map.get("datadate").toString());
                item.setTime(map.get("time").toString());
                item.setTempAvg(((Number) map.get("temp_av")).floatValue());
                item.setMaxWind(((Number) map.get("maxwind")).floatValue());
                item.setMinWind(((Number) map.get("minwind")).floatValue());
                item.setWindAvg(((Number) map.get("wind_av")).floatValue());
                item.setWindDirection(map.get("wind_dir").toString());
                item.setWindSpeed(((Number) map.get("wind_speed")).floatValue());
                item.setStationName(map.get("station_name").toString());

                result.add(item);
            }
        }else {
            result = null;
        }
        return result;
    }

    /**
     * Keys Name, Value and Order are capitalised and all required; Order is kept as text.
     */
    public static ArrayList<HomeStation> parseNamedValues(String data){
        JSONParser json = new JSONParser();
        List list = null;
        try {
            if (data != null) {
                list = (List) json.parse(data, newContainerFactory());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ArrayList<HomeStation> result;
        if(list != null) {
            result = new ArrayList<>();
            for (Object aList : list) {
                HomeStation item = new HomeStation();
                LinkedHashMap map = (LinkedHashMap) aList;
                item.setName(map.get("Name").toString());
                item.setValue(map.get("Value").toString());
                item.setOrder(map.get("Order").toString());

                result.add(item);
            }
        }else {
            result = null;
        }
        return result;
    }

    public static ContainerFactory newContainerFactory() {
        return new ContainerFactory() {
            @Override
            public Map createObjectContainer() {
                return new LinkedHashMap();
            }

            @Override
            public List creatArrayContainer() {
                return new LinkedList();
            }
        };
    }
}
