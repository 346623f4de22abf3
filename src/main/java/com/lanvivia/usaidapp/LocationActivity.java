/*
 * Acts as a base activity that feeds location fixes into the shared WeatherLocation.Instance and
 * handles push messages. onCreate stores one LocationManager in that singleton and records whether
 * the best enabled provider is on. startLocationUpdates must come after onCreate: it registers
 * this activity for updates from GPS or the network, and falls back to the other provider's last
 * fix while no latitude is known. Every fix passes through selectBetterLocation before it is
 * stored. onResume and onPause move push handling between this activity and
 * NotifyingHandler.INSTANCE.
 */
package com.lanvivia.usaidapp;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.lanvivia.usaidapp.utils.CacheHelper;
import com.lanvivia.usaidapp.location.WeatherLocation;

import org.jboss.aerogear.android.unifiedpush.MessageHandler;
import org.jboss.aerogear.android.unifiedpush.RegistrarManager;

/**
 * Keeps the shared WeatherLocation.Instance updated with the best fix seen so far, and shows a
 * notification for each alert bundle passed to onMessage.
 */
public class LocationActivity extends Activity implements LocationListener, MessageHandler {

    /**
     * Set to this activity in onCreate, and used for permission checks and the alert cache.
     */
    private Context context;
    protected LocationManager locationManager;
    /**
     * Starts as GPS and is reset in startLocationUpdates from the GPS flag of the singleton.
     */
    String provider = LocationManager.GPS_PROVIDER;


    /**
     * Rebuilds the stored best fix from the singleton, treating a latitude and longitude of both 0
     * as no fix. The rebuilt Location has no time set, so a new fix with a current timestamp
     * counts as significantly newer and is stored. A null new fix keeps the stored one. When both
     * are null, nothing is written.
     */
    private void updateLocation(Location newLocation) {

        Location previousBestLocation = null;

        if (WeatherLocation.Instance.getLatitude() != 0 || WeatherLocation.Instance.getLongitude() != 0) {
            previousBestLocation = new Location(WeatherLocation.Instance.isGpsEnabled() ?
                    LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
            previousBestLocation.setLatitude(WeatherLocation.Instance.getLatitude());
            previousBestLocation.setLongitude(WeatherLocation.Instance.getLongitude());
            previousBestLocation.setAccuracy((float) WeatherLocation.Instance.getAccuracy());
        }
        previousBestLocation = selectBetterLocation(newLocation, previousBestLocation);
        if (previousBestLocation != null) {
            WeatherLocation.Instance.setLongitude(previousBestLocation.getLongitude());
            WeatherLocation.Instance.setLatitude(previousBestLocation.getLatitude());
            WeatherLocation.Instance.setAccuracy(previousBestLocation.getAccuracy());
        }

    }

    /**
     * Null-safe equality: two nulls are equal, and a single null never equals a string.
     */
    private boolean stringsEqual(String string1, String string2) {
        if (string1 == null) {
            return string2 == null;
        }

        return string1.equals(string2);
    }

    /**
     * One minute in milliseconds: 60000.
     */
    private static final int ONE_MINUTE = 1000 * 60 * 1;

    // this method compares logic to find out better location
    protected Location selectBetterLocation(Location currentLocation, Location previousLocation) {

        if (currentLocation == null)
            return previousLocation;

        if (previousLocation == null)
            return currentLocation;

        boolean isSignificantlyNewer = currentLocation.getTime() - previousLocation.getTime() > ONE_MINUTE;
        boolean isSignificantlyOlder = currentLocation.getTime() - previousLocation.getTime() < -ONE_MINUTE;
        boolean isNewer = currentLocation.getTime() - previousLocation.getTime() > 0;

        if (isSignificantlyNewer)
            return currentLocation;
        else if (isSignificantlyOlder)
            return previousLocation;

        int accuracyDelta = (int) (currentLocation.getAccuracy() - previousLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 100;

        boolean isFromSameProvider = stringsEqual(currentLocation.getProvider(), previousLocation.getProvider());

        if (isMoreAccurate) {
            return currentLocation;
        } else if (isNewer && !isLessAccurate) {
            return currentLocation;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return currentLocation;
        }

        return previousLocation;

    }

    /**
     * The LocationManager is fetched only once and shared through the singleton. Only the flag of
     * the best enabled provider is refreshed here. The other flag keeps its earlier value.
     */
    protected void onCreate(android.os.Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;

        if (WeatherLocation.Instance.getLocationManager() == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            WeatherLocation.Instance.setLocationManager(locationManager);
        }
        Criteria criteria = new Criteria();
        String bestProvider = WeatherLocation.Instance.getLocationManager().getBestProvider(criteria, true);
        if (LocationManager.GPS_PROVIDER.equals(bestProvider))
            WeatherLocation.Instance.setGpsEnabled(WeatherLocation.Instance.getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER));
        if (LocationManager.NETWORK_PROVIDER.equals(bestProvider))
            WeatherLocation.Instance.setNetworkEnabled(WeatherLocation.Instance.getLocationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER));

    }

    protected void onStart() {
        super.onStart();
    }

    /**
     * A minimum time and distance of 0 ask for every update. The last known fix of the chosen
     * provider is fed in at once. While the latitude is still 0, the other provider's enabled flag
     * is refreshed and its last fix is tried. Any exception is printed and swallowed.
     */
    public void startLocationUpdates() {

        try {
            provider = WeatherLocation.Instance.isGpsEnabled() ?
                    LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            // Updates are registered when fine location is granted. Otherwise the permission is
            // requested.
            if (hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Request location updates
                WeatherLocation.Instance.getLocationManager().requestLocationUpdates(provider, 0, 0, this);
                updateLocation(WeatherLocation.Instance.getLocationManager().getLastKnownLocation(provider));
            } else {
                requestPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, 1);
            }

            if (WeatherLocation.Instance.getLatitude() == 0) {
                if (WeatherLocation.Instance.isGpsEnabled()) {
                    WeatherLocation.Instance.setNetworkEnabled(
                            WeatherLocation.Instance.getLocationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER));
                    updateLocation(WeatherLocation.Instance.getLocationManager().
                            getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
                } else if(WeatherLocation.Instance.isNetworkEnabled()) {
                    WeatherLocation.Instance.setGpsEnabled(
                            WeatherLocation.Instance.getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER));
                    updateLocation(WeatherLocation.Instance.getLocationManager().
                            getLastKnownLocation(LocationManager.GPS_PROVIDER));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the system says a rationale should be shown, only a toast appears and no request is
     * made. The caller's request code (1 for location) goes to requestPermissions.
     */
    public void requestPermission(String permission, int requestCode) {
        // Explain the permission when the system suggests it, otherwise ask for it
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                permission)) {
            Toast.makeText(getApplicationContext(), "GPS permission allows us to access location data. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
        }
    }

    public boolean hasPermission(String permission) {
        return (ContextCompat.checkSelfPermission(context,
                permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Each new fix replaces the stored one only if selectBetterLocation prefers it.
     */
    @Override
    public void onLocationChanged(Location location) {

        updateLocation(location);
        Log.d("GPS", "onLocationChanged:");

    }

    /**
     * The enabled flags are not cleared here.
     */
    @Override
    public void onProviderDisabled(String s) {

        Log.d("GPS", "onProviderDisabled : " + s);

    }

    @Override
    public void onProviderEnabled(String s) {

        Log.d("GPS", "onProviderEnabled : " + s);
        if (stringsEqual(s, LocationManager.NETWORK_PROVIDER)) {
            WeatherLocation.Instance.setNetworkEnabled(true);
        } else if (stringsEqual(s, LocationManager.GPS_PROVIDER)) {
            WeatherLocation.Instance.setGpsEnabled(true);
        }

    }

    /**
     * AVAILABLE and TEMPORARILY_UNAVAILABLE mark the provider as on. OUT_OF_SERVICE marks it off.
     */
    @Override
    public void onStatusChanged(String s, int i, android.os.Bundle bundle) {

        Log.d("GPS", "onStatusChanged : " + s + ", " + i);
        if (stringsEqual(s, LocationManager.NETWORK_PROVIDER)) {
            WeatherLocation.Instance.setNetworkEnabled(i == LocationProvider.TEMPORARILY_UNAVAILABLE ||
                    i == LocationProvider.AVAILABLE);
        } else if (stringsEqual(s, LocationManager.GPS_PROVIDER)) {
            WeatherLocation.Instance.setGpsEnabled(i == LocationProvider.TEMPORARILY_UNAVAILABLE ||
                    i == LocationProvider.AVAILABLE);
        }

    }

    /**
     * While paused, push messages go to NotifyingHandler.INSTANCE on a background thread. onResume
     * gives them back to this activity on the main thread.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RegistrarManager.unregisterMainThreadHandler(this);
        RegistrarManager.registerBackgroundThreadHandler(NotifyingHandler.INSTANCE);
    }

    /**
     * Only this listener is removed. The LocationManager stays in the singleton for later
     * activities.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WeatherLocation.Instance.getLocationManager().removeUpdates(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RegistrarManager.registerMainThreadHandler(this);
        RegistrarManager.unregisterBackgroundThreadHandler(NotifyingHandler.INSTANCE);
    }

    @Override
    public void onDeleteMessage(Context context, android.os.Bundle bundle) {
        System.out.println("onDeleteMessage " + bundle);
    }

    @Override
    public void onMessage(Context context, android.os.Bundle bundle) {
        System.out.println("bundle " + bundle);
            //set notification here.
        showNotification(bundle.getString("alert"),
                bundle.getString("alert_identifier").equalsIgnoreCase("potato_notification") ? 1 : 2);
        // The id is static, shared with NotifyingHandler, and grows after every alert, so each alert
        // gets a new notification instead of replacing the last one.
        NotifyingHandler.notificationId++;

    }

    @Override
    public void onError() {
        System.out.println("onError ");
    }

    /**
     * The alert is saved through CacheHelper before the notification is built. Tapping the
     * notification opens MainActivity with the alert text and identifier as extras.
     */
    private void showNotification(String alert, int identifier) {

        CacheHelper.insertAlert(context, identifier, alert);
        // Get reference to Notification Manager of the system.
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //Intent to invoke app on clicking notification
        Intent intent = new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                .putExtra("alert", alert)
                .putExtra("alertIdentifier", identifier);
        // The notification id as request code gives each notification its own PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,NotifyingHandler.notificationId, intent,PendingIntent.FLAG_UPDATE_CURRENT);

        // Auto-cancelling notification showing the alert, with default sound and the app's accent colour
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.drawable.skymitra);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(alert);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setContentText(alert);
        // API 23 and up read the colour through ContextCompat. Older versions use
        // Resources.getColor.
        notificationBuilder.setColor(Build.VERSION.SDK_INT >= 23 ? ContextCompat.getColor(this, R.color.OrangeText)
                : getResources().getColor(R.color.OrangeText));
        notificationBuilder.setContentIntent(pendingIntent);

        // Build the notification and issues it with notification manager.
        notificationManager.notify(NotifyingHandler.notificationId, notificationBuilder.build());
    }

}
