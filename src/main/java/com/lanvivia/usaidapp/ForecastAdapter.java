/*
 * Binds a list of Forecast objects to RecyclerView rows, one row per day. onCreateViewHolder
 * inflates a row and the ForecastViewHolder caches its views once; onBindViewHolder then fills
 * them using WeatherFormatter for the numbers, the chosen language's typeface for the labels, and
 * a drawable looked up by the forecast's sky icon name.
 */
package com.lanvivia.usaidapp;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvivia.usaidapp.model.Forecast;
import com.lanvivia.usaidapp.utils.LanguageUtil;
import com.lanvivia.usaidapp.utils.WeatherFormatter;
import com.lanvivia.usaidapp.model2.Language;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Forecast}.
 */
public class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ForecastViewHolder> {

    /**
     * The caller's list is stored as given, and getItemCount reads its current size each time.
     */
    private final List<Forecast> forecastList;
    private Context context;
    private Language language;

    public ForecastAdapter(List<Forecast> items, Context context, Language language) {
        forecastList = items;
        this.context = context;
        this.language = language;
    }

    @Override
    public ForecastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forecast_item_list, parent, false);
        return new ForecastViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ForecastViewHolder holder, int position) {
        Forecast forecast = forecastList.get(position);
        holder.tempMax.setText(WeatherFormatter.formatSlash(forecast.getTempMax()));
        holder.tempMin.setText(WeatherFormatter.formatTemperature(forecast.getTempMin()));

        // Day labels are numbered from 1, so position 0 becomes day 1 and position 6 becomes day
        // 7, always using the weekly format.
        holder.day.setText(WeatherFormatter.formatDayLabel(context, WeatherFormatter.ForecastType.weekly.toString(), position + 1));
        holder.rh.setText(WeatherFormatter.formatRatioPercent(forecast.getRhMax(), forecast.getRhMin()));
        holder.wind.setText(WeatherFormatter.formatWind(forecast.getWindSpeed(), forecast.getWindShrt()));

        holder.rain.setText(forecast.getRaintext());

        // When no typeface exists for the language, the labels keep the typeface they already
        // have.
        Typeface typeface = LanguageUtil.getTypeface(context,language);
        if(typeface!=null){
            holder.labelRh.setTypeface(typeface);
            holder.labelWind.setTypeface(typeface);
        }

        holder.labelRh.setText(context.getResources().getString(R.string.label_rh));
        holder.labelWind.setText(context.getResources().getString(R.string.label_wind));
        // A null or empty icon name clears skyIcon, so a recycled holder drops the previous row's
        // icon.
        if (forecast.getSkyIcon() != null && !forecast.getSkyIcon().equals("")) {
            Drawable sky;
            try {
                // The icon name with spaces removed is looked up as a drawable name, so "partly
                // cloudy" becomes "partlycloudy". An unknown name gives id 0, getDrawable then
                // throws, and the catch falls back to the partlycloudy image.
                int id = context.getResources().getIdentifier(forecast.getSkyIcon().replace(" ", ""), "drawable", "com.lanvivia.usaidapp");
                sky = context.getResources().getDrawable(id);
            } catch (Exception e) {
                sky = context.getResources().getDrawable(R.drawable.partlycloudy);
            }
            holder.skyIcon.setImageDrawable(sky);
        } else {
            holder.skyIcon.setImageDrawable(null);
        }
    }


    @Override
    public int getItemCount() {
        return forecastList.size();
    }

    /**
     * Caches the row's views by id so binding does no lookups.
     */
    public class ForecastViewHolder extends RecyclerView.ViewHolder {
        public TextView day;
        public TextView tempMax;
        public TextView tempMin;
        public TextView rh;
        public TextView wind;
        public TextView rain;
        public ImageView skyIcon;
        public TextView labelRh;
        public TextView labelWind;

        public ForecastViewHolder(View view) {
            super(view);
            day = (TextView) view.findViewById(R.id.txt_sevenday_forecast_day);
            tempMax = (TextView) view.findViewById(R.id.txt_sevenday_forecast_temp_max);
            tempMin = (TextView) view.findViewById(R.id.txt_sevenday_forecast_temp_min);
            rh = (TextView) view.findViewById(R.id.txt_sevenday_forecast_rh);
            wind = (TextView) view.findViewById(R.id.txt_sevenday_forecast_wind);
            rain = (TextView) view.findViewById(R.id.txt_sevenday_forecast_rain);
            labelRh = (TextView) view.findViewById(R.id.label_forecast_rh);
            labelWind = (TextView) view.findViewById(R.id.label_forecast_wind);
            skyIcon = (ImageView) view.findViewById(R.id.img_sevenday_forecast_sky);
        }
    }
}
