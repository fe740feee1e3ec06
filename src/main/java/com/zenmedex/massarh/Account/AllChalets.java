/*
 * Shows a page in a WebView, with a progress bar and a header in the app font, after checking
 * connectivity and that a USERNAME preference is stored. Loads to the app's own https domains get
 * extra query parameters built from stored preferences, while other hosts load unchanged.
 * shouldOverrideUrlLoading routes taps: list URLs stay in place, management URLs open ChaletView,
 * and links off the app's domains go to an external viewer. isAppHost and matchesDomain decide
 * both the extra parameters and geolocation access.
 */
package com.zenmedex.massarh.Account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.zenmedex.massarh.R;
import com.zenmedex.massarh.NetworkUtils;
import com.zenmedex.massarh.RandomStrings;

import java.util.Locale;

public class AllChalets extends Activity {
    /**
     * True only for https URLs whose host equals, or is a subdomain of, either configured domain;
     * a URL with no host, such as a relative path, or with any other scheme gives false.
     */
    private boolean isAppHost(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return matchesDomain(host, getResources().getString(R.string.domain))
                || matchesDomain(host, getResources().getString(R.string.domain2));
    }

    private static boolean matchesDomain(String host, String domain) {
        String d = domain.contains("://") ? Uri.parse(domain).getHost() : domain.split("/")[0];
        if (d == null || d.isEmpty()) {
            return false;
        }
        d = d.toLowerCase(Locale.ROOT);
        return host.equals(d) || host.endsWith("." + d);
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.view_orders);

        WebView web = findViewById(R.id.mainWeb);
        // When offline the snackbar is shown and the WebView hidden, but setup below still runs.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {

            Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.nointernet), Snackbar.LENGTH_LONG).setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).c0(getResources().getColor(android.R.color.holo_red_light)).P();
            web.setVisibility(View.INVISIBLE);
        }

        RelativeLayout layout = findViewById(R.id.farmInfoLayout);
        SharedPreferences languagePrefs = getSharedPreferences("MyData", MODE_PRIVATE);
        String language = languagePrefs.getString("Name", "N/A");
        // The stored language name picks the direction: unset (N/A) and English give RTL, while
        // Arabic and any other value give LTR.
        if (language.equals("N/A")) {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else if (language.equals("Arabic")) {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else if (language.equals("English")) {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String MO = sp.getString("USERNAME", "");
        String PS = sp.getString("PASSWORD", "");
        if (MO.isEmpty()) {
            finish();
        }
        ProgressBar progressBar = findViewById(R.id.progressBar);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "app_font.otf");
        TextView textView = findViewById(R.id.textView);
        textView.setTypeface(myTypeface);
        textView.setText("جميع الاستراحات");
        // The launching intent must carry a userurl extra; getExtras() returns null when there are
        // no extras at all, and this line then throws.
        String URL = getIntent().getExtras().getString("userurl");
        // Scale 1 together with overview mode and a wide viewport lets the page fit the screen
        // width.
        web.setInitialScale(1);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.setScrollbarFadingEnabled(false);
        web.setVerticalScrollBarEnabled(false);
        web.setHorizontalScrollBarEnabled(false);
        web.getSettings().setTextZoom(100);
        web.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location is granted only to the app's own https origins and is not retained, so
                // each later prompt is checked again.
                callback.invoke(origin, isAppHost(origin), false);
            }
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Shows the bar again when a new load starts after an earlier one hid it at 100.
                if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                }
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished (WebView view, String url) {
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the view navigates to the configured error page instead.
                view.loadUrl(getResources().getString(R.string.error));
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load list URLs itself; every other path returns
                // true and cancels the WebView's own load.
                if (url.contains("allchalets")) {
                    return false;
                }
                // A management link opens ChaletView with the URL in the same userurl extra that
                // this screen expects.
                if (url.contains("managechalet")) {
                    Intent intent = new Intent(getApplicationContext(), ChaletView.class);
                    intent.putExtra("userurl", url);
                    startActivity(intent);
                }
                // Links outside the app's own domains open in an external viewer
                if (!isAppHost(url)) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                return true;
            }

        });
        String rnd = RandomStrings.randomString("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890", 8);
        if (isAppHost(URL)) {
            // The separator depends on an existing query: a URL ending in /list becomes
            // /list?code=..., while /list?a=1 becomes /list?a=1&code=.... The stored values are
            // URI-encoded and added only for app hosts.
            web.loadUrl(URL + (URL.contains("?") ? "&" : "?") + "code=" + getResources().getString(R.string.code) + "&mo=" + Uri.encode(MO) + "&ps=" + Uri.encode(PS) + "&rnd=" + rnd);
        } else {
            web.loadUrl(URL);
        }
    }
}
