package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's messaging service (Firebase can't be had here): a run plays Firebase's
 * part by calling handleIntent with the message's data as extras, or onMessageReceived.
 */
public class FirebaseMessagingService extends Service {

    /** Hands the message that the intent carries to onMessageReceived, as Firebase does. */
    public void handleIntent(Intent intent) {
        onMessageReceived(new RemoteMessage(intent.getExtras()));
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
