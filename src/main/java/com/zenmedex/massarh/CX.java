/*
 * Shows one web page in a WebView, taken from the "userurl" intent extra, and appends the saved
 * login to its query when isAppUrl says the page is on an app domain. onCreate runs in order:
 * notification warning, offline check, reading and possibly clearing the saved USERNAME and
 * PASSWORD, layout direction, WebView setup, then the load. isAppUrl also decides location access
 * for pages. The WebView client keeps the share button hidden and hides the page on error URLs or
 * marker titles.
 */
package com.zenmedex.massarh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.material.snackbar.Snackbar;

public class CX extends Activity {

    WebView webView;

    @Override
    public void onBackPressed() {
        // Destroying the WebView first stops its page at once; super.onBackPressed is not called,
        // so finish() is what closes the screen.
        webView.destroy();
        finish();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.farm_info);

        //------------Views------------
        webView = findViewById(R.id.mainWeb);




        View dimmer = findViewById(R.id.view);
        dimmer.setVisibility(View.GONE);

        // The dialog does not block: onCreate goes on and the page loads behind it. Because the
        // dialog is cancelable, dismissing it leaves this screen open.
        if (!NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("يجب تفعيل الإشعارات حتى تتمكن من التواصل مع صاحب الإستراحة");
            builder.setCancelable(true);

            builder.setPositiveButton(
                    "الذهاب للإعدادات",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {


                            // Opens this app's notification settings in a new task and closes this
                            // screen.
                            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()).putExtra(Settings.EXTRA_CHANNEL_ID, 's');
                            startActivity(intent);
                            finish();
                        }
                    });


            builder.setNegativeButton(
                    "خروج",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            finish();

                            dialog.cancel();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        }

        final ImageView shareButton = findViewById(R.id.shareBtn);
        final TextView textView = findViewById(R.id.textView);

    // When offline, the page, share button and title are hidden, but onCreate continues, so the
    // WebView is still set up and the load still attempted.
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
        shareButton.setVisibility(View.INVISIBLE);
        textView.setVisibility(View.INVISIBLE);
    }

    //------------SharedPreferences------------
    SharedPreferences sharedPrefs = PreferenceManager
            .getDefaultSharedPreferences(getApplicationContext());
    String username = sharedPrefs.getString("USERNAME", "");
    SharedPreferences.Editor editor = sharedPrefs.edit();
    // A saved username containing the fixed marker string counts as no login: both keys are
    // blanked so neither is sent with the page.
    if (username.equals(null) || username.contains("5f709bb23adc67b72ca5b9a7de79b2c6")) {
        editor.putString("USERNAME", "");
        editor.putString("PASSWORD", "");
        // apply() writes in the background but updates the in-memory preferences at once, so the
        // PASSWORD read below already gets the blank value.
        editor.apply();
        username = "";

    }





    String password = sharedPrefs.getString("PASSWORD","");

    RelativeLayout layout = findViewById(R.id.farmInfoLayout);

    SharedPreferences languagePrefs = getSharedPreferences("MyData", MODE_PRIVATE);
    String name = languagePrefs.getString("Name","N/A");

        // Mapping as coded: no saved name or "English" gives right-to-left; "Arabic" or any other
        // value gives left-to-right.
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

    //------------Intent------------
    String url = getIntent().getExtras().getString("userurl");

    //------------WebView------------
    shareButton.setVisibility(View.INVISIBLE);



    //---------webView---------

    webView.setInitialScale(1);
    // Initial scale 1 with overview mode and a wide viewport opens the page zoomed out to its full
    // width; text zoom 100 ignores the system font size.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.setScrollbarFadingEnabled(false);
    webView.setVerticalScrollBarEnabled(false);
    webView.setHorizontalScrollBarEnabled(false);
    webView.getSettings().setTextZoom(100);


    webView.setWebChromeClient(new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        //Enable me your location please
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Location is granted only to origins passing isAppUrl; the false last argument means
            // the answer is not kept, so each request is checked again.
            callback.invoke(origin, isAppUrl(origin), false);
        }
    });

    webView.setWebViewClient(new WebViewClient() {

        @Override
        public void onLoadResource(WebView view, String url) {

            // onLoadResource runs for every sub-resource, so several "check/" fetches while
            // offline can show the snackbar repeatedly.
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
            if(title.contains("massarah/platform/") || title.contains("Webpage")) {
                shareButton.setVisibility(View.INVISIBLE);
                textView.setText("");
                webView.setVisibility(View.INVISIBLE);

            } else {
                shareButton.setVisibility(View.INVISIBLE);


            }

            // Nothing in this class sets the WebView visible again, so once hidden here the page
            // stays hidden for this screen.
            if(url.contains("error")) {
                shareButton.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.INVISIBLE);

            }
            if(url.contains("en_error")) {
                shareButton.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.INVISIBLE);

            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            textView.setText("");
            shareButton.setVisibility(View.INVISIBLE);
            webView.setVisibility(View.INVISIBLE);
            view.loadUrl(getResources().getString(R.string.error));

            super.onReceivedError(view, errorCode, description, failingUrl);

        }



        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {

            if (url.contains("sysnot")) {
                Toast.makeText(getApplicationContext(),"لا بد من تسجيل الدخول اولاً",Toast.LENGTH_LONG).show();
            }
            // Links outside the app's domains open in an external browser
            if (!url.contains(getResources().getString(R.string.domain)) && !url.contains(getResources().getString(R.string.domain2))) {
                // This test is a substring match on the domain texts, looser than isAppUrl: a
                // foreign link whose query merely contains a domain stays inside.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);


            }

            // Returning true for every URL means the WebView never follows a link itself; links on
            // the app's domains go nowhere.
            return true;}});


        // getExtras() must be non-null, so the activity has to be started with the "userurl"
        // extra, as CXList does for chat links; the URL is logged before the login is appended.
        Log.e("URL: ", url);

        if (isAppUrl(url)) {
            // The login is joined with "&", so the incoming URL must already have a query;
            // Uri.encode turns "a&b" into "a%26b", so a value cannot split into extra parameters.
            webView.loadUrl(url + "&code=" + getResources().getString(R.string.code) + "&mo=" + Uri.encode(username) + "&ps=" + Uri.encode(password));
        } else {
            webView.loadUrl(url);
        }

    }

    /**
     * True only for an https URL whose host, case-insensitively, equals a configured domain host
     * or is a subdomain of it; null, http or hostless input gives false.
     */
    private boolean isAppUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        if (host == null || scheme == null
                || !scheme.equalsIgnoreCase("https")) {
            return false;
        }
        host = host.toLowerCase();
        for (int id : new int[]{R.string.domain, R.string.domain2}) {
            String domain = getResources().getString(id).trim();
            String domainHost = Uri.parse(domain).getHost();
            if (domainHost == null) {
                domainHost = domain.split("/")[0];
            }
            domainHost = domainHost.toLowerCase();
            if (domainHost.isEmpty()) {
                continue;
            }
            if (host.equals(domainHost) || host.endsWith("." + domainHost)) {
                return true;
            }
        }
        return false;
    }

}
