package com.zenmedex.massarh.lastseen;

import com.zenmedex.massarh.http.HttpRequest;

import java.util.HashMap;

public class LastSeenUpdater {

    /**
     * Tells the server that the user was seen now, off the main thread.
     */
    public static void updateLastSeen(String username, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mo", username);
        params.put("ps", password);
        HttpRequest.postInBackground("https://app.agrimarket.example/apis/lastseen.php", params);
    }
}
