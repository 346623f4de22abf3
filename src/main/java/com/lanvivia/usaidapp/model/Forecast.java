/*
 * Carries one forecast entry: temperature range, humidity range, rain amount and probability, wind
 * direction, short wind text and speed, sky icon, description and day position. It is passed
 * between Android components as a Parcelable. Callers build it with the no-argument constructor
 * and setters, and writeToParcel and the protected Parcel constructor move the fields in a fixed
 * order that differs from the declaration order. CREATOR joins the two sides. The night field has
 * neither a getter nor a setter, so it holds null on a new instance and only gets a value when
 * read from a parcel.
 */
package com.lanvivia.usaidapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Forecast implements Parcelable {
    private int id;
    private String night;
    private float tempMax;
    private float tempMin;
    private float rhMin;
    private float rhMax;
    private float rainQty;
    private int rainProb;
    private String windDirection;
    private float windSpeed;
    private String windShrt;
    private String skyIcon;
    private String description;
    private int daySequence;
    private String dataDate;
    private String weekdays;
    private String raintext;
    private String district;

    public Forecast() {


    }

    /**
     * Protected, so outside the package and subclasses instances are rebuilt through CREATOR. Read
     * order: id, night, district, tempMax, tempMin, rhMin, rhMax, rainQty, rainProb,
     * windDirection, windShrt, windSpeed, skyIcon, description, daySequence, dataDate, weekdays,
     * raintext. District is third and windShrt comes before windSpeed, unlike the declarations. A
     * mismatch with writeToParcel shifts every later value into the wrong field.
     */
    protected Forecast(Parcel in) {
        id = in.readInt();
        night = in.readString();
        district = in.readString();
        tempMax = in.readFloat();
        tempMin = in.readFloat();
        rhMin = in.readFloat();
        rhMax = in.readFloat();
        rainQty = in.readFloat();
        rainProb = in.readInt();
        windDirection = in.readString();
        windShrt = in.readString();
        windSpeed = in.readFloat();
        skyIcon = in.readString();
        description = in.readString();
        daySequence = in.readInt();
        dataDate = in.readString();
        weekdays = in.readString();
        raintext = in.readString();
    }

    public String getRaintext() {
        return raintext;
    }

    public void setRainQty(float rainQty) {
        this.rainQty = rainQty;
    }

    public void setDaySequence(int daySequence) {
        this.daySequence = daySequence;
    }


    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }

    public float getRhMax() {
        return rhMax;
    }

    public void setRhMax(float rhMax) {
        this.rhMax = rhMax;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getRhMin() {
        return rhMin;
    }

    public void setRhMin(float rhMin) {
        this.rhMin = rhMin;
    }


    public void setRainProb(int rainProb) {
        this.rainProb = rainProb;
    }


    public void setDistrict(String district) {
        this.district = district;
    }

    public String getSkyIcon() {
        return skyIcon;
    }

    public void setTempMax(float tempMax) {
        this.tempMax = tempMax;
    }

    public void setRaintext(String raintext) {
        this.raintext = raintext;
    }

    /**
     * Returns 0 because every field is a primitive or a String, so no file descriptors are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public float getTempMax() {
        return tempMax;
    }

    public void setTempMin(float tempMin) {
        this.tempMin = tempMin;
    }


    public void setSkyIcon(String skyIcon) {
        this.skyIcon = skyIcon;
    }

    public float getTempMin() {
        return tempMin;
    }

    public void setWindSpeed(float windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public String getWindShrt() {
        return windShrt;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public float getWindSpeed() {
        return windSpeed;
    }

    public void setWindShrt(String windShrt) {
        this.windShrt = windShrt;
    }

    @Override
    public String toString() {
        return "Forecast{" +
                "id=" + id +
                ", night='" + night + '\'' +
                ", district='" + district + '\'' +
                ", tempMax=" + tempMax +
                ", tempMin=" + tempMin +
                ", rhMin=" + rhMin +
                ", rhMax=" + rhMax +
                ", rainQty=" + rainQty +
                ", rainProb=" + rainProb +
                ", windDirection='" + windDirection + '\'' +
                ", windShrt='" + windShrt + '\'' +
                ", windSpeed=" + windSpeed +
                ", skyIcon='" + skyIcon + '\'' +
                ", description='" + description + '\'' +
                ", daySequence=" + daySequence +
                ", dataDate='" + dataDate + '\'' +
                ", weekdays='" + weekdays + '\'' +
                ", raintext='" + raintext + '\'' +
                '}';
    }

    /**
     * The framework calls createFromParcel to rebuild a Forecast through the protected
     * constructor. newArray gives an array of nulls of the requested size.
     */
    public static final Creator<Forecast> CREATOR = new Creator<Forecast>() {
        @Override
        public Forecast createFromParcel(Parcel in) {
            return new Forecast(in);
        }

        @Override
        public Forecast[] newArray(int size) {
            return new Forecast[size];
        }
    };

    /**
     * Writes 18 values: 3 ints, 6 floats and 9 strings, in exactly the order the Parcel
     * constructor reads them. flags is not used. Adding a field means adding it at the same
     * position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(night);
        dest.writeString(district);
        dest.writeFloat(tempMax);
        dest.writeFloat(tempMin);
        dest.writeFloat(rhMin);
        dest.writeFloat(rhMax);
        dest.writeFloat(rainQty);
        dest.writeInt(rainProb);
        dest.writeString(windDirection);
        dest.writeString(windShrt);
        dest.writeFloat(windSpeed);
        dest.writeString(skyIcon);
        dest.writeString(description);
        dest.writeInt(daySequence);
        dest.writeString(dataDate);
        dest.writeString(weekdays);
        dest.writeString(raintext);
    }

}
