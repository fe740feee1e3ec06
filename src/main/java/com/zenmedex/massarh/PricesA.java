/*
 * Shows a prices page from the "userurl" extra in a WebView, with a progress bar, the app font and
 * a layout direction chosen from the stored language. The page is loaded with the resource code
 * and a random eight-character parameter, and every later link is intercepted. "revieworder.php"
 * and "farmlog" links open ReviewOrederA on that URL, links on the two configured domains are not
 * loaded, and others go to an outside viewer. A failed page is replaced by the error resource, and
 * geolocation prompts go through isAppOrigin.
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

public class PricesA extends Activity {

    // called when the activity is first created
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.prices); // set the content view to the xml file

        // get the web view
        final WebView webView = findViewById(R.id.mainWeb);

        // Offline, the snackbar is shown and the WebView hidden, though setup and loading still
        // run below.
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

        TextView textView = findViewById(R.id.textView);
        textView.setTypeface(typeface);


        Intent intent = getIntent();
        // The activity must be started with a "userurl" extra that already has a query string,
        // since "&code=" is appended to it.
        final String userUrl = intent.getExtras().getString("userurl");

        // Initial scale 1 with overview mode and a wide viewport fits the page to the screen
        // width; text zoom 100 ignores the system font-size setting.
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

                // Re-shows the bar when a new load starts after it was hidden at 100.
                if(progress<100 && progressBar.getVisibility() == ProgressBar.GONE){
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }

                progressBar.setProgress(progress);

                if(progress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                }

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // grant geolocation to the app's own domains without asking
                callback.invoke(origin, isAppOrigin(origin), false);
            }
        });


        // create a web view client
        webView.setWebViewClient(new WebViewClient() { // create a web view client to handle the web view

            // Every path returns true, so this WebView never navigates beyond its first page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {


                // The two checks are independent and neither returns, so a URL containing both
                // "revieworder.php" and "farmlog" starts ReviewOrederA twice, and both cases fall
                // through to the domain test.
                if (url.contains("revieworder.php")){
                    Intent i = new Intent(PricesA.this, ReviewOrederA.class);
                    i.putExtra("userurl", url);
                    startActivity(i);
                }

                if (url.contains("farmlog")){
                    Intent i = new Intent(PricesA.this, ReviewOrederA.class);
                    i.putExtra("userurl", url);
                    startActivity(i);
                }

                // This is a substring match on the whole URL, so a domain found only in a query
                // string also counts; matching links are simply not loaded here.
                if (url.contains(getResources().getString(R.string.domain)) || url.contains(getResources().getString(R.string.domain2))) {
                    return true; // links on the app's own domains are not loaded in this page

                } else {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);

                    return true; // return true to load the url in the browser

                }

            }//shouldOverrideUrlLoading

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error resource is loaded into the same view, replacing the failed page.
                view.loadUrl(getResources().getString(R.string.error));
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });


        // load the user url with a random string
        webView.loadUrl(userUrl
                + "&code=" + getResources().getString(R.string.code) + "&rnd=" +
                RandomStrings.randomString("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890" , 8));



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
