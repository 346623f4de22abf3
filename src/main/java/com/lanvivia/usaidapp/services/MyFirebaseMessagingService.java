/*
 * Turns each incoming Firebase message into a system notification. onMessageReceived logs the
 * sender and payload, reads the message, image and AnotherActivity values from the data map,
 * downloads the image, and creates the notification channel on Android O and later. It then posts
 * a notification titled with the message that shows the image as both large icon and big picture.
 * Tapping it opens MainActivity with the AnotherActivity value as an extra.
 */
package com.lanvivia.usaidapp.services;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanvivia.usaidapp.MainActivity;
import com.lanvivia.usaidapp.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Overwritten on every message with the latest downloaded image, or with null.
     */
    Bitmap largeIcon;
    private NotificationManager notificationManager;

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FirebaseMessageService", "From: " + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            Log.d("FirebaseMessageService", "Message data payload: " + remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            Log.d("FirebaseMessageService", "Message Notification Body: " + remoteMessage.getNotification().getBody());

        }
        // Missing keys give null. A null image value makes downloadBitmap return null, and the
        // notification is then posted without a picture.
        String message = remoteMessage.getData().get("message");
        String imageUri = remoteMessage.getData().get("image");
        String anotherActivity = remoteMessage.getData().get("AnotherActivity");
        // The download blocks this call until the image arrives or fails.
        largeIcon = downloadBitmap(imageUri);
        // The field must be set before createNotificationChannel, which reads it and skips
        // creating the channel when it is null.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        showNotification(message,largeIcon,anotherActivity);
    }

    private void showNotification(String message, Bitmap bitmap,String anotherActivity) {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("AnotherActivity",anotherActivity);
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setLargeIcon(bitmap); /*Set large icon Bitmap */
        notificationBuilder.setSmallIcon(R.drawable.ic_alert);
        notificationBuilder.setContentTitle(message);
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(bitmap); /* Set big picture Bitmap */
        notificationBuilder.setStyle(style);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is used for every alert, so each new notification replaces the one before it.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {

        // The system keeps one channel per id, so creating admin_channel on every message still
        // leaves a single high-importance channel.
        NotificationChannel channel = new NotificationChannel("admin_channel",
                "Weather Alert",
                NotificationManager.IMPORTANCE_HIGH);
        // Configure the notification channel.
        channel.setDescription("Weather Alert");
        channel.enableLights(true);
        // Sets the notification light color for notifications posted to this
        // channel, if the device supports this feature.
        channel.setLightColor(Color.RED);
        channel.enableVibration(true);

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Any exception, from a malformed or null URL to a failed read, is printed and gives null.
     * decodeStream also gives null when the data is not an image.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) imageUrl
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
