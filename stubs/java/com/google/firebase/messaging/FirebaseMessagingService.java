package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Plain stand-in for Firebase's messaging service (shrunken member names), on android.app.Service:
 * an intent that starts it is a delivered message, handed to o(n0); one with the action
 * NEW_TOKEN hands its "token" extra to q(token).
 */
public class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            q(intent.getStringExtra("token"));
        } else if (intent != null) {
            o(new n0(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A message arrived. */
    public void o(n0 message) {
    }

    /** A new token. */
    public void q(String token) {
    }
}
