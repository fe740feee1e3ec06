package com.zenmedex.massarh.lastseen;

import android.os.AsyncTask;
import android.util.Log;

import com.zenmedex.massarh.http.HttpRequest;

import java.util.HashMap;

public class TokenRegistrar {

    /**
     * Registers the device's push token for the user (empty when logged out), off the main thread.
     */
    public static void sendTokens(String token, String username) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("mo", username);
        AsyncTask.execute(() -> {
            try {
                new HttpRequest("https://app.agrimarket.example/apis/sendtokens.php")
                        .withMethod(HttpRequest.Method.POST).writeParams(params).readResponse();
            } catch (Exception e) {
                Log.e("TokenRegistrar", "Registering the token failed", e);
            }
        });
    }
}
