package com.zenmedex.massarh.lastseen;

import com.zenmedex.massarh.http.HttpRequest;

import java.util.HashMap;

public class NotificationCountUpdater {

    /**
     * Tells the server that the notification was opened, off the main thread.
     */
    public static void updateNotificationCount(String notificationId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", notificationId);
        HttpRequest.postInBackground("https://app.agrimarket.example/apis/notificationcount.php", params);
    }
}
