package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's messaging service (Firebase can't be had here): a run plays Firebase's
 * part by calling onMessageReceived.
 */
public class FirebaseMessagingService extends Service {

    public void handleIntent(Intent intent) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
