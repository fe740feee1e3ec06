package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's RemoteMessage (shrunken names), built from the extras of the intent that
 * delivers it: f() the data map, g() the notification ("title" and "body").
 */
public class n0 {
    private final Bundle extras;

    n0(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }

    /** The data. */
    public Map<String, String> f() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            data.put(key, String.valueOf(extras.get(key)));
        }
        return data;
    }

    /** The notification. */
    public Notification g() {
        return new Notification(extras.getString("title"), extras.getString("body"));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        /** The title. */
        public String c() {
            return title;
        }

        /** The body. */
        public String a() {
            return body;
        }
    }
}
