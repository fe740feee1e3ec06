/*
 * Runs a payment page from the "payment" extra in a WebView with a progress bar, and ends the
 * screen when navigation reaches a result. A URL containing "done" or "error" finishes the
 * activity, and the "pageSource" extra decides what else happens: sources naming "ordersFrg" just
 * finish, "subscriptions" stores a reload flag on success, and others open VMB9128 with "OK" or
 * "Error". Pressing back counts as the error case. Other http links load in place, intent links
 * use their browser fallback, and remaining schemes are blocked.
 */
package com.zenmedex.massarh;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.zenmedex.massarh.Account.VMB9128;

import java.net.URISyntaxException;

public class Payment extends Activity {

    String deliveryTypeHint;
    String stateHint;
    String regionHint;
    String okLabel;
    /**
     * Set from the "pageSource" extra in onCreate and read by the back handler and the URL
     * handler, so the activity must be started with it; a null throws at each contains.
     */
    String pageSource;
    String status;

    /**
     * For example, pageSource "cart" opens VMB9128 with "Error" before finishing, while
     * "ordersFrg" or "subscriptions" just finish.
     */
    @Override
    public void onBackPressed() {

        if (!pageSource.contains("ordersFrg") && !pageSource.contains("subscriptions")){

            Intent i = new Intent(Payment.this, VMB9128.class);
            i.putExtra("doneMessage", "Error");
            i.putExtra("pageSource", pageSource);
            startActivity(i);

        }
        finish();
    }

    // called when the activity is first created
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_order); // set the content view to the xml file

        // get the web view
        final WebView webView = findViewById(R.id.mainWeb);
        // The editor is made once here and captured by the WebViewClient for the subscriptions
        // flag.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // Offline, the snackbar is shown and the WebView hidden, but the page still loads below.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {

            Snackbar.a0(findViewById(android.R.id.content),
                    getResources().getString(R.string.nointernet),
                    Snackbar.LENGTH_LONG)
                    .b0(getResources().getString(R.string.close), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                        }
                    })
                    .c0(getResources().getColor(android.R.color.holo_red_light))
                    .P();

            webView.setVisibility(View.INVISIBLE);

        }

        status = "beginning";

        RelativeLayout relativeLayout = findViewById(R.id.farmInfoLayout);
        SharedPreferences settings = getSharedPreferences("MyData", MODE_PRIVATE);
        String lang = settings.getString("Name", "N/A");

        // Unset and "English" give RTL, while "Arabic" and any other value give LTR.
        if (lang.equals("N/A"))
            relativeLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        else if (lang.equals("Arabic"))
            relativeLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        else if (lang.equals("English"))
            relativeLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        else
            relativeLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);


        final ProgressBar progressBar = findViewById(R.id.progressBar);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "sami.otf");

        final TextView textView = findViewById(R.id.textView);
        textView.setTypeface(typeface);
        textView.setText("ثواني");

        deliveryTypeHint = "أختر الولاية اولاً";
        stateHint = "أختر المنطقة اولاً";
        regionHint = "اختر نوعية التوصيل";
        okLabel = "موافق";

        Intent intent = getIntent();
        // The URL must already have a query string, because "&rnd=" is appended directly.
        final String payURL = intent.getExtras().getString("payment");

        pageSource = intent.getExtras().getString("pageSource");

        webView.setInitialScale(1);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setTextZoom(100);


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

                // Re-shows the bar when a new load starts after it was hidden at 100, so each page
                // load gets its own progress display.
                if(progress<100 && progressBar.getVisibility() == ProgressBar.GONE){
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }

                progressBar.setProgress(progress);

                if(progress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                }

            }

            // Geolocation goes through isAppOrigin and is not retained, so each prompt is checked
            // again.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // grant geolocation to the app's own domains without asking
                callback.invoke(origin, isAppOrigin(origin), false);
            }
        });


        // create a web view client
        webView.setWebViewClient(new WebViewClient() { // create a web view client to handle the web view

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every requested URL is logged before routing.
                Log.e("Payment URL" , url);
                // The tests are substring matches taken in order, so a URL containing both "done"
                // and "error" is treated as success.
                if (url.contains("done")) {

                    // "ordersFrg" is checked first, so a source naming both orders and
                    // subscriptions sets no reload flag.
                    if (!pageSource.contains("ordersFrg")){

                        if (pageSource.contains("subscriptions")){

                            editor.putString("subscriptionsReload", "Y");
                            // apply writes asynchronously: the flag is visible to readers of these
                            // preferences at once but may reach disk later.
                            editor.apply();

                        } else {

                            Intent ordersIntent = new Intent(Payment.this, VMB9128.class);
                            ordersIntent.putExtra("doneMessage", "OK");
                            ordersIntent.putExtra("pageSource" , pageSource);
                            startActivity(ordersIntent);

                        }

                    }

                    finish();

                    // Returning true after finish keeps the WebView from loading the result URL.
                    return true;
                }

                else if (url.contains("error")) {

                    if (!pageSource.contains("ordersFrg") && !pageSource.contains("subscriptions")){
                        Intent ordersIntent = new Intent(Payment.this, VMB9128.class);
                        ordersIntent.putExtra("doneMessage", "Error");
                        ordersIntent.putExtra("pageSource" , pageSource);
                        startActivity(ordersIntent);
                    }

                    finish();

                    return true;
                }

                else if (url.contains("secure7.arcot.com")) {
                    // URLs containing this host are neither loaded here nor opened elsewhere.
                    return true;
                }

                else if (!url.startsWith("http") && !url.startsWith("https")) {

                    // For an intent: URL, a browser_fallback_url extra is loaded in this view
                    // instead; without one, or if parsing fails, false hands the URL back to the
                    // WebView.
                    if(url.startsWith("intent")){

                        try {

                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");

                            if (fallbackUrl != null) {
                                webView.loadUrl(fallbackUrl);
                                return true;
                            }

                        } catch (URISyntaxException e) { }

                        return false; // return false to load the url in the web view

                    }

                    else {
                        // Any other non-http scheme, such as tel: or mailto:, is dropped.
                        return true;

                    }

                }

                else {

                    // Ordinary http and https links stay in this view.
                    return false; // return false to load the url in the web view

                }

            }//shouldOverrideUrlLoading

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of images, scripts and other subresources are ignored; only the main
                // page affects the screen.
                if (!request.isForMainFrame()) return;

                // No error page is loaded here; the header is cleared and the view hidden.
                textView.setText("");
                webView.setVisibility(View.INVISIBLE);
            }



        });


        webView.loadUrl(

                payURL +
                        "&rnd=" + RandomStrings.randomString("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890" , 8));


    }// onCreate method

    private boolean isAppOrigin(String origin) {
        String host = origin == null ? null : Uri.parse(origin).getHost();
        if (host == null) return false;
        host = host.toLowerCase();
        for (int id : new int[]{R.string.domain, R.string.domain2}) {
            String domain = getResources().getString(id);
            String domainHost = Uri.parse(domain.contains("://") ? domain : "http://" + domain).getHost();
            if (domainHost == null || domainHost.isEmpty()) continue;
            domainHost = domainHost.toLowerCase();
            if (host.equals(domainHost) || host.endsWith("." + domainHost)) return true;
        }
        return false;
    }


}
