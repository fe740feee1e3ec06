/*
 * Walks the app through its start as the host would and prints each screen that comes up.
 * SplashScreen is built from a launcher intent, MainActivity from the intent the splash then
 * starts, and LSOut from the intent MainActivity starts. Each screen can only be built from the
 * intent its predecessor produced, so the steps must run in this order. next() supplies those
 * intents by letting main-thread time pass until one appears.
 */
package com.zenmedex.massarh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part (the launcher, then each screen that the app starts) and prints what comes up.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The launcher action and category are what the home screen sends, so the splash takes its
        // ordinary cold-start path.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        System.out.println("Screen: SplashScreen (checks the version with the server)");

        // The intent is passed on unchanged, so MainActivity receives any extras the splash put
        // into it.
        Intent main = next();
        Activity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Runs posted main-thread work, so the toolbar title and the web view's first load are in
        // place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = mainActivity.findViewById(R.id.text_view_toolbar_title);
        WebView home = mainActivity.findViewById(R.id.webView);
        System.out.println("Screen: MainActivity, title \"" + title.getText() + "\"");
        System.out.println("  home page: " + shadowOf(home).getLastLoadedUrl());

        Intent login = next();
        Activity lsOut = Robolectric.buildActivity(LSOut.class, login).setup().get();
        WebView loginPage = lsOut.findViewById(R.id.mainWeb);
        System.out.println("Screen: " + lsOut.getClass().getSimpleName() + " (first run, no login)");
        System.out.println("  login page: " + shadowOf(loginPage).getLastLoadedUrl());
    }

    /** Lets time pass on the main thread until the app starts its next screen. */
    private static Intent next() throws InterruptedException {
        // Allows at most 200 rounds. Each round moves the looper clock 100 ms and sleeps 20 ms of
        // real time so other threads can post their results, which gives up after 20 s of looper
        // time, about 4 s of wall time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Taking the intent removes it from the queue, so a later call returns the following
            // screen.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no screen started");
    }
}
