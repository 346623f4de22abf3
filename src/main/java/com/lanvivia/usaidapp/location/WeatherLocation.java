/*
 * Keeps the app's latest location state in one shared enum constant, Instance: latitude,
 * longitude, accuracy, a distance, flags for whether the GPS and network providers are enabled,
 * and a LocationManager. Its methods only store and return these values; the distance getter
 * rounds the value on the way out.
 */
package com.lanvivia.usaidapp.location;

import android.location.LocationManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public enum WeatherLocation {
	Instance;

	/**
	 * Formats the distance to at most two decimals and parses the text back. For example, 12.3456
	 * gives "12.35" and returns 12.35, while 3.0 gives "3" and returns 3.0.
	 */
	public double getDistance() {
		// Fixed symbols so the formatted text can always be parsed back
		DecimalFormat df = new DecimalFormat("###.##", new DecimalFormatSymbols(Locale.US));
		return Double.valueOf(df.format(distance));
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}

	private double latitude;
	private double longitude;
	private double distance;
	private double accuracy;

	private boolean gpsEnabled;
	private boolean networkEnabled;
	/**
	 * Stored only so other code can fetch it; nothing here calls it.
	 */
	private LocationManager locationManager;

	public void setLocationManager(LocationManager locationManager) {
		this.locationManager = locationManager;
	}

	public void setGpsEnabled(boolean gpsEnabled) {
		this.gpsEnabled = gpsEnabled;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setNetworkEnabled(boolean networkEnabled) {
		this.networkEnabled = networkEnabled;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}


	public double getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(double accuracy) {
		this.accuracy = accuracy;
	}

	public LocationManager getLocationManager() {
		return locationManager;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLongitude() {
		return longitude;
	}
	/**
	 * @return true if GPS provider is enabled
	 */
	public boolean isGpsEnabled() {
		return gpsEnabled;
	}

	/**
	 * @return true if Network provider is enabled
	 */
	public boolean isNetworkEnabled() {
		return networkEnabled;
	}

}
