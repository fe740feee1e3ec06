/*
 * Robolectric tests of the app's WebView screens. Each screen is started with intent extras and
 * checked through the URL it loads and the screens its links start. The tests also check the
 * toasts, dialogs, preferences and server requests that follow. confirm() and message() act on the
 * most recent alert dialog, and title() reads a screen's header TextView. APP and CHALET are the
 * two base URLs; some screens load a different page or base than the one they are given.
 */
package com.zenmedex.massarh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenmedex.massarh.Account.RegisterA;
import com.zenmedex.massarh.Account.UpdateUserA;
import com.zenmedex.massarh.Account.VMB0990;
import com.zenmedex.massarh.Account.VMB9128;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends TestSupport {

    private static final String APP = "https://app.bookings.example/mb_app/v2.4/";
    private static final String CHALET = "https://app.oasis-stays.example/mb_app/v2.4/";

    private static void confirm() {
        // Clicks the latest dialog's positive button, then idles so any screen it starts or
        // preference it writes is visible to the next assertion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void loginScreenSkipsOnceAndStoresTheLogin() throws Exception {
        startServer();
        Activity login = start(LSOut.class);
        WebView page = web(login);
        // The login page URL is fixed: the code plus visiticon and hideoptions, with no login and
        // no random value.
        assertEquals(APP + "account/login.php?code=MSRH35&visiticon=yes&hideoptions=yes", loaded(page));

        // Skip starts MainActivity and leaves the 3.5 key set to "no".
        login.findViewById(R.id.skipBtn).performClick();
        started(MainActivity.class);
        assertEquals("no", prefs().getString("3.5", ""));

        link(page, APP + "account/register.php");
        started(RegisterA.class);
        link(page, APP + "terms.php");
        assertEquals("terms", started(Terms.class).getStringExtra("page"));
        link(page, APP + "close.php");
        started(MainActivity.class);

        // A profile link carrying mo and ps is stored as USERNAME and PASSWORD, MainActivity
        // starts, and the push token is posted with that login.
        link(page, APP + "account/profile.php?mo=93330000&ps=pw1");
        idle();
        assertEquals("93330000", prefs().getString("USERNAME", ""));
        assertEquals("pw1", prefs().getString("PASSWORD", ""));
        started(MainActivity.class);
        request("/apis/updatetoken.php", "mo=93330000", "ps=pw1");
    }

    @Test
    public void chaletPageOpensItsScreensAndUpdatesLastSeen() throws Exception {
        startServer();
        // The guest screen is opened before login so it holds no login; it is used at the end for
        // the logged-out prompts.
        Activity guest = start(FarmInfoA.class, "userurl", APP + "farminfo.php?fid=31");
        login("93330000", "pw1");
        Activity chalet = start(FarmInfoA.class, "userurl", APP + "farminfo.php?fid=31");
        WebView page = web(chalet);
        // farminfo.php on APP loads as farminfo3.php on CHALET, with mo but no ps, plus a
        // device_code parameter.
        assertTrue(loaded(page).startsWith(CHALET + "farminfo3.php?fid=31&code=MSRH35&mo=93330000&device_code="));
        request("/apis/lastseen.php", "mo=93330000", "ps=pw1");
        // Every recorded lastseen post must carry a login, so the guest screen opened first must
        // not have sent one.
        for (String request : requests) {
            assertFalse("last seen sent without a login: " + request, request.startsWith("/apis/lastseen.php") && !request.contains("mo=9"));
        }

        // The favourite, share, images and chat links each have one effect: a toast, an
        // ACTION_SEND whose text ends in the short link for fid 31, MG90W, and CX.
        link(page, CHALET + "fav/added.link");
        assertEquals("تم إضافة الاستراحة الى المفضلة", ShadowToast.getTextOfLatestToast());
        link(page, CHALET + "share.php");
        Intent share = started().get(0);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://link.oasis-stays.example/?c=31"));
        link(page, CHALET + "images.php?fid=31");
        started(MG90W.class);
        link(page, CHALET + "chat/chatview.php?fid=31");
        started(CX.class);

        // The review link is driven through onLoadResource with an anchor hit-test result set
        // first, and it must start ReviewOrederA.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, null));
        shadowOf(page).getWebViewClient().onLoadResource(page, CHALET + "revieworder.php?fid=31");
        started(ReviewOrederA.class);

        // The outside chat link asks first, and confirming opens it in the browser.
        link(page, "https://wa.me/96890000000?whatsapp");
        confirm();
        assertEquals("https://wa.me/96890000000?whatsapp", browser().getDataString());

        WebView guestPage = web(guest);
        // Logged out, the phone and chat links only show prompt dialogs. Confirming the favourite
        // link's dialog sets GOLOGIN to Y and finishes the screen.
        link(guestPage, "tel:96890000000");
        assertEquals("قم بتسجيل الدخول للتواصل مع صاحب الإستراحة", message());
        link(guestPage, CHALET + "chat/chatview.php?fid=31");
        assertEquals("قم بتسجيل الدخول لمشاهدة المحادثات", message());
        link(guestPage, CHALET + "fav.php?sysnot=1");
        confirm();
        assertEquals("Y", prefs().getString("GOLOGIN", ""));
        assertTrue(guest.isFinishing());
    }

    @Test
    public void imagesAndPricesPagesOpenTheirLinks() {
        WebView images = web(start(MG90W.class, "userurl", CHALET + "images.php?fid=3"));
        // Images and prices pages get the code and a random value but no login.
        assertTrue(loaded(images).startsWith(CHALET + "images.php?fid=3&code=MSRH35&rnd="));
        // An image link inside the images page starts a new MG90W rather than loading in place.
        link(images, CHALET + "images.php?fid=3&img=2");
        started(MG90W.class);

        WebView prices = web(start(PricesA.class, "userurl", CHALET + "prices.php?fid=3"));
        assertTrue(loaded(prices).startsWith(CHALET + "prices.php?fid=3&code=MSRH35&rnd="));
        // Both revieworder and farmlog links open ReviewOrederA.
        link(prices, CHALET + "revieworder.php?fid=3");
        started(ReviewOrederA.class);
        link(prices, CHALET + "farmlog.php?fid=3");
        started(ReviewOrederA.class);
    }

    @Test
    public void reviewOrderStoresTheLoginAndReloadsWithIt() {
        ActivityController<ReviewOrederA> controller = Robolectric.buildActivity(ReviewOrederA.class,
                intent(ReviewOrederA.class, "userurl", CHALET + "revieworder.php?fid=3&day=2")).setup();
        WebView page = web(controller.get());
        // Started with a CHALET revieworder URL, the screen loads it on APP with an empty mo
        // before the random value, because no login is stored.
        assertTrue(loaded(page).startsWith(APP + "revieworder.php?fid=3&day=2&code=MSRH35&mo=&rnd="));

        // A vistMiss link only shows a toast.
        link(page, APP + "revieworder.php?fid=3&vistMiss=1");
        assertEquals("عدد الزوار اجباري", ShadowToast.getTextOfLatestToast());
        link(page, APP + "orderconfirm.php?o=5");
        started(OrderConfirmActivity.class);
        link(page, APP + "register.php");
        started(RegisterA.class);
        link(page, APP + "privacy.php");
        assertEquals("privacy", started(Terms.class).getStringExtra("page"));

        // A link carrying mo, ps and bookingurl=ok stores the login. After the next resume the
        // page reloads with mo before rnd and ps appended last.
        link(page, APP + "revieworder.php?fid=3&mo=94440000&ps=pw2&bookingurl=ok");
        assertEquals("94440000", prefs().getString("USERNAME", ""));
        assertEquals("pw2", prefs().getString("PASSWORD", ""));
        controller.pause().resume();
        assertTrue(loaded(page).contains("&mo=94440000&rnd=") && loaded(page).endsWith("&ps=pw2"));
    }

    @Test
    public void paymentDoneFromOrderConfirmationLandsInMyBookings() {
        login("94440000", "pw2");
        WebView confirmation = web(start(OrderConfirmActivity.class, "userurl", APP + "orderconfirm.php?o=5"));
        assertTrue(loaded(confirmation).startsWith(APP + "orderconfirm.php?o=5&code=MSRH35&mo=94440000&ps=pw2&rnd="));

        // The payment-marker link starts Payment with the whole URL in the payment extra.
        link(confirmation, "https://checkout.thawani.example/pay?session=7");
        Intent payment = started(Payment.class);
        assertEquals("https://checkout.thawani.example/pay?session=7", payment.getStringExtra("payment"));

        Activity paying = Robolectric.buildActivity(Payment.class, payment).setup().get();
        // A done URL makes Payment start VMB9128 with doneMessage OK and finish. Started without
        // userurl, VMB9128 falls back to the orders page and shows the success toast.
        assertTrue(link(web(paying), "https://checkout.thawani.example/done?session=7"));
        Intent bookings = started(VMB9128.class);
        assertEquals("OK", bookings.getStringExtra("doneMessage"));
        assertTrue(paying.isFinishing());

        Activity myBookings = Robolectric.buildActivity(VMB9128.class, bookings).setup().get();
        assertEquals("تمت عملية الدفع بنجاح", ShadowToast.getTextOfLatestToast());
        assertTrue(loaded(web(myBookings)).startsWith(APP + "account/userorders.php?code=MSRH35&mo=94440000&ps=pw2&rnd="));
    }

    private Payment pay(String pageSource) {
        // Every payment run shares one checkout URL; only pageSource changes how Payment ends.
        return start(Payment.class, "payment", "https://checkout.thawani.example/pay?session=7", "pageSource", pageSource);
    }

    @Test
    public void paymentEndsByItsPageSource() {
        // For each source, done finishes Payment and sets subscriptionsReload to Y only for
        // subscriptions. Error and Back both finish. Only orderConfirm starts anything with
        // doneMessage Error, once for each path, which gives 2.
        for (String source : new String[]{"ordersFrg", "subscriptions", "orderConfirm"}) {
            Payment done = pay(source);
            link(web(done), "https://checkout.thawani.example/done");
            assertTrue(done.isFinishing());
            assertEquals(source.equals("subscriptions") ? "Y" : "", prefs().getString("subscriptionsReload", ""));
            prefs().edit().clear().commit();
            started();

            Payment failed = pay(source);
            link(web(failed), "https://checkout.thawani.example/error");
            Payment back = pay(source);
            back.onBackPressed();
            assertTrue(failed.isFinishing() && back.isFinishing());
            int errors = 0;
            for (Intent intent : started()) {
                errors += "Error".equals(intent.getStringExtra("doneMessage")) ? 1 : 0;
                assertFalse("OK".equals(intent.getStringExtra("doneMessage")));
            }
            assertEquals(source.equals("orderConfirm") ? 2 : 0, errors);
        }

        WebView page = web(pay("orderConfirm"));
        assertTrue(link(page, "intent://pay#Intent;scheme=bank;S.browser_fallback_url=https%3A%2F%2Fbank.example%2Fpay;end"));
        assertEquals("https://bank.example/pay", loaded(page));
        // A checkout URL that is neither done nor error stays in the WebView.
        assertFalse(link(page, "https://checkout.thawani.example/card"));

        // A subresource error (isForMainFrame false) leaves the WebView visible, while a
        // main-frame error hides it. The proxy returns the boolean for every method, so only
        // boolean methods can be called on it.
        for (boolean mainFrame : new boolean[]{false, true}) {
            WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
            shadowOf(page).getWebViewClient().onReceivedError(page, request, null);
            assertEquals(mainFrame ? View.INVISIBLE : View.VISIBLE, page.getVisibility());
        }
    }

    @Test
    public void myBookingsAndBookingPagesLoadForTheUser() {
        login("94440000", "pw2");
        // My-bookings and booking-detail pages get the login and a random value; an Error
        // doneMessage shows the failure toast.
        Activity orders = start(VMB9128.class, "userurl", APP + "account/userorders.php", "pageSource", "profile");
        assertTrue(loaded(web(orders)).startsWith(APP + "account/userorders.php?code=MSRH35&mo=94440000&ps=pw2&rnd="));
        start(VMB9128.class, "doneMessage", "Error", "pageSource", "orderConfirm");
        assertEquals("لم تتم عملية الدفع، يرجى المحاولة مرة أخرى", ShadowToast.getTextOfLatestToast());

        Activity booking = start(VMB0990.class, "userurl", APP + "viewmybooking.php?o=5");
        assertTrue(loaded(web(booking)).startsWith(APP + "viewmybooking.php?o=5&code=MSRH35&mo=94440000&ps=pw2&rnd="));
        assertEquals("تفاصيل الحجز", title(booking));
    }

    @Test
    public void ratingClosesWhenSent() {
        Activity rating = start(RatingA.class, "userurl", APP + "rate.php?o=5");
        // Rating pages get the code and a random value but no login; a rateing link shows the done
        // toast and finishes the screen.
        assertTrue(loaded(web(rating)).startsWith(APP + "rate.php?o=5&code=MSRH35&rnd="));
        link(web(rating), APP + "rateing.php?o=5&stars=4");
        assertEquals(string(R.string.rateDone), ShadowToast.getTextOfLatestToast());
        assertTrue(rating.isFinishing());
    }

    @Test
    public void reviewAccountLoadsListingsInPlace() {
        // Review-account pages load every link in place, even on other hosts, and start nothing.
        WebView page = web(start(ReviewAccountA.class, "userurl", APP + "reviewaccount.php?u=2"));
        assertTrue(loaded(page).startsWith(APP + "reviewaccount.php?u=2&code=MSRH35&rnd="));
        link(page, "https://listings.example/chalet/4");
        assertEquals("https://listings.example/chalet/4", loaded(page));
        assertTrue(started().isEmpty());
    }

    @Test
    public void searchResultsCarryTheQueryAndUpdateLastSeen() throws Exception {
        startServer();
        login("94440000", "pw2");
        // search.php loads as search2.php with the query kept and a random value, while the
        // lastseen post carries the login.
        WebView page = web(start(SearchNew.class, "userurl", APP + "search.php?city=2&pool=1"));
        assertTrue(loaded(page).startsWith(APP + "search2.php?city=2&pool=1&rnd="));
        request("/apis/lastseen.php", "mo=94440000", "ps=pw2");

        link(page, APP + "farminfo.php?fid=6");
        started(FarmInfoA.class);
        // farminfo links open FarmInfoA, and paging links on search2 stay in place.
        assertFalse(link(page, APP + "search2.php?city=2&page=2"));
    }

    @Test
    public void termsAndPrivacyShowTheirTitles() {
        // The page extra chooses the title, and termsUrl is the page that gets loaded.
        Activity terms = start(Terms.class, "termsUrl", APP + "terms.php?o=o", "page", "terms");
        assertEquals("الشروط والاحكام", title(terms));
        assertTrue(loaded(web(terms)).startsWith(APP + "terms.php?o=o&code=MSRH35&rnd="));

        Activity privacy = start(Terms.class, "termsUrl", APP + "privacy.php", "page", "privacy");
        assertEquals("سياسة الخصوصية", title(privacy));
        assertTrue(loaded(web(privacy)).startsWith(APP + "privacy.php?code=MSRH35&rnd="));
        // A terms link inside the privacy page stays in place rather than opening another Terms
        // screen.
        assertFalse(link(web(privacy), APP + "terms.php"));
    }

    @Test
    public void contactUsSendsFeedbackInPlace() {
        login("94440000", "pw2");
        WebView page = web(start(ContactUs.class));
        // The feedback URL is fixed, with the login and no random value; the password p&w is sent
        // as p%26w.
        assertEquals(APP + "feedback.php?code=MSRH35&mo=94440000&ps=pw2", loaded(page));
        assertFalse(link(page, APP + "feedbackmes.php?m=hi"));
        login("94440000", "p&w");
        assertEquals(APP + "feedback.php?code=MSRH35&mo=94440000&ps=p%26w", loaded(web(start(ContactUs.class))));
    }

    @Test
    public void chatAsksToEnableNotificationsWhenOff() {
        login("94440000", "pw2");
        Activity chat = start(CX.class, "userurl", APP + "chat/chatview.php?id=5");
        // Chat URLs get the login with no random value, and # and + are escaped as %23 and %2B.
        assertEquals(APP + "chat/chatview.php?id=5&code=MSRH35&mo=94440000&ps=pw2", loaded(web(chat)));
        login("94440000", "p#w+2");
        assertEquals(APP + "chat/chatview.php?id=5&code=MSRH35&mo=94440000&ps=p%23w%2B2",
                loaded(web(start(CX.class, "userurl", APP + "chat/chatview.php?id=5"))));

        // With notifications off, opening a chat shows a dialog, and confirming it opens the app's
        // notification settings.
        shadowOf(app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        start(CX.class, "userurl", APP + "chat/chatview.php?id=5");
        assertEquals("يجب تفعيل الإشعارات حتى تتمكن من التواصل مع صاحب الإستراحة", message());
        confirm();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", started().get(0).getAction());
    }

    @Test
    public void chatsListReloadsEveryThreeSeconds() {
        ActivityController<CXList> controller = Robolectric.buildActivity(CXList.class,
                intent(CXList.class, "userurl", APP + "chat/chats.php")).setup();
        WebView page = web(controller.get());
        // No login is stored, so mo and ps are empty.
        assertEquals(APP + "chat/chats.php?code=MSRH35&mo=&ps=", loaded(page));
        // 6.1 s of main-looper time must give exactly two reloads, one every 3 s.
        shadowOf(page.getContext().getMainLooper()).idleFor(Duration.ofMillis(6100));
        assertEquals(2, shadowOf(page).getReloadInvocations());

        link(page, APP + "chat/chatview.php?id=5");
        started(CX.class);

        // After destroy the schedule stops, so another 6.1 s adds no reload.
        controller.pause().stop().destroy();
        shadowOf(page.getContext().getMainLooper()).idleFor(Duration.ofMillis(6100));
        assertEquals(2, shadowOf(page).getReloadInvocations());
    }

    @Test
    public void chatsListSendsTheLoginOnlyOverHttpsAndNeverAFlaggedOne() {
        // This stored username is not sent, and USERNAME is left empty afterwards.
        login("5f709bb23adc67b72ca5b9a7de79b2c6", "pw");
        assertEquals(APP + "chat/chats.php?code=MSRH35&mo=&ps=", loaded(web(start(CXList.class, "userurl", APP + "chat/chats.php"))));
        assertEquals("", prefs().getString("USERNAME", ""));

        login("94440000", "pw2");
        // Over http the chats URL loads with nothing appended.
        String plain = APP.replace("https:", "http:") + "chat/chats.php";
        assertEquals(plain, loaded(web(start(CXList.class, "userurl", plain))));
    }

    @Test
    public void pagesGetLocationOnlyOnTheAppsOwnDomains() {
        // For each of the four screens, the app's own origin must be granted location and the
        // other origin refused.
        Activity[] screens = {start(LSOut.class), start(RatingA.class, "userurl", APP + "rate.php?o=5"),
                start(ReviewAccountA.class, "userurl", APP + "reviewaccount.php?u=2"), start(CXList.class, "userurl", APP + "chat/chats.php")};
        for (Activity screen : screens) {
            java.util.Map<String, Boolean> granted = new java.util.HashMap<>();
            for (String origin : new String[]{"https://app.bookings.example/", "https://tracker.test/"}) {
                shadowOf(web(screen)).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin,
                        (o, allow, retain) -> granted.put(o, allow));
            }
            assertEquals(screen.getClass().getSimpleName(), true, granted.get("https://app.bookings.example/"));
            assertEquals(screen.getClass().getSimpleName(), false, granted.get("https://tracker.test/"));
        }
    }

    @Test
    public void registerStoresTheLoginAndCloses() {
        Activity register = start(RegisterA.class, "userurl", APP + "account/register.php");
        WebView page = web(register);
        // Register pages get the code and a random value but no login.
        assertTrue(loaded(page).startsWith(APP + "account/register.php?code=MSRH35&rnd="));

        // user=found shows the userFound text somewhere in the view tree.
        link(page, APP + "account/register.php?user=found");
        assertTrue(shows(register.getWindow().getDecorView(), string(R.string.userFound)));
        // reg=ok with mobile and ps stores the login, sets refreshPage to Y, shows the login toast
        // and finishes. userlog.php stores the login the same way but leaves refreshPage unset.
        link(page, APP + "account/register.php?reg=ok&mobile=95550001&ps=pw3&x=1");
        assertEquals("95550001", prefs().getString("USERNAME", ""));
        assertEquals("pw3", prefs().getString("PASSWORD", ""));
        assertEquals("Y", prefs().getString("refreshPage", ""));
        assertEquals(string(R.string.loginToast), ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());

        prefs().edit().clear().commit();
        Activity login = start(RegisterA.class, "userurl", APP + "account/register.php");
        link(web(login), APP + "account/userlog.php?a=1&mobile=95550002&ps=pw4&x=1");
        assertEquals("95550002", prefs().getString("USERNAME", ""));
        assertEquals("pw4", prefs().getString("PASSWORD", ""));
        assertEquals("", prefs().getString("refreshPage", ""));
        assertTrue(login.isFinishing());

        Activity leave = start(RegisterA.class, "userurl", APP + "account/register.php");
        // backlog.php finishes the screen, and terms.php still starts Terms with the raw URL as
        // termsUrl.
        link(web(leave), APP + "account/backlog.php");
        assertTrue(leave.isFinishing());
        link(web(leave), APP + "terms.php");
        assertEquals(APP + "terms.php", started(Terms.class).getStringExtra("termsUrl"));
    }

    @Test
    public void updateUserConfirmsAndClosesOnDelete() {
        login("94440000", "pw2");
        Activity update = start(UpdateUserA.class, "userurl", APP + "account/userupdate.php?u=1");
        WebView page = web(update);
        // The update page gets the login and a random value.
        assertTrue(loaded(page).startsWith(APP + "account/userupdate.php?u=1&code=MSRH35&mo=94440000&ps=pw2&rnd="));

        // update=done shows the update message, while delete=yes sets refreshPage to Y and
        // finishes.
        link(page, APP + "account/userupdate.php?update=done");
        assertTrue(shows(update.getWindow().getDecorView(), string(R.string.userUpdateMessage)));
        link(page, APP + "account/userupdate.php?delete=yes");
        assertEquals("Y", prefs().getString("refreshPage", ""));
        assertTrue(update.isFinishing());
    }

    @Test
    public void screensShowTheOfflineSnackbar() {
        // Offline, each screen must show the nointernet text and leave its WebView INVISIBLE.
        // Every extra that any of these screens reads is passed in one start call, so that call
        // fits every class.
        offline();
        Class<?>[] screens = {LSOut.class, FarmInfoA.class, MG90W.class, PricesA.class, ReviewOrederA.class, Payment.class,
                RatingA.class, ReviewAccountA.class, SearchNew.class, Terms.class, ContactUs.class, CX.class, CXList.class,
                RegisterA.class, A2F.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity shown = start((Class<Activity>) screen, "userurl", APP + "page.php?fid=1", "payment", APP + "pay.php?o=1",
                    "pageSource", "orderConfirm", "termsUrl", APP + "terms.php", "page", "terms");
            assertTrue(screen.getSimpleName(), shows(shown.getWindow().getDecorView(), string(R.string.nointernet)));
            assertEquals(screen.getSimpleName(), View.INVISIBLE, web(shown).getVisibility());
        }
    }
}
