package com.zenmedex.massarh.lastseen;

import android.os.AsyncTask;
import android.util.Log;

import com.zenmedex.massarh.http.HttpRequest;

import java.util.HashMap;

public class NotificationCountUpdater {

    /**
     * Tells the server that the notification was opened, off the main thread.
     */
    public static void updateNotificationCount(String notificationId) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("id", notificationId);
        AsyncTask.execute(() -> {
            try {
                new HttpRequest("https://app.agrimarket.example/apis/notificationcount.php")
                        .withMethod(HttpRequest.Method.POST).writeParams(params).readResponse();
            } catch (Exception e) {
                Log.e("NotificationCountUpdater", "Updating the notification count failed", e);
            }
        });
    }
}
