/*
 * Shows the user's orders page in a WebView. The URL carries the code plus the stored USERNAME and
 * PASSWORD, URL-encoded as mo and ps. d0 builds the view, assigns the shared webView and prefs
 * fields, and does the first load with a random rnd value. u0 reloads through loadOrders with
 * new=yes, so loadOrders relies on d0 having set both fields. Clicked links are routed to other
 * screens, the account tab or an external viewer, and a failed load is replaced by an error URL.
 * The back key steps back through WebView history, or otherwise swaps the container to a new
 * HomeFragment.
 */
package com.zenmedex.massarh;

import android.app.Dialog;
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenmedex.massarh.Account.VMB0990;
import com.zenmedex.massarh.http.UserTokenUpdater;

public class OrdersFragment extends Fragment {


    /**
     * Credentials are read fresh on each call, so a login that happened after d0 is reflected
     * here. This load sends new=yes where d0 sends rnd.
     */
    private void loadOrders() {

        String username = prefs.getString("USERNAME", "");
        String password = prefs.getString("PASSWORD", "");

        webView.loadUrl(ordersUrl + "?code="+ C().getString(R.string.code) + "&mo=" + Uri.encode(username) + "&ps=" + Uri.encode(password) + "&new=yes");


    }

    WebView webView;
    SharedPreferences prefs;
    /**
     * This is the base URL for both loads; only the query string differs between them.
     */
    String ordersUrl = "https://app.bookings.example/mb_app/v2.4/account/userorders.php";
    @Override
    public View d0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.account_fregmanet, container, false);
        webView = view.findViewById(R.id.mainWeb);
        Typeface myFont =Typeface.createFromAsset(i().getAssets(),"custom.otf");
        // When offline, the WebView is hidden and a non-cancelable dialog appears whose Retry
        // starts SplashScreen with FLAG_ACTIVITY_CLEAR_TOP. The initial load below still runs.
        if (!NetworkUtils.isNetworkConnected(i())) {
            webView.setVisibility(View.INVISIBLE);
            final Dialog dialog = new Dialog(i());
            dialog.setContentView(R.layout.no_connection);
            dialog.setCancelable(false);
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
        // This assignment is what lets loadOrders read prefs later.
        prefs = PreferenceManager.getDefaultSharedPreferences(p());
        final String username = prefs.getString("USERNAME", "");
        final String password = prefs.getString("PASSWORD", "");
        // The try covers only exceptions thrown while the callback is registered. Result failures
        // are handled inside the callback: when m() is false, the callback logs and skips
        // UserTokenUpdater.
        try {
            FirebaseMessaging.f().i().b(new c_2<String>() {
                @Override
                public void a(h<String> task) {
                    if (!task.m()) {
                        Log.w("TAG", "Fetching FCM registration token failed", task.h());
                        return;
                    }
                    // Get new FCM registration token
                    String token = task.i();

                    UserTokenUpdater.updateUserToken(token,username,password);
                }
            });
        } catch(Exception e){
            Log.e("Mobile Dev: ", "Requesting FCM registration token failed", e);
        }

        TextView myTextView = i().findViewById(R.id.text_view_toolbar_title);
        myTextView.setText("حجوزاتي");
        myTextView.setTypeface(myFont);
        final ProgressBar progressBar =  view.findViewById(R.id.progressBar);
        // The initial scale is set together with overview mode and the wide viewport, and text
        // zoom is fixed at 100 percent.
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar reappears only if it was GONE. Example: progress 30 makes it visible and
                // sets it to 30, and progress 100 hides it with GONE.
                if(newProgress < 100 && progressBar.getVisibility() == ProgressBar.GONE){
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }
                progressBar.setProgress(newProgress);
                if(newProgress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The failed page is replaced by loading the URL in R.string.error.
                view.loadUrl(C().getString(R.string.error));
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The checks are not exclusive, and "rateing" must match the server's spelling. A
                // request.php URL goes to Payment under "payment", with pageSource "ordersFrg".
                // Any URL containing "login" selects the account item in the bottom navigation.
                if (url.contains("rateing")) {
                   Intent intent = new Intent(i(), RatingA.class);
                    intent.putExtra("userurl", url);
                    k1(intent);
                }

                if (url.contains("viewmybooking")) {
                    Intent intent = new Intent(i(), VMB0990.class);
                    intent.putExtra("userurl", url);
                    k1(intent);
                }

                if (url.contains("request.php")) {
                    Intent intent = new Intent(i(), Payment.class);
                    intent.putExtra("payment", url);
                    intent.putExtra("pageSource", "ordersFrg");
                    k1(intent);
                }

                if (url.contains("login")) {
                    BottomNavigationView navigation = i().findViewById(R.id.bottom_navigation);
                    navigation.setSelectedItemId(R.id.account);
                }

                // The domain test is substring containment on the whole URL. URLs outside both
                // domains open with ACTION_VIEW, and returning true keeps the WebView from
                // navigating itself.
                if(url.contains(C().getString(R.string.domain)) || url.contains(C().getString(R.string.domain2))){

                } else {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    k1(in);
                }
                return true;
            }

        });
        webView.loadUrl(ordersUrl + "?code="+ C().getString(R.string.code) + "&mo=" + Uri.encode(username) + "&ps=" + Uri.encode(password)+"&rnd="+ RandomStrings.randomString("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890",8));
        // Only ACTION_DOWN of the back key acts, while ACTION_UP is consumed. With history, the
        // WebView goes back; without it, R.id.container is replaced by a new HomeFragment and the
        // transaction is added to the back stack under "".
        webView.setOnKeyListener(new View.OnKeyListener(){

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event){
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
                {
                    webView.goBack();
                    return true;
                } else {
                    Fragment newFragment = new HomeFragment();
                    FragmentTransaction fragmentTransaction = u().a();
                    fragmentTransaction.f(R.id.container, newFragment);
                    fragmentTransaction.h(FragmentTransaction.TRANSIT_ENTER_MASK);
                    fragmentTransaction.c("");
                    fragmentTransaction.d();
                    return true;
                }
            }
        });
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The view listener is cleared here; setupHomeKey attaches one from u0.
        view.setOnKeyListener(null);
        return view;
    }
    /**
     * Unlike the WebView's own listener, this handler never checks WebView history. Each back
     * ACTION_DOWN replaces the container with a new HomeFragment and adds the transaction to the
     * back stack.
     */
    public void setupHomeKey(View view) {
        /*
         * When key pressed on your fragment.
         * */
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if (keyCode != KeyEvent.KEYCODE_BACK)
                    return false;
                if (event.getAction()!= KeyEvent.ACTION_DOWN)
                    return true;
                if(keyCode == KeyEvent.KEYCODE_BACK)
                {
                    Fragment newFragment = new HomeFragment();
                    FragmentTransaction fragmentTransaction = u().a();
                    fragmentTransaction.f(R.id.container, newFragment);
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
        // The reload happens before the key handler is attached; prefs and webView must already be
        // set by d0.
        loadOrders();
        setupHomeKey(K());
    }

}
