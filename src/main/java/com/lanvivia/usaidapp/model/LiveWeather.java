/*
 * Holds one hourly station observation and passes it between Android components as a Parcelable.
 * It covers max, min and average temperature, humidity, rain, date and time strings, max, min and
 * average wind, wind direction and speed, the station name and a quality-control string. It is
 * filled through setters, written by writeToParcel and rebuilt through CREATOR and the Parcel
 * constructor. Several fields (tempMin, tempAvg, maxWind, minWind, windAvg, windDirection,
 * stationName) have only setters. qcCheck has neither getter nor setter, so it holds a value only
 * when read from a parcel.
 */
package com.lanvivia.usaidapp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Live station reading passed through a Parcel. Its parcel order is the same as the declaration
 * order: tempMax, tempMin, tempAvg, rh, rain, dataDate, time, maxWind, minWind, windAvg,
 * windDirection, windSpeed, stationName, qcCheck. The constructor and writeToParcel must stay in
 * step.
 */
public class LiveWeather implements Parcelable {
    private float tempMax;
    private float tempMin;
    private float tempAvg;
    private float rh;
    private float rain;
    private String dataDate;
    private String time;
    private float maxWind;
    private float minWind;
    private float windAvg;
    private String windDirection;
    private float windSpeed;
    private String stationName;
    private String qcCheck;

    public LiveWeather() {

    }

    /**
     * Reads nine floats and five strings, interleaved. A float read where a string was written, or
     * the reverse, misaligns every field after it.
     */
    public LiveWeather(Parcel in) {
        tempMax = in.readFloat();
        tempMin = in.readFloat();
        tempAvg = in.readFloat();
        rh = in.readFloat();
        rain = in.readFloat();
        dataDate = in.readString();
        time = in.readString();
        maxWind = in.readFloat();
        minWind = in.readFloat();
        windAvg = in.readFloat();
        windDirection = in.readString();
        windSpeed = in.readFloat();
        stationName = in.readString();
        qcCheck = in.readString();
    }

    public String getDataDate() {
        return dataDate;
    }

    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }

    public void setMaxWind(float maxWind) {
        this.maxWind = maxWind;
    }

    public float getRain() {
        return rain;
    }


    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setMinWind(float minWind) {
        this.minWind = minWind;
    }

    public float getRh() {
        return rh;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRain(float rain) {
        this.rain = rain;
    }

    public float getTempMax() {
        return tempMax;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public void setRh(float rh) {
        this.rh = rh;
    }

    public String getTime() {
        return time;
    }

    public void setTempAvg(float tempAvg) {
        this.tempAvg = tempAvg;
    }

    public float getWindSpeed() {
        return windSpeed;
    }

    public void setTempMax(float tempMax) {
        this.tempMax = tempMax;
    }

    public void setTempMin(float tempMin) {
        this.tempMin = tempMin;
    }


    public void setWindAvg(float windAvg) {
        this.windAvg = windAvg;
    }

    public void setWindSpeed(float windSpeed) {
        this.windSpeed = windSpeed;
    }

    /**
     * createFromParcel delegates to the Parcel constructor. newArray returns an array of the given
     * size filled with nulls.
     */
    public static final Parcelable.Creator<LiveWeather> CREATOR = new Parcelable.Creator<LiveWeather>() {
        @Override
        public LiveWeather createFromParcel(Parcel parcel) {
            return new LiveWeather(parcel);
        }

        @Override
        public LiveWeather[] newArray(int size) {
            return new LiveWeather[size];
        }
    };

    /**
     * Lists all fourteen fields, including qcCheck, which no getter exposes. This makes it the
     * only way here to see that value when logging.
     */
    @Override
    public String toString() {
        return "LiveWeather{" +
                "tempMax=" + tempMax +
                ", tempMin=" + tempMin +
                ", tempAvg=" + tempAvg +
                ", rh=" + rh +
                ", rain=" + rain +
                ", dataDate='" + dataDate + '\'' +
                ", time='" + time + '\'' +
                ", maxWind=" + maxWind +
                ", minWind=" + minWind +
                ", windAvg=" + windAvg +
                ", windDirection='" + windDirection + '\'' +
                ", windSpeed=" + windSpeed +
                ", stationName='" + stationName + '\'' +
                ", qcCheck='" + qcCheck + '\'' +
                '}';
    }

    /**
     * Returns 0 because the fields are only floats and strings, so no file descriptors are
     * involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The sequence must match the Parcel constructor read for read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeFloat(tempMax);
        dest.writeFloat(tempMin);
        dest.writeFloat(tempAvg);
        dest.writeFloat(rh);
        dest.writeFloat(rain);
        dest.writeString(dataDate);
        dest.writeString(time);
        dest.writeFloat(maxWind);
        dest.writeFloat(minWind);
        dest.writeFloat(windAvg);
        dest.writeString(windDirection);
        dest.writeFloat(windSpeed);
        dest.writeString(stationName);
        dest.writeString(qcCheck);
    }
}
