/*
 * A list screen that shows a 7-day or 15-day forecast. newInstance packs the arguments into a
 * Bundle, and onCreate reads the type and the Forecast list back from it. onCreateView builds the
 * header, with the language typeface and a 7 or 15 day suffix. onActivityCreated, which runs after
 * onCreateView, finds the RecyclerView in that view and attaches a ForecastAdapter, taking the
 * language from the SKYMET_DISEASE_ALERT preferences.
 */
package com.lanvivia.usaidapp;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvivia.usaidapp.model.Forecast;
import com.lanvivia.usaidapp.utils.LanguageUtil;
import com.lanvivia.usaidapp.model2.Language;
import com.lanvivia.usaidapp.v.DividerDecoration;

import java.util.ArrayList;

/**
 * A fragment representing a list of Items.
 */
public class ForecastFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_FORECAST_TYPE = "forecast_type";
    private static final String ARG_FORECAST_DATA = "forecast_data_list";

    /**
     * Default used when no arguments were set; 1 selects the 7-day view and any other value the
     * full list.
     */
    private int forecastType = 1;
    private ArrayList<Forecast> forecastData = null;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ForecastFragment() {
    }

    public static ForecastFragment newInstance(int columnCount, ArrayList<Forecast> forecast, int type) {
        ForecastFragment fragment = new ForecastFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putInt(ARG_FORECAST_TYPE, type);
        // putParcelableArrayList needs Forecast to be Parcelable, which is how the list survives
        // being kept in the arguments Bundle.
        args.putParcelableArrayList(ARG_FORECAST_DATA, forecast);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView returns the view from onCreateView, which already exists by the time
        // onActivityCreated runs.
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.forecast_list);

        DividerDecoration itemDecoration = new DividerDecoration(getResources().getDrawable(R.drawable.divider));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        SharedPreferences settings = getActivity().getSharedPreferences("SKYMET_DISEASE_ALERT", Context.MODE_PRIVATE);
        // The stored value is used as an index into Language.values(), with 0 when nothing has
        // been saved.
        int prefLanguage = settings.getInt("prefLanguage", 0);

        if(forecastData!=null) {
            // For type 1 only the first seven entries are copied, so a 15-entry list shows 7 rows;
            // subList(0, 7) requires at least seven entries. Any other type shows every entry.
            forecastData = new ArrayList<Forecast>(forecastType == 1 ? forecastData.subList(0, 7) : forecastData);
            recyclerView.setAdapter(new ForecastAdapter(forecastData, getActivity(), Language.values()[prefLanguage]));
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            forecastType = getArguments().getInt(ARG_FORECAST_TYPE);
            // Bundle.get returns Object, so the list is cast back to the type newInstance stored.
            forecastData = (ArrayList<Forecast>) getArguments().get(ARG_FORECAST_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_forecast, container, false);
        TextView txtView = (TextView) view.findViewById(R.id.txt_forecast_header);

        SharedPreferences settings = getActivity().getSharedPreferences("SKYMET_DISEASE_ALERT", Context.MODE_PRIVATE);
        int prefLanguage = settings.getInt("prefLanguage", 0);

        Typeface typeface = LanguageUtil.getTypeface(getActivity(),Language.values()[prefLanguage]);
        if(typeface!=null){
            txtView.setTypeface(typeface);
        }

        // The header suffix follows the same type test as the list trimming in onActivityCreated.
        if(forecastType==1) {
            txtView.setText(getResources().getString(R.string.menu_forecast) + " 7 Days");
        }else {
            txtView.setText(getResources().getString(R.string.menu_forecast) + " 15 Days");
        }

        return view;
    }

}
