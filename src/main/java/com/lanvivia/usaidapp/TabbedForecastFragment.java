/*
 * Shows forecast data from the fragment arguments in two tabs of a TabHost. Each tab hosts a
 * ForecastFragment that gets the same data and differs only in its last argument. onCreateView
 * inflates the layout, builds both tabs and reads the data. onActivityCreated, which runs
 * afterwards, attaches the tab listener and loads the first tab. onTabChanged then swaps a fresh
 * ForecastFragment into whichever tab is picked and records its index in currentTab.
 */
package com.lanvivia.usaidapp;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.lanvivia.usaidapp.model.Forecast;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the forecast passed in the arguments in two tabs.
 */
public class TabbedForecastFragment extends Fragment
                            implements TabHost.OnTabChangeListener {
    private View rootView;
    private TabHost tabHost;
    private int currentTab;
    private List<View> tabViews = new ArrayList<>();
    private ArrayList<Forecast> forecastData = null;


    private TabHost.TabSpec buildTab(String tag, int labelId, int tabContentId) {
        Log.d("FragmentTabs","buildTab(): tag=" + tag);

        // Inflating against the tabs widget without attaching gives the indicator
        // LinearLayout.LayoutParams, which the width change below casts and edits.
        View indicator = LayoutInflater.from(getActivity()).inflate(R.layout.tab, (ViewGroup)rootView.findViewById(android.R.id.tabs), false);
        tabViews.add(indicator);

        TextView textView = ((TextView)indicator.findViewById(R.id.text));
        textView.setText(labelId);

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;

        LinearLayout tabsLayout = (LinearLayout) indicator;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabsLayout.getLayoutParams();
        // Each of the two tabs gets half the screen width; for example, 1080 px gives 540 px per
        // indicator.
        layoutParams.width = screenWidth/2 ;
        tabsLayout.setLayoutParams(layoutParams);

        TabHost.TabSpec spec = tabHost.newTabSpec(tag);

        spec.setIndicator(indicator);
        spec.setContent(tabContentId);
        return(spec);
    }

    private void setupTabs() {
        // setup() must run before addTab on a TabHost found by id, or adding tabs fails.
        tabHost.setup();

        tabHost.addTab(buildTab("forecast", R.string.tab_seven_day_forecast, R.id.tab_1));
        tabHost.addTab(buildTab("sevendayforecast", R.string.tab_fifteen_day_forecast, R.id.tab_2));

    }

    private void showTab(String tabTag, int fragmentContainer, Fragment tabContent) {

        FragmentManager fragmentManager = getFragmentManager();
        // Replacing by container puts a new ForecastFragment into that tab's content view each
        // time, discarding the one already there.
        fragmentManager.beginTransaction()
                .replace(fragmentContainer, tabContent, tabTag)
                .commit();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // A retained instance keeps forecastData and currentTab across activity recreation, while
        // onCreateView still rebuilds the views and tabs.
        setRetainInstance(true);

        // attach to the tab changed listener
        tabHost.setOnTabChangedListener(this);
        // tabHost already exists here because onCreateView ran first; the listener is attached
        // before this call so that selecting a different tab also reaches onTabChanged.
        tabHost.setCurrentTab(this.currentTab);

        // The first tab's content is loaded here whichever tab currentTab selects.
        showTab("forecast", R.id.tab_1, ForecastFragment.newInstance(1, forecastData, 1));
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);

    }


    /**
     * Inflates the tab layout, builds the tabs and reads the forecast data from the arguments.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        rootView = inflater.inflate(R.layout.tabs_fragment, null);

        tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
        setupTabs();
        // The arguments must hold an ArrayList<Forecast> under "forecastData"; missing arguments
        // throw NullPointerException here.
        forecastData = (ArrayList<Forecast>) getArguments().get("forecastData");

        return(rootView);
    }

    /**
     * Callback invoked when user clicks on a tab label.
     * This is the OnTabChangeListener() callback.
     * @param tabId  the tag of the selected tab, "forecast" or "sevendayforecast"
     */
    @Override
    public void onTabChanged(String tabId) {
        // Any tag other than the two built in setupTabs is ignored and leaves currentTab
        // unchanged.
        if ("forecast".equals(tabId)) {
            showTab(tabId, R.id.tab_1, ForecastFragment.newInstance(1, forecastData, 1));

            currentTab = 0;
        } else if ("sevendayforecast".equals(tabId)) {
            showTab(tabId, R.id.tab_2, ForecastFragment.newInstance(1, forecastData, 2));

            currentTab = 1;
        }
    }
}
