/*
 * Builds the home screen around a WebView that loads the home URL with a code and a random query
 * value. Before loading, it checks connectivity and shows a retry dialog when offline, hands a
 * token callback the stored username, and may open LSOut when no username is stored. After each
 * page finishes, its WebViewClient may build an alert from the page title while the MyData
 * preference "alert" contains "yes". Clicked links are routed to other screens or to an external
 * viewer. The back-key listener and a one-shot GOLOGIN check are applied from u0, not while the
 * view is built.
 */
package com.zenmedex.massarh;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b.b.a.b.e.c_2;
import b.b.a.b.e.h;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenmedex.massarh.lastseen.TokenRegistrar;

public class HomeFragment extends Fragment {

    @Override
    public View d0(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Held in a final local because the WebViewClient reads "alert" from it and the alert
        // button later writes to it, long after this method returns.
        final SharedPreferences sharedPreferences = i().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        final View view = inflater.inflate(R.layout.main_fragment, container, false);

        WebView webView = view.findViewById(R.id.webView);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(i());
        // An empty default means the LSOut redirect below is taken unless this value contains
        // "no".
        final String showLoginScreen = prefs.getString("3.5", "");
        final String username = prefs.getString("USERNAME", "");
        String userPassword = prefs.getString("PASSWORD", "");
        TextView myTextView = i().findViewById(R.id.text_view_toolbar_title);
        Typeface myFont =Typeface.createFromAsset(i().getAssets(),"custom.otf");
        myTextView.setText(R.string.app_name);
        myTextView.setTypeface(myFont);


        // The dialog is not cancelable, so Retry is the only way out of it; Retry starts
        // SplashScreen with FLAG_ACTIVITY_CLEAR_TOP.
        if (!NetworkUtils.isNetworkConnected(i())) {
            webView.setVisibility(View.INVISIBLE);
            final Dialog dialog = new Dialog(i());
            dialog.setContentView(R.layout.no_connection);
            dialog.setCancelable(false);
            // The animation style is set on the window attributes before show() so that it applies
            // when the dialog appears.
            dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
            TextView text = dialog.findViewById(R.id.msg);
            Button dialogButton = dialog.findViewById(R.id.retryBtn);
            text.setTypeface(myFont);
            dialogButton.setTypeface(myFont);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(i(), SplashScreen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    k1(intent);
                    i().finish();
                }
            });
            dialog.show();
        }

        // The callback runs asynchronously and may fire after this method has returned. It uses
        // the username captured above, so an empty username is sent when nobody is logged in.
        FirebaseMessaging.f().i().b(new c_2<String>() {
            @Override
            public void a(h<String> task) {
                // When m() is false, the warning is logged with the task's h() value and nothing
                // is sent to TokenRegistrar.
                if (!task.m()) {
                    Log.w("TAG", "Fetching FCM registration token failed", task.h());
                    return;
                }
                // Get new FCM registration token
                String token = task.i();
                TokenRegistrar.sendTokens(token,username);
            }
        });

        // Example: "3.5" = "" and USERNAME = "" opens LSOut; any "3.5" containing "no" never does,
        // whatever the username.
        if (!showLoginScreen.contains("no") && (username.equals(null)||username.isEmpty())) {
            Intent intent = new Intent(i(), LSOut.class);
            k1(intent);
        }

        // This repeats the offline hide using p(); the page load below still runs either way.
        if (!NetworkUtils.isNetworkConnected(p())) {
            webView.setVisibility(View.INVISIBLE);
        }

        final ProgressBar progressBar = view.findViewById(R.id.progressBar);

        // Nothing later in this fragment shows the bar again, so it stays hidden.
        progressBar.setVisibility(View.INVISIBLE);

        // Wide viewport plus overview mode fit the page width to the screen, and text zoom is
        // fixed at 100 percent.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setTextZoom(100);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {

                // Once the dialog button stores "no", later pages show no alert until something
                // sets "yes" again.
                String alertStatus = sharedPreferences.getString("alert", "");
                if (alertStatus.contains("yes")) {
                    // The page title carries the alert as Title=, Meesage=, Submit= and enable= parameters
                    String pageTitle = webView.getTitle();
                    // The enable flag is whatever follows the last '='. For the title
                    // "x&Title=Hi&Meesage=Welcome&Submit=OK&enable=yes" it gives "yes".
                    int lastEquals = pageTitle.lastIndexOf("="), titleLength = pageTitle.length();
                    String enableValue = pageTitle.substring(lastEquals + 1, titleLength);
                    if (enableValue.contains("yes")) {
                        // The +1 skips the '&'. Cutting before "&Meesage" leaves "Title=Hi", and
                        // the text after its last '=' is "Hi". The marker spelling "Meesage" must
                        // match the page exactly.
                        int first_alertTitle = pageTitle.indexOf("&Title=") + 1;
                        String alert_title = pageTitle.substring(first_alertTitle);
                        int last_alertTitle = alert_title.indexOf("&Meesage");
                        String title = alert_title.substring(0, last_alertTitle);
                        int titleStart = title.lastIndexOf("=") + 1, titleEnd = title.length();
                        String alertTitle = title.substring(titleStart, titleEnd);

                        // last_msg is measured inside alert_msg, so it is added back to
                        // first_message to index pageTitle. In the example, msg is
                        // "Meesage=Welcome", which yields "Welcome".
                        int first_message = pageTitle.indexOf("&Meesage=") + 1;
                        String alert_msg = pageTitle.substring(first_message);
                        int last_msg = alert_msg.indexOf("&Submit");
                        String msg = pageTitle.substring(first_message, first_message + last_msg);
                        int messageStart = msg.lastIndexOf("=") + 1, messageEnd = msg.length();
                        String alertMessage = msg.substring(messageStart, messageEnd);

                        // This search runs within alert_msg, which starts at the message marker.
                        // "Submit=OK" is cut before "&enable" and yields "OK".
                        int first_btn = alert_msg.indexOf("&Submit=") + 1;
                        String btn_message = alert_msg.substring(first_btn);
                        int last_btn_message = btn_message.indexOf("&enable");
                        String btn = btn_message.substring(0, last_btn_message);
                        int buttonStart = btn.lastIndexOf("=") + 1, buttonEnd = btn.length();
                        String btntext = btn.substring(buttonStart, buttonEnd);
                        AlertDialog.Builder builder = new AlertDialog.Builder(i());
                        builder.setTitle(alertTitle);
                        builder.setMessage(alertMessage);
                        builder.setCancelable(true);
                        builder.setPositiveButton(
                                btntext,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // commit() writes "no" synchronously. Only this button
                                        // clears the flag, so dismissing the cancelable dialog
                                        // another way leaves "yes" and the alert reappears on the
                                        // next finished page.
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("alert", "no");
                                        editor.commit();
                                        dialog.cancel();
                                    }
                                }
                        );
                        AlertDialog box = builder.create();
                        box.show();
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors get only the default handling; the failed page stays in place.
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // These checks are not exclusive, so a URL containing several keywords starts each
                // matching screen. Returning true below means the WebView itself never follows a
                // clicked link.
                if (url.contains("farminfo")) {
                    Intent intent = new Intent(i(), FarmInfoA.class);
                    intent.putExtra("userurl", url);
                    k1(intent);
                }

                if (url.contains("addrequest")) {
                    // Without a stored username, a dialog offers login, which selects the account
                    // item in the bottom navigation.
                    if (!username.equals(null) && !username.isEmpty()) {
                        Intent intent = new Intent(i(), A2F.class);
                        intent.putExtra("userurl", url);
                        k1(intent);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(i());
                        builder.setTitle("");
                        builder.setMessage("قم بتسجيل الدخول اولاً لإضافة إستراحتك");
                        builder.setCancelable(true);
                        builder.setPositiveButton(
                                "تسجيل دخول",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        BottomNavigationView navigation = i().findViewById(R.id.bottom_navigation);
                                        navigation.setSelectedItemId(R.id.account);
                                    }
                                }
                        );

                        builder.setNegativeButton(
                                "إلغاء",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                }
                        );
                        AlertDialog alert = builder.create();
                        alert.show();


                    }
                }

                if (url.contains("search")) {
                    Intent intent = new Intent(i(), SearchNew.class);
                    intent.putExtra("userurl", url);
                    k1(intent);
                }

                // The domain test is substring containment on the whole URL. Matching URLs get
                // nothing beyond the intents above, and all others are also opened with
                // ACTION_VIEW.
                if (url.contains(C().getString(R.string.domain)) || url.contains(C().getString(R.string.domain2))) {

                } else {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    k1(in);
                }
                return true;
            }

        });
        // rnd is eight characters drawn from uppercase letters and digits, so each load requests a
        // different URL.
        webView.loadUrl(C().getString(R.string.homeURL)
                + "?code=" + C().getString(R.string.code)
                +"&rnd="+ RandomStrings.randomString("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890",8));


        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Any view key listener is cleared here; back handling is attached later through
        // setupBackKey from u0.
        view.setOnKeyListener(null);
        return view;


    }
    /**
     * Other keys return false and pass through. An ACTION_UP back event is consumed without
     * action, so one press calls finish() on i() only once, on ACTION_DOWN.
     */
    public void setupBackKey(View view) {
        /*
         * When key pressed on your fragment.
         * */
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK)
                    return false;
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return true;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    i().finish();
                }
                return true;
            }
        });
    }

    @Override
    public void u0() {

        super.u0();
        // K() is passed on each u0 call, replacing the null listener set in d0.
        setupBackKey(K());

        // Putting null removes the GOLOGIN key, so the flag is one-shot. A "Y" switches the bottom
        // navigation to the account item once, and later calls read the "" default.
        SharedPreferences intPrefs = PreferenceManager.getDefaultSharedPreferences(p());
        String goLogin = intPrefs.getString("GOLOGIN", "");
        SharedPreferences.Editor editor = intPrefs.edit();
        editor.putString("GOLOGIN", null);
        editor.apply();

            if (goLogin.equals("Y")){
                BottomNavigationView navigation = i().findViewById(R.id.bottom_navigation);
                navigation.setSelectedItemId(R.id.account);
            }
    }
}
