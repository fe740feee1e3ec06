/*
 * Tests the launch path: SplashScreen is built from an intent, and the screen it starts next is
 * checked for its class and extras. launch(intent) builds the splash and returns that next intent
 * through the inherited next(). launchWithVersion first gives the fake server a version-check
 * answer, so one test can run several launches with different answers. Other tests cover startup
 * with no server answer, a shared chalet link reaching the chalet screen, and the maintenance
 * screen's store button.
 */
package com.zenmedex.massarh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    private Intent launch(Intent intent) throws InterruptedException {
        Robolectric.buildActivity(SplashScreen.class, intent).setup();
        return next();
    }

    private Intent launch() throws InterruptedException {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private Intent launchWithVersion(String appCode, String disableOld, String disableNew) throws Exception {
        // The canned body holds a numeric appCode, the Y/N flags disableOld and disableNew, and
        // two distinct messages, "old" and "new", so each assertion can tell which message the
        // splash picked.
        answers.put("/apis/checkversion.php", "{\"appCode\":" + appCode + ",\"disableOld\":\"" + disableOld
                + "\",\"disableNew\":\"" + disableNew + "\",\"oldMessage\":\"old\",\"newMessage\":\"new\"}");
        // started() runs before each launch, so intents left by an earlier launch in the same test
        // do not answer this launch's next().
        started();
        return launch();
    }

    @Test
    public void launcherStoresArabicAndGoesToMainWithoutAnAnswer() throws Exception {
        // No server is started here, so the version check gets no answer, yet the launch is still
        // expected to reach MainActivity and to write Name and alert into MyData.
        Intent next = launch();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Arabic", app().getSharedPreferences("MyData", Context.MODE_PRIVATE).getString("Name", ""));
        assertEquals("yes", app().getSharedPreferences("MyData", Context.MODE_PRIVATE).getString("alert", ""));
    }

    @Test
    public void versionRules() throws Exception {
        startServer();

        // Traced cases: with appCode 3.0 and disableNew Y, the splash opens the maintenance screen
        // with source currentVersion and the "new" message. With 4.0 and disableOld Y, it opens it
        // with oldUpdate and "old". Clearing the matching flag (4.0 N N) or setting only the other
        // one (3.0 Y N) goes to MainActivity instead.
        Intent disabled = launchWithVersion("3.0", "N", "Y");
        assertEquals(MaintenanceLayout.class.getName(), disabled.getComponent().getClassName());
        assertEquals("currentVersion", disabled.getStringExtra("source"));
        assertEquals("new", disabled.getStringExtra("textMessage"));

        Intent older = launchWithVersion("4.0", "Y", "N");
        assertEquals(MaintenanceLayout.class.getName(), older.getComponent().getClassName());
        assertEquals("oldUpdate", older.getStringExtra("source"));
        assertEquals("old", older.getStringExtra("textMessage"));

        Intent olderAllowed = launchWithVersion("4.0", "N", "N");
        assertEquals(MainActivity.class.getName(), olderAllowed.getComponent().getClassName());

        Intent newer = launchWithVersion("3.0", "Y", "N");
        assertEquals(MainActivity.class.getName(), newer.getComponent().getClassName());
        request("/apis/checkversion.php");
    }

    @Test
    public void sharedChaletLinkOpensTheChaletAfterMain() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.oasis-stays.example/?c=77"));
        // Asks the package manager which activity handles this view link, so the manifest must
        // route such links to SplashScreen.
        assertEquals(SplashScreen.class.getName(),
                app().getPackageManager().resolveActivity(view, 0).activityInfo.name);

        Intent chalet = launch(view);

        started(MainActivity.class);
        assertEquals(FarmInfoA.class.getName(), chalet.getComponent().getClassName());
        // The c=77 query value is expected to reappear as fid=77 at the end of the chalet screen's
        // userurl.
        assertTrue(chalet.getStringExtra("userurl").endsWith("farminfo.php?fid=77"));
    }

    @Test
    public void maintenanceScreenShowsTheStoreButtonOnlyForAnOldVersion() {
        Activity current = start(MaintenanceLayout.class, "textMessage", "under maintenance", "source", "currentVersion");
        assertEquals("under maintenance", ((TextView) current.findViewById(R.id.text1)).getText().toString());
        // INVISIBLE rather than GONE is expected, so the hidden button still takes its place in
        // the layout.
        assertEquals(View.INVISIBLE, current.findViewById(R.id.goStore).getVisibility());

        Activity old = start(MaintenanceLayout.class, "textMessage", "update", "source", "oldUpdate");
        Button goStore = old.findViewById(R.id.goStore);
        assertEquals(View.VISIBLE, goStore.getVisibility());
        // Only the oldUpdate source shows the button, and clicking it must send a view intent for
        // the app's store page, read back through browser().
        goStore.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.zenmedex.massarh",
                browser().getDataString());
    }
}
