/*
 * Tests MainActivity's bottom navigation and the web pages its tab fragments show. main() marks
 * the "3.5" preference as "no" so the first-run login screen is not started, builds the activity
 * and takes up the intents started during launch. tab(index) builds the activity on first use,
 * clicks the navigation child at that index and returns the WebView of the fragment now in the
 * container. Tests then feed links into that WebView with link(), and check the loaded URL, the
 * screen started and its extras, stored preferences and any dialogs or toasts. The main field is
 * shared by the helpers. Tests that need lifecycle control build their own controller and assign
 * main before calling tab(), so tab() does not build a second activity.
 */
package com.zenmedex.massarh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenmedex.massarh.Account.AccountFragment;
import com.zenmedex.massarh.Account.AllChalets;
import com.zenmedex.massarh.Account.ChaletView;
import com.zenmedex.massarh.Account.RegisterA;
import com.zenmedex.massarh.Account.UpdateUserA;
import com.zenmedex.massarh.Account.VMB0990;
import com.zenmedex.massarh.Account.VMB9128;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TabsTest extends TestSupport {

    /**
     * Prefix of every page URL the tabs load and every link the tests feed in.
     */
    private static final String APP = "https://app.bookings.example/mb_app/v2.4/";
    /**
     * Positions of the bottom navigation children; position 0 is the home tab.
     */
    private static final int ACCOUNT = 1, FAVORITE = 2, CHAT = 3, ORDERS = 4;

    private Activity main;

    private Activity main() {
        // firstRunWithoutLoginOpensTheLoginScreen shows that without this value MainActivity
        // starts LSOut once, so tests that only need the tabs set it first.
        prefs().edit().putString("3.5", "no").commit();
        main = start(MainActivity.class);
        idle();
        // Takes up the intents started during launch, so later started(...) checks see only what
        // the test itself caused.
        started();
        return main;
    }

    private WebView tab(int index) {
        if (main == null) {
            main();
        }
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(index).performClick();
        idle();
        // The home fragment's page has the id webView and every other tab's page has mainWeb, so a
        // wrong index makes findViewById return null.
        return shown().getView().findViewById(index == 0 ? R.id.webView : R.id.mainWeb);
    }

    private android.app.Fragment shown() {
        idle();
        // Uses the framework fragment manager; whatever fragment is in R.id.container is the tab
        // on screen.
        return main.getFragmentManager().findFragmentById(R.id.container);
    }

    /** The back key, as the focused page gets it: through its key listener. */
    private static void back(WebView webView) {
        key(webView, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    }

    private static boolean key(WebView webView, int action, int keyCode) {
        // View keeps its key listener inside the private mListenerInfo holder with no getter, so
        // both fields are read by reflection. The listener is then called directly, as if the key
        // had reached the focused page.
        View.OnKeyListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        // Returns the listener's own result, so a test can see whether the page consumed the key.
        return listener.onKey(webView, keyCode, new KeyEvent(action, keyCode));
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the click lets whatever the button posts to the main thread finish before
        // the test checks its effects.
        idle();
    }

    @Test
    public void homeLoadsItsPageAndRoutesLinks() {
        login("91234567", "pw");
        WebView home = tab(0);
        // Only the prefix is compared because the rnd value changes from load to load.
        assertTrue(loaded(home).startsWith(APP + "home.php?code=MSRH35&rnd="));

        // Links are routed by page name. A chalet link opens FarmInfoA, search opens SearchNew,
        // and a request link opens A2F for a logged-in user, with the link passed on as userurl. A
        // link to another host is handed to the browser.
        link(home, APP + "farminfo.php?fid=3");
        assertEquals(APP + "farminfo.php?fid=3", started(FarmInfoA.class).getStringExtra("userurl"));
        link(home, APP + "search.php?q=pool");
        assertEquals(APP + "search.php?q=pool", started(SearchNew.class).getStringExtra("userurl"));
        link(home, APP + "addrequest.php");
        started(A2F.class);
        link(home, "https://maps.test/place");
        assertEquals("https://maps.test/place", browser().getDataString());
    }

    @Test
    public void firstRunWithoutLoginOpensTheLoginScreen() {
        start(MainActivity.class);
        idle();
        int logins = 0;
        // Counts LSOut starts rather than checking for presence, so a second start of the login
        // screen would also fail the test.
        for (Intent intent : started()) {
            logins += LSOut.class.getName().equals(intent.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, logins);

        prefs().edit().putString("3.5", "no").commit();
        start(MainActivity.class);
        idle();
        for (Intent intent : started()) {
            assertFalse(LSOut.class.getName().equals(intent.getComponent().getClassName()));
        }
    }

    @Test
    public void loginPromptsOpenTheAccountTab() {
        // Without a login, the request link raises a dialog instead of opening A2F, and confirming
        // it switches to the account tab. In the other three tabs a login.php link switches tabs
        // with no dialog.
        link(tab(0), APP + "addrequest.php");
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(shown() instanceof AccountFragment);

        link(tab(FAVORITE), APP + "login.php");
        assertTrue(shown() instanceof AccountFragment);
        link(tab(CHAT), APP + "login.php");
        assertTrue(shown() instanceof AccountFragment);
        link(tab(ORDERS), APP + "login.php");
        assertTrue(shown() instanceof AccountFragment);

        // With GOLOGIN set to Y, the first home click is expected to land on the account tab and
        // the next one on home. The flag therefore takes effect for one click only.
        prefs().edit().putString("GOLOGIN", "Y").commit();
        tab(0);
        assertTrue(shown() instanceof AccountFragment);
        tab(0);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void alertInThePageTitleIsShownOnce() {
        main();
        main.getSharedPreferences("MyData", Context.MODE_PRIVATE).edit().putString("alert", "yes").commit();
        WebView home = tab(0);
        // The shadow WebView only records what it is given, so a query-like string (with the key
        // spelled Meesage, as the page sends it) is loaded and onPageFinished is called by hand
        // with it.
        home.loadUrl("Title=تنبيه&Meesage=عرض خاص&Submit=حسناً&enable=yes");
        shadowOf(home).getWebViewClient().onPageFinished(home, loaded(home));

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("تنبيه", shadowOf(alert).getTitle().toString());
        assertEquals("عرض خاص", shadowOf(alert).getMessage().toString());
        confirm(alert);
        // Confirming the dialog writes "no" to the alert preference, which is why the second
        // finish below shows no dialog.
        assertEquals("no", main.getSharedPreferences("MyData", Context.MODE_PRIVATE).getString("alert", ""));

        ShadowAlertDialog.reset();
        shadowOf(home).getWebViewClient().onPageFinished(home, loaded(home));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        main.getSharedPreferences("MyData", Context.MODE_PRIVATE).edit().putString("alert", "yes").commit();
        // A leading id field before Title is expected to still produce the dialog, so the fields
        // are read wherever they sit in the string.
        home.loadUrl("id=7&Title=تنبيه&Meesage=عرض خاص&Submit=حسناً&enable=yes");
        shadowOf(home).getWebViewClient().onPageFinished(home, loaded(home));
        assertEquals("تنبيه", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void offlineDialogRetryRestartsTheApp() {
        offline();
        main();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the network off, main() should end in a dialog whose view tree contains the
        // no-internet text.
        assertTrue(shows(dialog.getWindow().getDecorView(), string(R.string.nointernet)));

        dialog.findViewById(R.id.retryBtn).performClick();
        Intent retry = started(SplashScreen.class);
        // Retry restarts at SplashScreen with CLEAR_TOP set and finishes MainActivity, so the old
        // activity does not stay under the new launch.
        assertTrue((retry.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void accountTabLoadsTheLoginPageAndOpensItsScreens() {
        WebView account = tab(ACCOUNT);
        assertTrue(loaded(account).startsWith(APP + "account/login.php?code=MSRH35&contact=yes&rnd="));

        // Each row pairs a link with the screen it must open. Terms and privacy share the Terms
        // screen and are told apart by its termsUrl extra; every other screen receives the full
        // link as userurl.
        Object[][] links = {
                {"register.php", RegisterA.class}, {"userorders.php", VMB9128.class}, {"managechalet.php?fid=4", ChaletView.class},
                {"allchalets.php", AllChalets.class}, {"userupdate.php", UpdateUserA.class}, {"chat/list.php", CXList.class},
                {"terms.php", Terms.class}, {"privacy.php", Terms.class}, {"addrequest.php", A2F.class},
                {"contact.php", ContactUs.class}, {"expenses.php?fid=4", ChaletView.class}, {"statistics.php?fid=4", ChaletView.class}};
        for (Object[] l : links) {
            link(account, APP + l[0]);
            Intent opened = started((Class<?>) l[1]);
            if (l[1] == Terms.class) {
                // The terms link must give the termsURL resource with "?o=o" appended, while the
                // privacy link gives privacyURL unchanged.
                assertEquals(l[0].toString().startsWith("terms") ? string(R.string.termsURL) + "?o=o" : string(R.string.privacyURL),
                        opened.getStringExtra("termsUrl"));
            } else {
                assertEquals(APP + l[0], opened.getStringExtra("userurl"));
            }
        }
        // After a load error, finishing the page must replace it with the R.string.error text and
        // keep the WebView visible.
        shadowOf(account).getWebViewClient().onReceivedError(account, -2, "no host", loaded(account));
        shadowOf(account).getWebViewClient().onPageFinished(account, loaded(account));
        assertEquals(string(R.string.error), loaded(account));
        assertEquals(View.VISIBLE, account.getVisibility());

        // Some account links also add extras: orders get pageSource "profile", and chalet
        // management and statistics get sourcePage and a title.
        assertEquals("profile", started(VMB9128.class, account, APP + "userorders.php").getStringExtra("pageSource"));
        assertEquals("managechalet", started(ChaletView.class, account, APP + "managechalet.php?fid=4").getStringExtra("sourcePage"));
        assertEquals("الإحصائيات", started(ChaletView.class, account, APP + "statistics.php?fid=4").getStringExtra("title"));
    }

    private static Intent started(Class<?> screen, WebView webView, String url) {
        link(webView, url);
        return started(screen);
    }

    @Test
    public void accountProfileLinkStoresTheLoginAndItsToken() throws Exception {
        startServer();
        WebView account = tab(ACCOUNT);
        // A profile link carrying mo and ps stores them as the login. The page is then reloaded
        // with code, mo, ps and version in that fixed order, and a token update is expected to
        // reach the server with the same credentials.
        link(account, APP + "account/profile.php?mo=95550000&ps=s3cret");
        idle();

        assertEquals("95550000", prefs().getString("USERNAME", ""));
        assertEquals("s3cret", prefs().getString("PASSWORD", ""));
        assertEquals(APP + "account/profile.php?code=MSRH35&mo=95550000&ps=s3cret&version=3.5", loaded(account));
        request("/apis/updatetoken.php", "mo=95550000", "ps=s3cret");

        // Here ps comes first, is percent-encoded and has an extra lang parameter. The decoded
        // value "s3&cret" is stored, and the reload re-encodes it and drops lang.
        link(account, APP + "account/profile.php?ps=s3%26cret&mo=95550001&lang=ar");
        assertEquals("95550001", prefs().getString("USERNAME", ""));
        assertEquals("s3&cret", prefs().getString("PASSWORD", ""));
        assertEquals(APP + "account/profile.php?code=MSRH35&mo=95550001&ps=s3%26cret&version=3.5", loaded(account));
    }

    @Test
    public void accountLogoutAsksThenClearsAndClearLogsOut() {
        login("95550000", "s3cret");
        WebView account = tab(ACCOUNT);

        // Logout asks first: USERNAME is still set until the dialog is confirmed. After that, both
        // credentials are empty in the reloaded login URL.
        link(account, APP + "account/logout.php");
        assertEquals("95550000", prefs().getString("USERNAME", ""));
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("", prefs().getString("USERNAME", ""));
        assertEquals(APP + "account/login.php?code=MSRH35&mo=&ps=", loaded(account));

        login("95550000", "s3cret");
        // clear.php clears the login with no dialog to confirm.
        link(account, APP + "account/clear.php");
        assertEquals("", prefs().getString("PASSWORD", ""));

        link(account, APP + "account/login.php?access=wrong");
        assertEquals(string(R.string.errorLogin), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void accountReloadsWhenAskedAndBackGoesHome() {
        login("95550000", "s3cret");
        prefs().edit().putString("3.5", "no").commit();
        // Built through a controller so the test can pause and resume it, and assigned to main so
        // tab() reuses it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        WebView account = tab(ACCOUNT);
        prefs().edit().putString("refreshPage", "Y").commit();
        // The refreshPage flag, set before the resume, makes the account tab reload the profile
        // page with the stored login and reset the flag to an empty string.
        controller.pause().resume();
        idle();
        assertEquals(APP + "account/profile.php?code=MSRH35&mo=95550000&ps=s3cret&version=3.5", loaded(account));
        assertEquals("", prefs().getString("refreshPage", ""));

        // Back on the account page leaves the tab and returns to home instead of going back in the
        // page's history.
        back(account);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void favoriteTabLoadsFavouritesAndOpensChalets() {
        login("95550000", "s3cret");
        WebView favorite = tab(FAVORITE);
        assertEquals(APP + "favorite.php?code=MSRH35&mo=95550000&ps=s3cret&new=yes", loaded(favorite));

        link(favorite, APP + "farminfo.php?fid=9");
        started(FarmInfoA.class);
        // A paging link inside the favourites list opens no screen and is expected to make link()
        // return false.
        assertFalse(link(favorite, APP + "favorite.php?page=2"));
        back(favorite);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void chatTabOpensChatsAndAsksGuestsToLogIn() {
        WebView chat = tab(CHAT);
        // With no login, the chat list URL still carries mo and ps, both empty.
        assertEquals(APP + "chat/chatlist.php?code=MSRH35&mo=&ps=&new=yes", loaded(chat));

        link(chat, APP + "chat/view.php?sysnot=1");
        // A guest who follows a system-notice link only gets the login-required toast.
        assertEquals("لا بد من تسجيل الدخول اولاً", ShadowToast.getTextOfLatestToast());
        link(chat, APP + "chat/chatview.php?id=2");
        assertEquals(APP + "chat/chatview.php?id=2", started(CX.class).getStringExtra("userurl"));
        back(chat);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void ordersTabReloadsOnResumeAndOpensBookingScreens() {
        login("95550000", "s3cret");
        prefs().edit().putString("3.5", "no").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        WebView orders = tab(ORDERS);
        // Unlike the other tabs, the orders page sits under the account folder, so its URL is
        // built by inserting that path after the version folder.
        String page = APP.replace("v2.4/", "v2.4/account/userorders.php?code=MSRH35&mo=95550000&ps=s3cret&new=yes");
        assertEquals(page, loaded(orders));
        controller.pause().resume();
        // Two pause and resume cycles without refreshPage must leave the loaded URL unchanged.
        controller.pause().resume();
        assertEquals(page, loaded(orders));

        link(orders, APP + "rateing.php?o=1");
        started(RatingA.class);
        link(orders, APP + "viewmybooking.php?o=1");
        started(VMB0990.class);
        link(orders, APP + "request.php?o=1");
        // The request link opens Payment marked with the pageSource ordersFrg, so Payment can tell
        // where it was opened from.
        assertEquals("ordersFrg", started(Payment.class).getStringExtra("pageSource"));
    }

    @Test
    public void tabsLeaveOtherKeysToThePageAndGoBackOncePerPress() {
        for (int index : new int[]{FAVORITE, CHAT, ORDERS}) {
            WebView page = tab(index);
            android.app.Fragment before = shown();
            // An ordinary key, down or up, must not be consumed, so the page still gets typing.
            assertFalse(key(page, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
            assertFalse(key(page, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
            // Only the down event of back navigates, so an up event must leave the same fragment
            // on screen and one press moves back exactly once.
            key(page, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
            assertTrue(before == shown());
        }
    }

    @Test
    public void tabsSendTheLoginEncoded() {
        // The password holds an ampersand and a space. Every tab must send it as a%26b%20c, so the
        // password cannot break the query into extra parameters.
        login("95550000", "a&b c");
        assertTrue(loaded(tab(ACCOUNT)).contains("&mo=95550000&ps=a%26b%20c&"));
        assertTrue(loaded(tab(FAVORITE)).contains("&mo=95550000&ps=a%26b%20c&"));
        assertTrue(loaded(tab(CHAT)).contains("&mo=95550000&ps=a%26b%20c&"));
        assertTrue(loaded(tab(ORDERS)).contains("&mo=95550000&ps=a%26b%20c&"));
    }
}
