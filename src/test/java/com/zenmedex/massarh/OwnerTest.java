/*
 * Robolectric tests of the chalet-owner screens, all run with one stored login. They cover the
 * management page's renewal dialog, built from a queued server answer. They also cover the links
 * that the management, all-chalets and owner-calendar pages open, and the one-time reload after a
 * paid subscription. Finally they cover the base A2F screen used for a new chalet request. URLs
 * are fed in through link(), and started() checks which screen each one launched.
 */
package com.zenmedex.massarh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.zenmedex.massarh.Account.AllChalets;
import com.zenmedex.massarh.Account.ChaletView;
import com.zenmedex.massarh.Account.OwnerBookingView;
import com.zenmedex.massarh.Account.OwnerCal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OwnerTest extends TestSupport {

    private static final String MANAGE = "https://app.bookings.example/mb_app/v.3/account/manage/";

    @Before
    public void owner() {
        login("96660000", "pw5");
    }

    /**
     * Queues an answer with the given DaysRem and opens the management page for fid 14. It then
     * waits up to 200 × 25 ms = 5 s for a dialog, idling the main looper each round, and returns
     * null if none appears.
     */
    private AlertDialog renewalDialog(int daysRemaining) throws Exception {
        answers.put("/apis/chalets/get_chalet_details.php", "{\"data\":[{\"subscriptions_end_date\":\"2027-01-10\","
                + "\"expiry_num\":30,\"active_subscriptions\":1,\"DaysRem\":" + daysRemaining + "}]}");
        // Reset so a dialog from an earlier call cannot be mistaken for this one.
        ShadowAlertDialog.reset();
        start(ChaletView.class, "userurl", MANAGE + "managechalet.php?fid=14", "title", "إدارة الإستراحة", "sourcePage", "managechalet");
        // The details request must carry chalet=14, taken from the fid in the URL.
        request("/apis/chalets/get_chalet_details.php", "chalet=14");
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(25);
            idle();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void chaletManagementAsksToRenewFromTheServersSubscriptionData() throws Exception {
        startServer();
        // With 10 days left, the expiring message appears with a visible negative button, and the
        // positive button opens renewal for the same fid.
        AlertDialog expiring = renewalDialog(10);
        assertTrue(shadowOf(expiring).getMessage().toString().startsWith("سوف ينتهي اشتراكك الحالي بعد 10 أيام"));
        assertTrue(expiring.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        expiring.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent renew = started(ChaletView.class);
        assertEquals("https://service.example/mb_app/v.3/account/subscription/index.php?fid=14", renew.getStringExtra("userurl"));

        // With 0 days left, the expired message appears and the negative button is not shown.
        AlertDialog expired = renewalDialog(0);
        assertTrue(shadowOf(expired).getMessage().toString().startsWith("لقد انتهى اشتراكك السنوي"));
        assertFalse(expired.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void chaletManagementOpensItsScreens() {
        Activity manage = start(ChaletView.class, "userurl", MANAGE + "managechalet.php?fid=14", "title", "إدارة الإستراحة");
        WebView page = web(manage);
        // Management URLs get the code, the login and version=3.5, but no random value.
        assertEquals(MANAGE + "managechalet.php?fid=14&code=MSRH35&mo=96660000&ps=pw5&version=3.5", loaded(page));

        link(page, MANAGE + "ownercal.php?fid=14");
        started(OwnerCal.class);
        link(page, MANAGE + "terms.php");
        assertEquals(string(R.string.termsURL) + "?type=farms", started(Terms.class).getStringExtra("termsUrl"));
        link(page, MANAGE + "privacy.php");
        assertEquals(string(R.string.privacyURL), started(Terms.class).getStringExtra("termsUrl"));
        // Each pair is a page and the title that the started ChaletView must carry.
        String[][] titled = {{"feedback.php", "تقييمات الزوار"}, {"report.php", "البلاغات على العقار"},
                {"chalet_info.php", "بيانات الإستراحة"}, {"expenses.php", "مصروفات الإستراحة"},
                {"subscription/list.php", "الإشتراكات"}, {"statistics.php", "الإحصائيات"}};
        for (String[] t : titled) {
            link(page, MANAGE + t[0] + "?fid=14");
            assertEquals(t[1], started(ChaletView.class).getStringExtra("title"));
        }
        // The expenses URL with an extra filterdate parameter stays in the WebView, unlike the
        // plain ?fid=14 form above.
        assertFalse(link(page, MANAGE + "expenses.php?fid=14&filterdate=2026-12"));

        // A payment-marker link starts Payment tagged subscriptions and finishes the management
        // screen.
        link(page, "https://checkout.thawani.example/pay?sub=3");
        assertEquals("subscriptions", started(Payment.class).getStringExtra("pageSource"));
        assertTrue(manage.isFinishing());

        // Over http the URL loads exactly as given, with nothing appended.
        String plain = MANAGE.replace("https:", "http:") + "managechalet.php?fid=14";
        assertEquals(plain, loaded(web(start(ChaletView.class, "userurl", plain, "title", ""))));
        // With the login cleared, the screen finishes and loads nothing.
        prefs().edit().clear().commit();
        Activity guest = start(ChaletView.class, "userurl", MANAGE + "managechalet.php?fid=14", "title", "");
        assertTrue(guest.isFinishing());
        assertNull(loaded(web(guest)));
    }

    @Test
    public void chaletManagementReloadsOnceAfterAPaidSubscription() {
        ActivityController<ChaletView> controller = Robolectric.buildActivity(ChaletView.class,
                intent(ChaletView.class, "userurl", MANAGE + "managechalet.php?fid=14", "title", "")).setup();
        // The flag is set after setup and is followed by two pause/resume cycles; the URL must
        // stay the same and only one subscriptionsReload log entry may appear.
        prefs().edit().putString("subscriptionsReload", "Y").commit();
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(MANAGE + "managechalet.php?fid=14&code=MSRH35&mo=96660000&ps=pw5&version=3.5", loaded(web(controller.get())));
        assertEquals(1, ShadowLog.getLogsForTag("subscriptionsReload").size());
    }

    @Test
    public void allChaletsOpenTheirManagement() {
        WebView page = web(start(AllChalets.class, "userurl", MANAGE + "allchalets.php"));
        // All-chalets URLs do get a random value. The sorted case checks & joining an existing
        // query, and the password p&s being sent as p%26s.
        assertTrue(loaded(page).startsWith(MANAGE + "allchalets.php?code=MSRH35&mo=96660000&ps=pw5&rnd="));
        assertFalse(link(page, MANAGE + "allchalets.php?page=2"));
        // The started ChaletView receives the bare management URL; the login is appended only when
        // that screen loads it.
        link(page, MANAGE + "managechalet.php?fid=14");
        assertEquals(MANAGE + "managechalet.php?fid=14", started(ChaletView.class).getStringExtra("userurl"));

        login("96660000", "p&s");
        WebView sorted = web(start(AllChalets.class, "userurl", MANAGE + "allchalets.php?sort=1"));
        assertTrue(loaded(sorted).startsWith(MANAGE + "allchalets.php?sort=1&code=MSRH35&mo=96660000&ps=p%26s&rnd="));
    }

    @Test
    public void ownerCalendarOpensBookingsThatCloseWhenDone() {
        WebView calendar = web(start(OwnerCal.class, "userurl", MANAGE + "ownercal.php?fid=14"));
        // Calendar URLs get the login but no random value.
        assertEquals(MANAGE + "ownercal.php?fid=14&code=MSRH35&mo=96660000&ps=pw5", loaded(calendar));
        // A booked date and a manual-booking date both open OwnerBookingView.
        link(calendar, MANAGE + "bookeddate.php?d=2026-12-20");
        started(OwnerBookingView.class);
        link(calendar, MANAGE + "manualdatebook.php?d=2026-12-21");
        Intent booking = started(OwnerBookingView.class);

        Activity view = Robolectric.buildActivity(OwnerBookingView.class, booking).setup().get();
        assertTrue(loaded(web(view)).startsWith(MANAGE + "manualdatebook.php?d=2026-12-21&code=MSRH35&mo=96660000&ps=pw5&rnd="));
        // A booking.php?done link closes the booking view.
        link(web(view), MANAGE + "booking.php?done=1");
        assertTrue(view.isFinishing());
    }

    @Test
    public void addChaletRequestLoadsForTheUser() {
        // Started with only userurl, A2F loads it with the code, the login and the random suffix.
        WebView page = web(start(A2F.class, "userurl", "https://app.bookings.example/mb_app/v2.4/addrequest.php"));
        assertTrue(loaded(page).startsWith("https://app.bookings.example/mb_app/v2.4/addrequest.php?code=MSRH35&mo=96660000&ps=pw5&rnd="));
        // The same domain stays in the WebView, another host goes to the browser, and no dialog
        // appears.
        assertFalse(link(page, "https://app.bookings.example/mb_app/v2.4/addrequest.php?step=2"));
        assertTrue(link(page, "https://maps.test/pin"));
        assertEquals("https://maps.test/pin", browser().getDataString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
