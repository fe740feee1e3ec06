package com.zenmedex.massarh.lastseen;

import com.zenmedex.massarh.http.HttpRequest;

import java.util.HashMap;

public class TokenRegistrar {

    /**
     * Registers the device's push token for the user (empty when logged out), off the main thread.
     */
    public static void sendTokens(String token, String username) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("mo", username);
        HttpRequest.postInBackground("https://app.agrimarket.example/apis/sendtokens.php", params);
    }
}
