package com.zenmedex.massarh.lastseen;

import android.os.AsyncTask;
import android.util.Log;

import com.zenmedex.massarh.http.HttpRequest;

import java.util.HashMap;

public class LastSeenUpdater {

    /**
     * Tells the server that the user was seen now, off the main thread.
     */
    public static void updateLastSeen(String username, String password) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("mo", username);
        params.put("ps", password);
        AsyncTask.execute(() -> {
            try {
                new HttpRequest("https://app.agrimarket.example/apis/lastseen.php")
                        .withMethod(HttpRequest.Method.POST).writeParams(params).readResponse();
            } catch (Exception e) {
                Log.e("LastSeenUpdater", "Updating last seen failed", e);
            }
        });
    }
}
