/*
 * Login screen that loads the login page in a WebView and reacts to the links that page opens.
 * When a "profile" link arrives, it stores the link's mo and ps query parameters as USERNAME and
 * PASSWORD. It then registers a FirebaseMessaging callback whose successful result goes to
 * UserTokenUpdater with those credentials, and restarts MainActivity as a fresh task. The skip
 * button, the back key and a "close" link each write "3.5" = "no" before leaving, while register,
 * terms and privacy links open their own activities. onPause and onResume share needsRedirect so
 * that returning to this screen retries the redirect.
 */
package com.zenmedex.massarh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenmedex.massarh.Account.RegisterA;
import com.zenmedex.massarh.http.UserTokenUpdater;

public class LSOut extends Activity
{
    /**
     * Assigned in onCreate; redirectToMain and onBackPressed read it, so both depend on onCreate
     * having run.
     */
    SharedPreferences prefs;
    /**
     * Set at the first pause and cleared and acted on at the next resume.
     */
    private boolean needsRedirect = false;

    /**
     * Acts only when a non-empty username is stored; otherwise the user stays here. It stores
     * "3.5" = "no", then starts MainActivity with clear-task plus new-task flags, which drops this
     * screen and the rest of the existing task.
     */
    private void redirectToMain() {
        String myID = prefs.getString("USERNAME", "");
        if (!myID.isEmpty()) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("3.5", "no");
            editor.apply();
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("3.5","no");
        editor.apply();
        finish();
    }
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_look);
        WebView webView = findViewById(R.id.mainWeb);
        // Offline shows the snackbar and hides the page, but setup and the load below still run.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {

             
            Snackbar.make(findViewById(android.R.id.content),  getResources().getString(R.string.nointernet), Snackbar.LENGTH_LONG)
                    // Set an action on it, and a handler
                    .setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Do nothing.
                        }
                    })
                    .c0(getResources().getColor (android.R.color.holo_red_light))
                    .P();
            webView.setVisibility(View.INVISIBLE);
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Same mapping as elsewhere: "N/A" and "English" give right-to-left, while "Arabic" and
        // any other value give left-to-right.
        RelativeLayout layout = findViewById(R.id.farmInfoLayout);
        final SharedPreferences.Editor editor = prefs.edit();
        SharedPreferences dataPrefs = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        final String name = dataPrefs.getString("Name", "N/A");
        if(name.equals("N/A"))
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        else if(name.equals("Arabic"))
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        else if(name.equals("English"))
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        else
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Skip is always shown and restarts MainActivity whether or not a login is stored.
        final Button skip=findViewById(R.id.skipBtn);
        skip.setVisibility(View.VISIBLE);
        skip.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                editor.putString("3.5","no");
                editor.apply();
                Intent mainIntent = new Intent(LSOut.this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); startActivity(mainIntent);
            }
        });

        final ProgressBar progressBar = findViewById(R.id.progressBar);
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "app_font.otf");
        TextView toolbarTitle = findViewById(R.id.textView);
        toolbarTitle.setTypeface(typeface);
        skip.setTypeface(typeface);
        String account=   getString(R.string.menu_account);
        toolbarTitle.setText(account);
        webView.setInitialScale(1);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webSettings.setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient()
        {
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, NetworkUtils.isAppOrigin(getApplicationContext(), origin), false);
            }
            // The bar reappears only from GONE when a load below 100 starts, and it goes back to
            // GONE at exactly 100.
            public void onProgressChanged(WebView view, int progress)
            {
                if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE){
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }

                progressBar.setProgress(progress);
                if(progress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A title containing "Oops" hides the page, and any other title shows it again. A
                // later successful load therefore undoes the hiding from an error.
                if(webView.getTitle().contains("Oops")){
                    webView.setVisibility(View.INVISIBLE);
                }
                else{
                    webView.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Loads the error page from the resources, then hides the view.
                view.loadUrl( getResources().getString(R.string.error) );

                webView.setVisibility(View.INVISIBLE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {

                // getQueryParameter returns null for a missing "mo" or "ps", and that null is what
                // gets stored.
                if(url.contains("profile")){
                    Log.e("Logs start here","profile");
                    String myPass=Uri.parse(url).getQueryParameter("ps");
                    String myID=Uri.parse(url).getQueryParameter("mo");
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("USERNAME",myID);
                    editor.putString("PASSWORD", myPass);
                    editor.apply();
                    // Any exception while registering the callback is swallowed, so redirectToMain
                    // below still runs.
                    try
                    {
                        FirebaseMessaging.f()
                                .i()
                                .b(new b.b.a.b.e.c_2<String>() {
                                    @Override
                                    public void a(@NonNull b.b.a.b.e.h<String> task)

                                    {
                                        // On failure the callback logs and sends nothing. On
                                        // success its result is sent as the device token together
                                        // with the stored credentials.
                                        if (!task.m())
                                        {
                                            Log.w("TAG", "Fetching FCM registration token failed", task.h());
                                            return;
                                        }
                                        else
                                        {
                                            String deviceToken=task.i();
                                            // Update user token
                                            UserTokenUpdater.updateUserToken(deviceToken,myID,myPass);
                                        }
                                    }
                                });
                    }
                    catch (Exception e){
                    }

                    // apply() updates the in-memory preferences at once, so redirectToMain sees
                    // the username just written.
                    redirectToMain();


                }
                // This if/else is separate from the profile check, so a profile URL without
                // "register" also runs the else branch below.
                if(url.contains("register")){
                    Intent registerIntent = new Intent(LSOut.this, RegisterA.class);
                    registerIntent.putExtra("userurl", url);
                    startActivity(registerIntent);
                }

                else{
                    if(url.contains("close")){
                        editor.putString("3.5","no");
                        editor.apply();
                        Intent mainIntent = new Intent(LSOut.this, MainActivity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); startActivity(mainIntent);
                    }
                    if(url.contains("terms")){
                        Intent termsIntent = new Intent(LSOut.this, Terms.class);
                        termsIntent.putExtra("termsUrl",getString(R.string.termsURL)+"?o=o");
                        termsIntent.putExtra("page","terms");
                        startActivity(termsIntent);
                    }
                    if(url.contains("privacy")){
                        Intent termsIntent = new Intent(LSOut.this, Terms.class);
                        termsIntent.putExtra("termsUrl",getString(R.string.privacyURL));
                        termsIntent.putExtra("page","privacy");
                        startActivity(termsIntent);
                    }
                    // In-domain URLs are consumed without navigating, and other URLs open
                    // externally. Every path returns true, so the WebView never follows a clicked
                    // link itself.
                    if( url.contains( getResources().getString(R.string.domain)) || url.contains( getResources().getString(R.string.domain2)) )
                    {
                        return true;
                    }
                    else
                    {

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                    return true;
                }
                return true;
            }
        });
        // Loads the login page with the resource code and the visiticon and hideoptions flags set
        // to "yes".
        webView.loadUrl( getResources().getString(R.string.loginUrl)+"?code="+getResources().getString(R.string.code)+"&visiticon=yes&hideoptions=yes");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The first onResume after onCreate finds the flag false and does nothing. After any
        // pause, for example a return from RegisterA, the next resume calls redirectToMain, which
        // proceeds only if a username has been stored by then.
        if (!needsRedirect) {
            needsRedirect = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRedirect) {
            needsRedirect = false;
            redirectToMain();
        }
    }
}
