package com.zenmedex.massarh.http;

import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;

public class UserTokenUpdater {

    /**
     * Sends the device's push token with the user's login, off the main thread.
     */
    public static void updateUserToken(String token, String username, String password) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("mo", username);
        params.put("ps", password);
        AsyncTask.execute(() -> {
            try {
                new HttpRequest("https://app.agrimarket.example/apis/updatetoken.php")
                        .withMethod(HttpRequest.Method.POST).writeParams(params).readResponse();
            } catch (Exception e) {
                Log.e("UserTokenUpdater", "Updating the token failed", e);
            }
        });
    }
}
