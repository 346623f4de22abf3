/*
 * A home screen of six tiles, each of which opens one menu section. Every tile's click handler
 * calls MainActivity.selectItem with a MenuSection ordinal and then records the same ordinal in
 * selectedGroup. The casts require the fragment to be hosted by MainActivity.
 */
package com.lanvivia.usaidapp;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanvivia.usaidapp.utils.MenuSection;

public class HomeFragment extends Fragment {
    public HomeFragment() {}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The six tile ids in fragment_home map one-to-one onto MenuSection values in the
        // listeners below.
        LinearLayout homeWeatherForecast = (LinearLayout) view.findViewById(R.id.home_weather_forecast);
        LinearLayout homeDiseaseAlert = (LinearLayout) view.findViewById(R.id.home_dise_alert);
        LinearLayout homeLiveWeather = (LinearLayout) view.findViewById(R.id.home_live_weather_data);
        LinearLayout homeAgriforum = (LinearLayout) view.findViewById(R.id.home_agriforum);
        LinearLayout homeAlert= (LinearLayout) view.findViewById(R.id.home_alert);
        LinearLayout homeAskexperts = (LinearLayout) view.findViewById(R.id.home_ask_expert);

        // selectItem is called before selectedGroup is set, so selectItem still sees the
        // previously selected group while it runs.
        homeWeatherForecast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ((MainActivity) getActivity()).selectItem(MenuSection.FORECAST.ordinal());
                ((MainActivity)getActivity()).selectedGroup = MenuSection.FORECAST.ordinal();
            }
        });

        homeDiseaseAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ((MainActivity) getActivity()).selectItem(MenuSection.ADVISORY.ordinal());
                ((MainActivity)getActivity()).selectedGroup = MenuSection.ADVISORY.ordinal();
            }
        });

        homeLiveWeather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ((MainActivity) getActivity()).selectItem(MenuSection.LIVE_WEATHER.ordinal());
                ((MainActivity)getActivity()).selectedGroup = MenuSection.LIVE_WEATHER.ordinal();
            }
        });

        homeAgriforum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ((MainActivity) getActivity()).selectItem(MenuSection.AGRIFORUM.ordinal());
                ((MainActivity)getActivity()).selectedGroup = MenuSection.AGRIFORUM.ordinal();
            }
        });

        homeAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ((MainActivity) getActivity()).selectItem(MenuSection.ALERT.ordinal());
                ((MainActivity)getActivity()).selectedGroup = MenuSection.ALERT.ordinal();
            }
        });

        // The last tile follows the same pattern for the ASK_AN_EXPERT section.
        homeAskexperts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ((MainActivity) getActivity()).selectItem(MenuSection.ASK_AN_EXPERT.ordinal());
                ((MainActivity)getActivity()).selectedGroup = MenuSection.ASK_AN_EXPERT.ordinal();
            }
        });

        return view;
    }
}
