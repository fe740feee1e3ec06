/*
 * Shows a terms or privacy page in a WebView, chosen by the termsUrl and page extras of the
 * launching intent. A page value containing privacy picks the title and starts the query with ?;
 * otherwise termsUrl is extended with &. The WebView stays hidden while loading and is revealed in
 * onPageFinished unless the page title contains Oops. Links outside the two configured domains
 * leave for an outside viewer.
 */
package com.zenmedex.massarh;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

public class Terms extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms);

        final WebView webView = findViewById(R.id.mainWeb);

        // Offline, Snackbar.a0 gets the nointernet text, b0 a close label with an empty click
        // handler and c0 a red color; the WebView is hidden, but the load below still runs.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            Snackbar.a0(findViewById(android.R.id.content), getResources().getString(R.string.nointernet), Snackbar.LENGTH_LONG).b0(getResources().getString(R.string.close), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).c0(getResources().getColor(android.R.color.holo_red_light)).P();

            webView.setVisibility(View.INVISIBLE);
        }
        final RelativeLayout layout = findViewById(R.id.farmInfoLayout);

        SharedPreferences prefs = getSharedPreferences("MyData", MODE_PRIVATE);
        String language = prefs.getString("Name", "N/A");
        if (language.equals("N/A")) {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else if (language.equals("Arabic")) {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else if (language.equals("English")) {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        Intent intent=getIntent();
        // Both extras are required: without extras, or without page, the calls below throw.
        String termsUrl=intent.getExtras().getString("termsUrl");
        String page=intent.getExtras().getString("page");
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "omar.otf");

        TextView toolbarTitle = findViewById(R.id.textView);
        toolbarTitle.setTypeface(typeface);
        // Privacy pages get one fixed Arabic title and all other pages get another.
        toolbarTitle.setText(page.contains("privacy")?"سياسة الخصوصية":"الشروط والاحكام");

        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setTextZoom(100);
        // Hidden from the start; only onPageFinished makes it visible.
        webView.setVisibility(View.INVISIBLE);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location is granted only to origins that NetworkUtils.isAppOrigin accepts, and
                // retain false means the choice is not remembered.
                callback.invoke(origin, NetworkUtils.isAppOrigin(getApplicationContext(), origin), false);

            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);

                    // Each new load hides the page again, so partly loaded content is not shown.
                    webView.setVisibility(View.INVISIBLE);
                }
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);

                }

            }

        });
        final WebViewClient webClient = new WebViewClient() {

            // Links outside the app's domains open in an external viewer; the app's own load in place
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                if ((!url.contains(getResources().getString(R.string.domain)) && !url.contains(getResources().getString(R.string.domain2)))) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                    return true;
                }

                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // A finished page whose title holds Oops stays hidden; any other page is revealed.
                if (webView.getTitle().contains("Oops")) {

                    webView.setVisibility(View.INVISIBLE);
                } else {

                    webView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error page loads in the same view and stays hidden until its own
                // onPageFinished check.
                view.loadUrl(getResources().getString(R.string.error));

                webView.setVisibility(View.INVISIBLE);

                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        };
        webView.setWebViewClient(webClient);
        // For page privacy and termsUrl T, the URL is T?code=C&rnd=R; for any other page T must
        // already carry a query, giving T&code=C&rnd=R. Here C is the code resource and R is
        // RandomStrings.randomString of the given alphabet with length 8.
        webView.loadUrl((page.contains("privacy")?termsUrl+"?code=": termsUrl+"&code=")+getResources().getString(R.string.code)+"&rnd="+RandomStrings.randomString("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890",8)  );

    }
}
