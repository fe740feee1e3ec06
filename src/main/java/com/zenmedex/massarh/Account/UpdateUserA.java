/*
 * Shows the account editing page in a WebView, signed in with the mobile number and password kept
 * in default preferences. onCreate loads the "userurl" extra with the app code, the encoded
 * credentials and a random token appended. The link handler stores refreshPage as "Y" and closes
 * the screen when a link reports a deletion, shows a confirmation when one reports an update, and
 * sends links on neither configured domain to another app. Every link the handler sees returns
 * true, so none is loaded inside the WebView.
 */
package com.zenmedex.massarh.Account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.zenmedex.massarh.NetworkUtils;
import com.zenmedex.massarh.R;
import com.zenmedex.massarh.RandomStrings;

public class UpdateUserA extends Activity{
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_user);

        //################################INITIATIONS#############################################
        final WebView webView = findViewById(R.id.mainWeb);
        // Without a connection a warning is shown and the WebView hidden, but the page is still
        // requested below.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.nointernet), Snackbar.LENGTH_LONG)
                    .setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();
            webView.setVisibility(View.INVISIBLE);
        }

        RelativeLayout relativeLayout = findViewById(R.id.farmInfoLayout);
        SharedPreferences getLang = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        String getLangData = getLang.getString("Name", "N/A");
        // A missing value or "English" gives right-to-left layout; "Arabic" or any other value
        // gives left-to-right.
        if (getLangData.equals("N/A"))
            relativeLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        else if (getLangData.equals("Arabic"))
            relativeLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        else if (getLangData.equals("English"))
            relativeLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        else
            relativeLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        final String mobile = prefs.getString("USERNAME", "");
        final String password = prefs.getString("PASSWORD", "");
        // finish() does not stop onCreate, so the page is still requested, with an empty mo value.
        if (mobile.isEmpty()) finish();
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fontface.otf");
        TextView pageTitle = findViewById(R.id.textView);
        pageTitle.setTypeface(typeface);
        //################################INITIATIONS#############################################

        //Get the Intent bundle
        Bundle bundle = getIntent().getExtras();
        //Extract the data
        String url = bundle.getString("userurl");
        // Scale 1 with overview mode and a wide viewport fits the whole page width, and text zoom
        // stays at 100 percent.
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient() {
            // Geolocation is allowed only for origins NetworkUtils.isAppOrigin accepts, and each
            // request is decided again.
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, NetworkUtils.isAppOrigin(getApplicationContext(), origin), false);
            }

            public void onProgressChanged(WebView view, int value) {
                // The bar is shown again when a load starts below 100 and hidden as soon as
                // progress reaches 100.
                if (progressBar.getVisibility() == View.GONE && value < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(value);
                if (value == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView webView, String str) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

                // Replaces the failed page with the address stored in R.string.error.
                view.loadUrl(getResources().getString(R.string.error));
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The flag is applied before finishing; finish() does not return, so the domain
                // check below still runs on this link.
                if (url.contains("delete=yes")) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("refreshPage", "Y");
                    editor.apply();
                    finish();
                }
                // The confirmation is only a snackbar; the link itself is not followed, because
                // the method returns true.
                if (url.contains("update=done")) {
                    Snackbar.make(webView, R.string.userUpdateMessage, Snackbar.LENGTH_LONG).show();
                }
                // Links that contain neither configured domain are passed to an external app
                // through ACTION_VIEW.
                if (!url.contains(getResources().getString(R.string.domain))
                        && !url.contains(getResources().getString(R.string.domain2))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                return true;
            }
        });
        // Parameters start with "&", so the passed url must already carry a query; the credentials
        // are encoded, and the 8-character random value changes on each load.
        webView.loadUrl(url + "&code="+ getResources().getString(R.string.code) +"&mo=" + Uri.encode(mobile) + "&ps=" + Uri.encode(password) + "&rnd=" + RandomStrings.randomString("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890", 8));

    }
}
