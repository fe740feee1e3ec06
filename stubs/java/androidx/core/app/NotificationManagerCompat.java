/*
 * Answers whether notifications are enabled by asking the platform NotificationManager on every
 * API level, unlike AndroidX, which checks app ops instead below API 24.
 */
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for AndroidX's NotificationManagerCompat, on android.app.NotificationManager.
 */
public class NotificationManagerCompat {
    private final NotificationManager manager;

    private NotificationManagerCompat(NotificationManager manager) {
        this.manager = manager;
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context.getSystemService(NotificationManager.class));
    }

    public boolean areNotificationsEnabled() {
        return manager.areNotificationsEnabled();
    }
}
