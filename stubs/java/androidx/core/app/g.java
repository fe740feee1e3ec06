package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for AndroidX's NotificationCompat (shrunken member names); its builder hands on to
 * android.app.Notification.Builder.
 */
public class g {

    public static class e {
        private final Notification.Builder builder;

        public e(Context context, String channelId) {
            // This stub calls the two-argument Notification.Builder constructor, which exists only
            // from API 26, whereas AndroidX's compat builder also works on earlier levels.
            builder = new Notification.Builder(context, channelId);
        }

        /** Small icon. */
        public e s(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Title. */
        public e i(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public e h(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Auto cancel. */
        public e e(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Content intent. */
        public e g(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Builds the notification. */
        public Notification a() {
            return builder.build();
        }
    }
}
