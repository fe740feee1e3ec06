package com.zenmedex.massarh.http;

import java.util.HashMap;

public class UserTokenUpdater {

    /**
     * Sends the device's push token with the user's login, off the main thread.
     */
    public static void updateUserToken(String token, String username, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("mo", username);
        params.put("ps", password);
        HttpRequest.postInBackground("https://app.agrimarket.example/apis/updatetoken.php", params);
    }
}
