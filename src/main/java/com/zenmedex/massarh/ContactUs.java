/*
 * Shows the feedback page from the feedbackURL resource in a WebView, always passing the code
 * resource and the saved login in its query. onCreate checks connectivity and reads the login
 * without the marker reset the chat screens do. It then sets layout direction and the header
 * title, configures the WebView and loads the page. Links to feedback messages load inside the
 * WebView, any other link on the app's domains is swallowed, and outside links open in the
 * browser.
 */
package com.zenmedex.massarh;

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
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public class ContactUs extends Activity {

    WebView webView;


    @Override
    public void onBackPressed() {
        // The WebView is destroyed before finish(); super.onBackPressed is not called, so back
        // never steps through page history.
        webView.destroy();
        finish();

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Uses the common layout, which has no share button, so nothing here touches one.
        setContentView(R.layout.common);

        webView = findViewById(R.id.mainWeb);


        final TextView textView = findViewById(R.id.textView);

        // When offline the page and header are hidden, but the load below still runs.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            Snackbar.make(findViewById(android.R.id.content),
                    getResources().getString(R.string.nointernet),
                    Snackbar.LENGTH_LONG).
                    setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).c0(getResources().getColor(android.R.color.holo_red_light)).P();
            webView.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.INVISIBLE);
        }

        //------------SharedPreferences------------
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // No marker check here: whatever login is saved, even the marker value, is sent with the
        // page.
        String username = sharedPrefs.getString("USERNAME", "");


        //------------SharedPreferences------------
        String password = sharedPrefs.getString("PASSWORD","");

        RelativeLayout layout = findViewById(R.id.farmInfoLayout);

        SharedPreferences languagePrefs = getSharedPreferences("MyData", MODE_PRIVATE);
        String name = languagePrefs.getString("Name","N/A");

        // Direction as coded: no saved name or "English" means right-to-left, "Arabic" or any
        // other name left-to-right.
        if(name.equals("N/A")) {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else if(name.equals("Arabic")) {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else if(name.equals("English")) {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }



        final ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);

        //------------Typeface------------
        Typeface typeface = Typeface.createFromAsset(getAssets(), "hani.otf");
        // The header reads "Contact us" in the hani.otf font.
        String text = "التواصل معنا";

        textView.setText(text);
        textView.setTypeface(typeface);



        //---------webView---------
        webView.setInitialScale(1);
        // Same zoomed-out, fixed text size setup as the chat screens.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setTextZoom(100);




        webView.setWebChromeClient(new WebChromeClient() {
            //Enable me your location please
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The grant is left to NetworkUtils.isAppOrigin rather than a local host test, and
                // is not remembered.
                callback.invoke(origin, NetworkUtils.isAppOrigin(getApplicationContext(), origin), false);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });

        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onLoadResource(WebView view, String url) {



                // Runs per sub-resource; offline "check/" fetches hide the page, possibly with
                // repeated snackbars.
                if (url.contains("check/")) {


                    if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                        Snackbar.make(findViewById(android.R.id.content),
                                getResources().getString(R.string.nointernet),
                                Snackbar.LENGTH_LONG).
                                setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).c0(getResources().getColor(android.R.color.holo_red_light)).P();

                        webView.setVisibility(View.INVISIBLE);
                    }


                }


            }


            @Override
            public void onPageFinished(WebView view, String url) {

                String title = webView.getTitle();
                // No else branch here: a normal title leaves everything as it is.
                if(title.contains("massarah/platform/") || title.contains("Webpage")) {
                    textView.setText("");
                    webView.setVisibility(View.INVISIBLE);

                }

                // URLs with "error" hide the page; nothing here shows it again.
                if(url.contains("error")) {
                    webView.setVisibility(View.INVISIBLE);

                }
                if(url.contains("en_error")) {
                    webView.setVisibility(View.INVISIBLE);

                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                textView.setText("");
                webView.setVisibility(View.INVISIBLE);
                // The resource error page replaces the failed one while the WebView stays hidden.
                view.loadUrl(getResources().getString(R.string.error));

                super.onReceivedError(view, errorCode, description, failingUrl);

            }



            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {




                // The toast does not stop the method; the link is still handled below.
                if (url.contains("sysnot")) {
                    Toast.makeText(getApplicationContext(),"لا بد من تسجيل الدخول اولاً",Toast.LENGTH_LONG).show();
                }

                // Returning false lets the WebView load feedback message links itself, before the
                // domain test can swallow them or hand them to the browser.
                if (url.contains("feedbackmes")) {
                    return false;
                }

                // Links outside the app's domains open in an external browser
                if (!url.contains(getResources().getString(R.string.domain)) && !url.contains(getResources().getString(R.string.domain2))) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                }

                // Every other link returns true, so in-domain links other than feedback messages
                // do not navigate.
                return true;}});


        // The query always starts with "?", so the feedbackURL resource is expected to have none;
        // username and password are percent-encoded, e.g. "a b" becomes "a%20b".
        webView.loadUrl(getString(R.string.feedbackURL) + "?code=" + getResources().getString(R.string.code) + "&mo=" + Uri.encode(username) + "&ps=" + Uri.encode(password));


    }

}
