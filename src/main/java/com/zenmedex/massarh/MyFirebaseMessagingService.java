/*
 * Turns an incoming push message into a system notification whose tap opens MainActivity with the
 * message's "value", "valueType" and "notification_id" data, which MainActivity then routes. A
 * refreshed token is only logged here.
 */
package com.zenmedex.massarh;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.g;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.n0;

public class MyFirebaseMessagingService extends FirebaseMessagingService {



    @Override
    public void o(n0 remoteMessage) {

        super.o(remoteMessage);

        Log.d("msg", "onMessageReceived: " + remoteMessage.f().get("data"));

        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("value", remoteMessage.f().get("value"));
        i.putExtra("valueType", remoteMessage.f().get("valueType"));
        i.putExtra("notification_id", remoteMessage.f().get("notification_id"));

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, so the newest message's extras replace older ones; API 31 and later
        // require a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id "Default" must match the channel created below.
        g.e notificationBuilder = new g.e(this, "Default")
                .s(R.mipmap.ic_launcher)
                .i(remoteMessage.g().c())
                .h(remoteMessage.g().a())
                .e(true).g(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Channels exist from API 26; creating one whose id already exists does not add a second,
        // so repeating this per message is allowed.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
        {
            NotificationChannel notificationChannel = new NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The fixed id 0 makes each new notification replace the previous one.
        notificationManager.notify(0, notificationBuilder.a());

    }

    @Override
    public void q(String token) {

        super.q(token);
        Log.e("Refreshed token:" , token);

    }

}
