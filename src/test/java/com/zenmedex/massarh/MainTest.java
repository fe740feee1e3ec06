/*
 * Robolectric tests of the main screen: bottom-tab switching and toolbar titles, routing of a
 * notification tap by its value and valueType extras, and the form posts the app makes to the
 * local test server for notification counts and push tokens. Each test begins with the 3.5
 * preference already set. Server-side effects are checked with request() against a path and its
 * expected form fields.
 */
package com.zenmedex.massarh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zenmedex.massarh.Account.AccountFragment;
import com.zenmedex.massarh.Account.ChaletView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends TestSupport {

    @Before
    public void notFirstRun() {
        // Puts "no" under the 3.5 key before each test; ScreensTest expects this same value after
        // the login screen's skip button.
        prefs().edit().putString("3.5", "no").commit();
    }

    private static Object shownFragment(Activity main) {
        // idle() runs before the lookup so that a pending fragment change is visible.
        idle();
        return main.getFragmentManager().findFragmentById(R.id.container);
    }

    private static String title(Activity main) {
        return ((TextView) main.findViewById(R.id.text_view_toolbar_title)).getText().toString();
    }

    @Test
    public void bottomNavigationSwapsTheTabs() {
        Activity main = start(MainActivity.class);
        ViewGroup tabs = main.findViewById(R.id.bottom_navigation);
        assertTrue(shownFragment(main) instanceof HomeFragment);
        assertEquals(string(R.string.app_name), title(main));

        Class<?>[] fragments = {HomeFragment.class, AccountFragment.class, FavoriteFragment.class, ChatFragment.class, OrdersFragment.class};
        String[] titles = {string(R.string.app_name), string(R.string.menu_account), string(R.string.favorite), "محادثاتي", "حجوزاتي"};
        // Walks the tabs from last to first so each click really changes the fragment, since Home
        // is already shown; the two arrays pair up by index.
        for (int i = fragments.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            assertEquals(fragments[i], shownFragment(main).getClass());
            assertEquals(titles[i], title(main));
        }
    }

    private Intent openNotification(String value, String valueType) {
        // Starts MainActivity as a notification tap would, always with notification_id 41, and
        // returns the first intent it started.
        Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class,
                "value", value, "valueType", valueType, "notification_id", "41")).setup();
        return started().get(0);
    }

    @Test
    public void notificationTapRoutesByValueAndReportsTheId() throws Exception {
        startServer();

        // For chalet, valueType is the id: 12 becomes userurl "?fid=12" for FarmInfoA, and the tap
        // also posts id=41 to the notification-count endpoint.
        Intent chalet = openNotification("chalet", "12");
        assertEquals(FarmInfoA.class.getName(), chalet.getComponent().getClassName());
        assertEquals("?fid=12", chalet.getStringExtra("userurl"));
        assertEquals("/apis/notificationcount.php id=41", request("/apis/notificationcount.php"));

        // For external, valueType is a URL that is opened as the intent's data.
        assertEquals("https://pay.example/offer", openNotification("external", "https://pay.example/offer").getDataString());

        Intent chat = openNotification("chat", "5");
        assertEquals(CX.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("userurl").endsWith("chatview.php?id=5"));

        Intent manage = openNotification("managecha", "8");
        assertEquals(ChaletView.class.getName(), manage.getComponent().getClassName());
        assertTrue(manage.getStringExtra("userurl").endsWith("managechalet.php?fid=8"));
        assertEquals("إدارة الإستراحة", manage.getStringExtra("title"));

        // An intent carrying only notification_id still reports the count, here id=42.
        Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class, "notification_id", "42")).setup();
        request("/apis/notificationcount.php", "id=42");
    }

    @Test
    public void chatNotificationOpensTheChatWithTheStoredLogin() {
        login("91234567", "pw");
        Intent chat = openNotification("chat", "3390");
        // Expects the chat URL with the app code and the stored login appended, and no random
        // value at the end.
        WebView page = web(Robolectric.buildActivity(CX.class, chat).setup().get());
        assertTrue(loaded(page).endsWith("chatview.php?id=3390&code=MSRH35&mo=91234567&ps=pw"));
    }

    @Test
    public void pushTokenReachesTheServerWithTheLogin() throws Exception {
        startServer();
        login("91234567", "pw");
        start(MainActivity.class);
        idle();
        String token = FirebaseMessaging.f().i().i();

        // Both token endpoints must get the same token: updatetoken with mo and ps, and sendtokens
        // with mo only.
        request("/apis/updatetoken.php", "token=" + token, "mo=91234567", "ps=pw");
        request("/apis/sendtokens.php", "token=" + token, "mo=91234567");
    }

    @Test
    public void pushMessagePostsANotificationThatOpensMain() throws Exception {
        startServer();
        Intent message = new Intent(app(), MyFirebaseMessagingService.class)
                .putExtra("title", "حجز جديد").putExtra("body", "تم تأكيد حجزك")
                .putExtra("value", "chalet").putExtra("valueType", "12").putExtra("notification_id", "41");
        // Delivers the message as a start command. One notification must be posted, showing the
        // title and body, and its tap intent must carry value, valueType and notification_id back
        // to MainActivity.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        Notification posted = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("حجز جديد", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("تم تأكيد حجزك", posted.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("chalet", opens.getStringExtra("value"));
        assertEquals("12", opens.getStringExtra("valueType"));
        assertEquals("41", opens.getStringExtra("notification_id"));

        // A second message reuses the extras with new routing values; opening its tap intent must
        // start ChaletView for fid 615 and report id 903.
        Intent second = new Intent(message).putExtra("value", "managecha").putExtra("valueType", "615").putExtra("notification_id", "903");
        Robolectric.buildService(MyFirebaseMessagingService.class, second).create().startCommand(0, 2);
        posted = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        Robolectric.buildActivity(MainActivity.class, shadowOf(posted.contentIntent).getSavedIntent()).setup();
        assertTrue(started(ChaletView.class).getStringExtra("userurl").endsWith("managechalet.php?fid=615"));
        request("/apis/notificationcount.php", "id=903");

        // A NEW_TOKEN action must log the token under the tag "Refreshed token:".
        Intent newToken = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t-1");
        Robolectric.buildService(MyFirebaseMessagingService.class, newToken).create().startCommand(0, 2);
        assertEquals("t-1", ShadowLog.getLogsForTag("Refreshed token:").get(0).msg);
    }
}
