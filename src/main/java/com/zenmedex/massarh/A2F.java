/*
 * Shows one logged-in web page in a WebView. onCreate reads the stored login from the default
 * shared preferences and sets the header from pageTitle(). It then loads pageUrl() with the app
 * code, the encoded login and an eight-character random value appended as query parameters.
 * Subclasses change the screen through three hooks: pageTitle, pageUrl and openLink. openLink is
 * asked first for each URL the WebView is about to follow, so a subclass can take a URL over
 * before the domain check runs. Links on either configured domain stay in the WebView, and other
 * links go to an outside app.
 */
package com.zenmedex.massarh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

public class A2F extends Activity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);

        final WebView webView = findViewById(R.id.mainWeb);
        // Offline only shows a snackbar and hides the WebView; the setup and load below still run,
        // and nothing here makes the WebView visible again.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.nointernet), Snackbar.LENGTH_LONG)
                    .setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                        // The close action has an empty listener because clicking a Snackbar
                        // action already dismisses the Snackbar.
                        @Override
                        public void onClick(View v) {
                        }
                    }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();
            webView.setVisibility(View.INVISIBLE);
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Both default to the empty string when no login is stored, so a logged-out user still
        // sends mo and ps parameters with empty values.
        String mobile = prefs.getString("USERNAME", "");
        String password = prefs.getString("PASSWORD", "");
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        TextView pageTitle = findViewById(R.id.textView);
        pageTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fontface.otf"));
        pageTitle.setText(pageTitle());

        String url = pageUrl();
        // Initial scale 1, overview mode and the wide viewport together fit the page's full width
        // on screen; text zoom 100 keeps text at its page size.
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int value) {
                progressBar.setProgress(value);
                // Progress runs from 0 to 100; the bar hides only at exactly 100 and shows again
                // as soon as a later load reports a lower value.
                progressBar.setVisibility(value == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the page is replaced by the error-page URL taken from resources.
                view.loadUrl(getResources().getString(R.string.error));
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The subclass hook runs first; true means it has handled the URL and the WebView
                // must not load it.
                if (openLink(url)) {
                    return true;
                }
                // This is a substring test: any URL that contains either domain anywhere stays in
                // the WebView, because returning false lets the WebView load it.
                if (url.contains(getResources().getString(R.string.domain))
                        || url.contains(getResources().getString(R.string.domain2))) {
                    return false;
                }
                // Every other URL goes to whatever app handles ACTION_VIEW, and returning true
                // keeps the WebView from also loading it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
        // pageUrl() must not be null because contains is called on it. The separator is & when a
        // query already exists and ? otherwise, so ".../addrequest.php" becomes
        // ".../addrequest.php?code=...&mo=...&ps=...&rnd=XXXXXXXX". Uri.encode escapes the login,
        // so the password p&s is sent as p%26s.
        webView.loadUrl(url + (url.contains("?") ? "&" : "?") + "code=" + getResources().getString(R.string.code)
                + "&mo=" + Uri.encode(mobile) + "&ps=" + Uri.encode(password)
                + "&rnd=" + RandomStrings.randomString("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890", 8));
    }

    // The screens that show one more of the logged-in user's pages extend this one with their own title, page and links
    protected String pageTitle() {
        return "إضافة إستراحة";
    }

    /**
     * Reads the userurl extra, so a caller starting a subclass that keeps this method must pass
     * that extra.
     */
    protected String pageUrl() {
        return getIntent().getStringExtra("userurl");
    }

    /**
     * By default nothing is handled here, and every URL falls through to the domain check.
     */
    protected boolean openLink(String url) {
        return false;
    }
}
