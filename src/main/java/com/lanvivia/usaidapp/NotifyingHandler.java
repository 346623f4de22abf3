/*
 * Turns each push message delivered through the AeroGear unified push MessageHandler into a stored
 * alert and a system notification. onMessage stores the context in a field, classifies the message
 * and calls showNotification. It then advances the shared notificationId, so showNotification uses
 * the id for the current message. Tapping a notification opens MainActivity with the alert text
 * and its identifier.
 */
package com.lanvivia.usaidapp;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.lanvivia.usaidapp.utils.CacheHelper;

import org.jboss.aerogear.android.unifiedpush.MessageHandler;

/**
 * notificationId is static, so every instance, including INSTANCE, and LocationActivity share one
 * counter.
 */
public class NotifyingHandler implements MessageHandler {
    /**
     * Last context passed to onMessage; showNotification reads it, so it is usable only after a
     * message has arrived.
     */
    private Context context;

    public static final NotifyingHandler INSTANCE = new NotifyingHandler();
    /** ID of the next notification; incremented after each message. */
    public static int notificationId = 1;

    public NotifyingHandler(){
        System.out.println("I am in NotifyingHandler");
    }


    // Called with each pushed message; shows it as a notification.
    @Override
    public void onMessage(Context context, Bundle message) {
        this.context = context;
        String alert = message.getString("alert");
        // The message must carry alert_identifier, otherwise getString returns null and this call
        // throws; "potato_notification" in any letter case maps to 1, any other value to 2.
        int alertIdentifier = message.getString("alert_identifier").equalsIgnoreCase("potato_notification")? 1 : 2;
        showNotification(alert, alertIdentifier);
        // Incremented after posting: the first message uses id 1, the second id 2, so a new
        // notification does not replace an earlier one.
        notificationId++;
    }

    @Override
    public void onError() {    }

    @Override
    public void onDeleteMessage(Context context, Bundle bundle) {

    }

    private void showNotification(String alert, int alertIdentifier) {
        System.out.println("NotifyingHandler onMessage: " + alert);

        // The alert goes to CacheHelper before the notification is built.
        CacheHelper.insertAlert(context, alertIdentifier, alert);

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                .putExtra("alert", alert)
                .putExtra("alertIdentifier", alertIdentifier);
        // The notification id as request code gives each notification its own PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(context);
        notifBuilder.setAutoCancel(true);
        notifBuilder.setSmallIcon(R.drawable.skymitra);
        notifBuilder.setContentTitle(context.getString(R.string.app_name));
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(alert); //message
        notifBuilder.setStyle(bigTextStyle);
        {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notifBuilder.setSound(alarmSound);
        }
        notifBuilder.setContentText(alert);

        // On API 23 and later the color comes through ContextCompat; older releases use
        // Resources.getColor.
        notifBuilder.setColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(context, R.color.OrangeText) : context.getResources().getColor(R.color.OrangeText));
        notifBuilder.setContentIntent(contentIntent);

        notificationManager.notify(notificationId /* ID of notification */, notifBuilder.build() );
    }
}
