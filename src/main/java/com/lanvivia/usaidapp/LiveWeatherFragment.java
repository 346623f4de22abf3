/*
 * Shows a list of live weather observations taken from the fragment arguments, with the latest
 * entry of the passed list at the top. onCreateView copies and reverses the list into weatherList
 * and styles the heading in the typeface for the saved language. It then attaches the inner
 * adapter, which reads weatherList directly and builds each row through WeatherRowHolder. The
 * adapter also uses the activity field for formatting, preferences and typefaces. That field is
 * set only in onActivityCreated.
 */
package com.lanvivia.usaidapp;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvivia.usaidapp.model.LiveWeather;
import com.lanvivia.usaidapp.model2.Language;
import com.lanvivia.usaidapp.utils.LanguageUtil;
import com.lanvivia.usaidapp.utils.WeatherFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the live weather observations passed in the arguments as a list, newest first.
 */
public class LiveWeatherFragment extends Fragment {
   /**
    * Set in onActivityCreated; the adapter's getView reads it for formatting, preferences and
    * typefaces, so rows must not be bound before that callback has run.
    */
   protected Activity activity;

    /**
     * Reversed copy of the argument list, shared with the inner adapter, which reads it on every
     * getCount and getView call; it is null until onCreateView runs, and getCount reports 0 in
     * that case.
     */
    private List<LiveWeather> weatherList = null;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }

    public LiveWeatherFragment() {

    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_live_weather, container, false);
        // The arguments must hold a List<LiveWeather> under "LiveWeatherBundle". Missing arguments
        // or a missing entry throw NullPointerException here. reverse() reorders a copy, so a view
        // rebuilt from the same arguments is newest first again.
        weatherList = new ArrayList<>((List<LiveWeather>) getArguments().get("LiveWeatherBundle"));
        Collections.reverse(weatherList);

        // Stored ordinal into Language.values(); 0 is used when nothing is saved, and an index
        // outside the enum's range throws ArrayIndexOutOfBoundsException on the next line.
        int prefLanguageIndex = getActivity().getSharedPreferences("SKYMET_DISEASE_ALERT", Context.MODE_PRIVATE).getInt("prefLanguage", 0);


        TextView station = (TextView) rootView.findViewById(R.id.txt_live_weather_data_station);
        Typeface tf = LanguageUtil.getTypeface(getActivity(), Language.values()[prefLanguageIndex]);
        // A null typeface keeps the view's own font.
        if (tf != null) {
            station.setTypeface(tf);
        }
        station.setText(getResources().getString(R.string.live_weather_heading));

        ListView listView = (ListView)rootView.findViewById(R.id.live_weather_data_list);
        // The android.R.id.empty view is shown in place of the list while the adapter reports no
        // rows.
        listView.setEmptyView(rootView.findViewById(android.R.id.empty));
        if(listView != null){
        LiveWeatherAdapter adapter = new LiveWeatherAdapter(getActivity());
        listView.setAdapter(adapter);
        }

        return  rootView;
    }
    /**
     * Binds one row per entry of the fragment's weatherList, in list order, so position 0 is the
     * last element of the original argument list.
     */
    public class LiveWeatherAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        public LiveWeatherAdapter(Activity activity) {
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        public int getCount() {return  (weatherList != null ? weatherList.size() : 0);}
        public LiveWeather getItem(int position) {
            return weatherList.get(position);
        }

        public long getItemId(int position) {
            // The position doubles as the id, so ids do not stay with an observation if the list
            // changes.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            WeatherRowHolder holder = null;
            if (convertView == null) {
                // Inflated with no parent, so the layout_ attributes on the row layout's root are
                // not applied.
                convertView = inflater.inflate(R.layout.live_weather_list_item,  null);
            } else {
                holder = (WeatherRowHolder) convertView.getTag();
            }
            // look the row's views up only when it has no holder yet
            if (holder == null) {
                holder = new WeatherRowHolder();
                holder.dateText = (TextView) convertView.findViewById(R.id.txt_live_weather_date);
                holder.timeText = (TextView) convertView.findViewById(R.id.txt_live_weather_time);
                holder.tempText = (TextView) convertView.findViewById(R.id.txt_live_weather_data_temp);
                holder.humidityText =  (TextView) convertView.findViewById(R.id.txt_live_weather_data_rh);
                holder.windText = (TextView) convertView.findViewById(R.id.txt_live_weather_data_wind);
                holder.rainText = (TextView) convertView.findViewById(R.id.txt_live_weather_data_rain);
                holder.tempLabel = (TextView) convertView.findViewById(R.id.label_live_weather_data_temp);
                holder.humidityLabel = (TextView) convertView.findViewById(R.id.label_live_weather_data_rh);
                holder.windLabel = (TextView) convertView.findViewById(R.id.label_live_weather_data_wind);
                holder.rainLabel = (TextView) convertView.findViewById(R.id.label_live_weather_data_rain);
            }

            // Indexes the reversed list directly, the same element getItem returns for this
            // position.
            LiveWeather weather = weatherList.get(position);

            // The date cell shows date and time joined by one space and passed through
            // WeatherFormatter, while the time cell shows the raw time string.
            holder.dateText.setText(WeatherFormatter.formatDate(activity, weather.getDataDate() + " " + weather.getTime()));
            holder.timeText.setText(weather.getTime());
            // Only the maximum temperature is shown, and humidity is printed as its plain value
            // with no formatter.
            holder.tempText.setText(WeatherFormatter.formatTemperature(weather.getTempMax()));
            holder.humidityText.setText(String.valueOf(weather.getRh()));
            holder.windText.setText(WeatherFormatter.formatSpeed(weather.getWindSpeed()));
            holder.rainText.setText(WeatherFormatter.formatRainfall(weather.getRain()));

            // Language and typeface are looked up again for every row bound, the same way as for
            // the heading, so all labels match it.
            int prefLanguageIndex = activity.getSharedPreferences("SKYMET_DISEASE_ALERT", Context.MODE_PRIVATE).getInt("prefLanguage", 0);
            Typeface tf = LanguageUtil.getTypeface(activity, Language.values()[prefLanguageIndex]);
            if(tf != null) {
                holder.tempLabel.setTypeface(tf);
                holder.rainLabel.setTypeface(tf);
                holder.humidityLabel.setTypeface(tf);
                holder.windLabel.setTypeface(tf);
            }
            // Label texts are set again on every bind, so a recycled row always shows the current
            // resource strings.
            holder.tempLabel.setText(getResources().getString(R.string.label_temp));
            holder.rainLabel.setText(getResources().getString(R.string.label_rain));
            holder.humidityLabel.setText(getResources().getString(R.string.label_rh));
            holder.windLabel.setText(getResources().getString(R.string.label_wind));
            return convertView;
        }

    }
    /**
     * Plain holder for the ten TextViews of one row: six value cells and four label cells.
     */
    public class WeatherRowHolder {
        public TextView tempText;
        public TextView humidityText;
        public TextView windText;
        public TextView rainText;
        public TextView tempLabel;
        public TextView humidityLabel;
        public TextView windLabel;
        public TextView rainLabel;

        public TextView dateText;
        public TextView timeText;
    }

}
