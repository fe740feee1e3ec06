/*
 * Shows the signed-in user's account area in a WebView and turns links tapped inside it into app
 * actions. The URL comes from the saved USERNAME and PASSWORD preferences: a login page when no
 * username is stored, otherwise a profile page. When a link carries "profile", the credentials in
 * its query are stored, sent with a new token to UserTokenUpdater, and the page is reloaded.
 * Logout and "clear" links remove the stored credentials. Other links open dedicated screens or an
 * external viewer. A refreshPage preference of "Y", checked in u0 together with the wasPaused flag
 * that p0 sets, reloads the account page.
 */
package com.zenmedex.massarh.Account;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import b.b.a.b.e.c_2;
import b.b.a.b.e.h;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zenmedex.massarh.A2F;
import com.zenmedex.massarh.CXList;
import com.zenmedex.massarh.ContactUs;
import com.zenmedex.massarh.HomeFragment;
import com.zenmedex.massarh.NetworkUtils;
import com.zenmedex.massarh.R;
import com.zenmedex.massarh.RandomStrings;
import com.zenmedex.massarh.SplashScreen;
import com.zenmedex.massarh.Terms;
import com.zenmedex.massarh.http.UserTokenUpdater;

public class AccountFragment extends Fragment {
    /**
     * Set to true by p0 and reset by u0; the refreshPage flag is cleared only while this is true.
     */
    private boolean wasPaused = false;
    WebView webView;
    String currentUrl;
    /**
     * Assigned in onCreateView before loadAccountUrl first runs; loadAccountUrl, u0 and the link
     * handlers all dereference it.
     */
    SharedPreferences prefs;

    /**
     * Builds currentUrl from the stored credentials and loads it at once, so the page always
     * reflects the latest saved values.
     */
    private void loadAccountUrl(){
        String mobileNumber = prefs.getString("USERNAME", "");
        String password = prefs.getString("PASSWORD", "");
        // An empty username selects the login URL. Example: no saved USERNAME gives
        // loginUrl?code=<code>&mo=&ps=, while mobile 5 gives
        // profileUrl?code=<code>&mo=5&ps=<encoded>&version=3.5.
        if (mobileNumber.isEmpty()) {
            currentUrl = C().getString(R.string.loginUrl) + "?code="
                    + C().getString(R.string.code) + "&mo=" + Uri.encode(mobileNumber) + "&ps=" + Uri.encode(password);
        } else {
            currentUrl = C().getString(R.string.profileUrl) + "?code="
                    + C().getString(R.string.code) + "&mo=" + Uri.encode(mobileNumber) + "&ps=" + Uri.encode(password) + "&version=" + "3.5";
        }


        webView.loadUrl(currentUrl);
    }

    @Override
    @SuppressLint({"ResourceType"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.account_fregmanet, container, false);
        webView = rootView.findViewById(R.id.mainWeb);
        // Loaded from the assets folder and applied to the offline dialog text, its button and the
        // toolbar title.
        Typeface appTypeface = Typeface.createFromAsset(i().getAssets(), "demo.otf");

        // When offline, the WebView is hidden behind a dialog that cannot be dismissed. There is
        // no return here, so the rest of the setup still runs after dialog.show().
        if (!NetworkUtils.isNetworkConnected(i())) {
            webView.setVisibility(View.INVISIBLE);
            final Dialog dialog = new Dialog(i());
            dialog.setContentView(R.layout.no_connection);
            dialog.setCancelable(false);
            dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
            final TextView msg = dialog.findViewById(R.id.msg);
            Button retryBtn = dialog.findViewById(R.id.retryBtn);
            msg.setTypeface(appTypeface);
            retryBtn.setTypeface(appTypeface);
            retryBtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Retry builds an Intent for SplashScreen with FLAG_ACTIVITY_CLEAR_TOP, passes
                    // it to k1, then calls finish on i().
                    Intent intent = new Intent(i(), SplashScreen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    k1(intent);
                    i().finish();
                }
            });

            dialog.show();
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(p());

        // This first load happens before the WebViewClient and WebChromeClient below are attached.
        loadAccountUrl();

        final String mobileNumber = prefs.getString("USERNAME", "");
        final String password = prefs.getString("PASSWORD", "");

        // The catch covers only exceptions thrown while the call chain itself runs. When the task
        // check fails, the callback logs task.h() and returns without updating anything.
        try {
            FirebaseMessaging.f().i()
                    .b(new c_2<String>() {
                        @Override
                        public void a(h<String> task) {
                            if (!task.m()) {
                                Log.w("TAG", "Fetching FCM registration token failed", task.h());
                                return;
                            }

                            // Get new FCM registration token
                            String newToken = task.i();

                            UserTokenUpdater.updateUserToken(newToken,
                                    mobileNumber, password);
                        }
                    });

        } catch (Exception e){
            Log.e("Mobile Demo: ", "FCM token request failed", e);
        }

        // Overwrites the value loadAccountUrl just set. The login variant here sends
        // "&contact=yes" instead of the mo and ps parameters, and the profile variant matches
        // loadAccountUrl's.
        currentUrl = mobileNumber.isEmpty()
                ? C().getString(R.string.loginUrl) + "?code="
                + C().getString(R.string.code) + "&contact=yes"
                : C().getString(R.string.profileUrl) + "?code="
                + C().getString(R.string.code) + "&mo=" + Uri.encode(mobileNumber) + "&ps=" + Uri.encode(password) + "&version=3.5";

        TextView toolbarTitle = i().findViewById(R.id.text_view_toolbar_title);
        toolbarTitle.setText(R.string.menu_account);
        toolbarTitle.setTypeface(appTypeface);

        final ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
        // Initial scale 1, together with overview mode and a wide viewport, fits the page to the
        // screen width. A fixed text zoom of 100 keeps the page text from following the system
        // font scale.
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The bar reappears for a new load only if it was hidden. Example: progress 40
                // shows it at 40, and progress 100 sets 100 and hides it.
                if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }

                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            // Every finished load, including the error page, makes the WebView visible again after
            // an offline hide or an error.
            public void onPageFinished(WebView view, String url) {
                webView.setVisibility(View.VISIBLE);
            }

            // Replaces the failed page with the URL held in R.string.error. Its onPageFinished
            // then makes the view visible again.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.loadUrl(C().getString(R.string.error));
                webView.setVisibility(View.INVISIBLE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // The checks below are plain substring tests and are not exclusive, so one URL can
            // trigger several actions. Only expenses, statistics and clear return early. Every
            // path returns true, so the WebView never follows a link on its own; pages change only
            // through the explicit loadUrl calls.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("profile")){
                    // log only the part before the query, which carries the credentials
                    Log.e("Logs start here", url.substring(0, url.lastIndexOf("?") + 1));
                    // Missing mo or ps parameters yield null. Storing null removes the key, so
                    // loadAccountUrl then falls back to "" and the login URL.
                    String password = Uri.parse(url).getQueryParameter("ps");
                    String username = Uri.parse(url).getQueryParameter("mo");
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("USERNAME", username);
                    editor.putString("PASSWORD", password);
                    editor.apply();
                    try {

                        // Repeats the token update from onCreateView, but with the credentials
                        // just taken from the link. Exceptions thrown here are swallowed without
                        // logging.
                        FirebaseMessaging.f().i()
                                .b(new c_2<String>() {
                                    @Override
                                    public void a(h<String> task) {
                                        if (!task.m()) {
                                            Log.w("TAG", "Fetching FCM registration token failed", task.h());
                                            return;
                                        }

                                        // Get new FCM registration token
                                        String newToken = task.i();

                                        UserTokenUpdater.updateUserToken(newToken,
                                                username, password);
                                    }
                                });

                    } catch (Exception e){

                    }
                    loadAccountUrl();
                }
                // Credentials are removed only when the positive button is pressed. Cancel leaves
                // everything as it was.
                if (url.contains("logout")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(i());
                    builder.setMessage("تأكيد تسجيل الخروج من الحساب؟").setCancelable(false);
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("USERNAME", null);
                            editor.putString("PASSWORD", null);
                            editor.apply();
                            loadAccountUrl();
                        }
                    });
                    builder.show();
                }

                if(url.contains("userlog.php")){
                    webView.loadUrl(url);
                }

                // Shows the login error with a single button that has a null listener, so pressing
                // it only closes the dialog.
                if(url.contains("access=wrong")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(i());
                    builder.setMessage(R.string.errorLogin).setCancelable(false);
                    builder.setNegativeButton(R.string.errorUpdate, null);
                    builder.show();
                }

                if (url.contains("register.php")){
                    Intent intent = new Intent(i(), RegisterA.class);
                    intent.putExtra("userurl", url);
                    k1(intent);
                }

                if (url.contains("userorders.php")){
                    Intent intent = new Intent(i(), VMB9128.class);
                    intent.putExtra("userurl", url);
                    intent.putExtra("pageSource", "profile");
                    k1(intent);
                }

                // Unlike expenses and statistics, this launch also sends sourcePage "managechalet"
                // and does not return early.
                if (url.contains("viewchalet") || url.contains("managechalet")){
                    Intent intent = new Intent(i(), ChaletView.class);
                    intent.putExtra("userurl", url);
                    intent.putExtra("title","إدارة الإستراحة");
                    intent.putExtra("sourcePage", "managechalet");
                    k1(intent);
                }

                if (url.contains("allchalets")){
                    Intent intent = new Intent(i(), AllChalets.class);
                    intent.putExtra("userurl", url);
                    k1(intent);
                }

                if (url.contains("userupdate.php")){
                    Intent intent = new Intent(i(), UpdateUserA.class);
                    intent.putExtra("userurl", url);
                    k1(intent);
                }

                if (url.contains("chat")){
                    Intent intent = new Intent(i(), CXList.class);
                    intent.putExtra("userurl", url);
                    k1(intent);
                }

                // The extra is built from R.string.termsURL plus "?o=o", not from the tapped url.
                // The privacy branch does the same without the suffix.
                if (url.contains("terms")){
                    Intent intent = new Intent(i(), Terms.class);
                    intent.putExtra("termsUrl", I(R.string.termsURL) + "?o=o");
                    intent.putExtra("page", "terms");
                    k1(intent);
                }

                if (url.contains("privacy")){
                    Intent intent = new Intent(i(), Terms.class);
                    intent.putExtra("termsUrl", I(R.string.privacyURL));
                    intent.putExtra("page", "privacy");
                    k1(intent);
                }

                if (url.contains("addrequest")){
                    Intent intent = new Intent(i(), A2F.class);
                    intent.putExtra("userurl", url);
                    k1(intent);
                }

                if(url.contains("contact")){
                    Intent intent = new Intent(i(), ContactUs.class);
                    intent.putExtra("userurl", url);
                    k1(intent);
                }

                // Returning here skips the later checks, including the off-domain check, so no
                // external viewer is also launched.
                if (url.contains("expenses")){
                    Intent intent = new Intent(i(), ChaletView.class);
                    intent.putExtra("userurl", url);
                    intent.putExtra("title","مصروفات الإستراحة");
                    k1(intent);
                    return true;
                }

                if (url.contains("statistics")){
                    Intent intent = new Intent(i(), ChaletView.class);
                    intent.putExtra("userurl", url);
                    intent.putExtra("title","الإحصائيات");
                    k1(intent);
                    return true;
                }

                // Same credential removal as the logout dialog, but done immediately without
                // confirmation.
                if (url.contains("clear")){
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("USERNAME", null);
                    editor.putString("PASSWORD", null);
                    editor.apply();
                    loadAccountUrl();
                    return true;
                } else if (!url.contains(C().getString(R.string.domain)) && !url.contains(C().getString(R.string.domain2))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    k1(intent);
                }
                return true;
            }
        });
        // The 8-character suffix from the 36-symbol alphabet makes each URL string differ, for
        // example "&rnd=K3Q9ZA7B". This relies on currentUrl already holding a "?".
        webView.loadUrl(currentUrl + "&rnd=" + RandomStrings.randomString("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890", 8));

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // other keys go to the page; the back key acts once per press
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }

                // History inside the WebView is walked first. Only when there is nothing to go
                // back to does the key switch to a HomeFragment.
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }

                HomeFragment fragment = new HomeFragment();

                // Builds a FragmentTransaction through u().a() with a new HomeFragment for
                // R.id.container, the TRANSIT_ENTER_MASK transition and an empty back-stack name.
                FragmentTransaction fragmentTransaction = u().a();
                fragmentTransaction.f(R.id.container, fragment);
                fragmentTransaction.h(FragmentTransaction.TRANSIT_ENTER_MASK);
                fragmentTransaction.c("");
                fragmentTransaction.d();
                return true;
            }
        });

        // The root view takes focus but has no key listener, so back presses are handled by the
        // WebView's listener until u0 binds one.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(null);

        return rootView;
    }

    @Override
    public void p0() {
        super.p0();

        // Sets wasPaused so that the next u0 that sees refreshPage "Y" can clear that flag.
        if (!wasPaused) {
            this.wasPaused = true;
        }
    }

    /**
     * Same HomeFragment switch as the WebView listener, but with no WebView history check. It acts
     * on ACTION_DOWN and consumes all back-key events.
     */
    public void bindBackKeyListener(View v){
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if( keyCode != KeyEvent.KEYCODE_BACK )
                    return false;
                if( event.getAction() != KeyEvent.ACTION_DOWN )
                    return true;

                if( keyCode == KeyEvent.KEYCODE_BACK )
                {
                    HomeFragment fragment = new HomeFragment();

                    FragmentTransaction fragmentTransaction = u().a();
                    fragmentTransaction.f(R.id.container, fragment);
                    fragmentTransaction.h(FragmentTransaction.TRANSIT_ENTER_MASK);
                    fragmentTransaction.c("");
                    fragmentTransaction.d();
                }

                return true;
            }
        });
    }

    @Override
    public void u0() {
        super.u0();

        // With refreshPage "Y", the page reloads. If wasPaused was false, the flag stays "Y" and
        // the next u0 reloads again. If wasPaused was true, the flag is cleared and loadAccountUrl
        // runs a second time.
        if ("Y".equals(prefs.getString("refreshPage", ""))){
            loadAccountUrl();
            if (this.wasPaused) {
                this.wasPaused = false;

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("refreshPage", "");
                editor.apply();

                loadAccountUrl();
            }

            // Applied only in the refresh case; the view from K() then handles back presses by
            // going straight to HomeFragment.
            this.bindBackKeyListener(K());
        }
    }
}
