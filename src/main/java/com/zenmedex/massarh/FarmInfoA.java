/*
 * Shows one property's detail page in a WebView and turns the links the page opens into native
 * actions. onCreate reads the stored login from the default SharedPreferences and clears it when
 * the username holds a fixed marker string. For a remaining login it reports last-seen. It takes
 * the id after the last "=" of the "userurl" extra, builds the page URL from it and loads it. The
 * WebViewClient hides the page on error pages and routes each clicked URL by substring to toasts,
 * login dialogs, a share sheet, other activities or an external viewer. showLoginDialog only
 * writes a "GOLOGIN" flag and finishes; nothing here reads that flag back.
 */
package com.zenmedex.massarh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings.Secure;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.zenmedex.massarh.lastseen.LastSeenUpdater;

public class FarmInfoA extends Activity {
    /**
     * Assigned in onCreate and used by the login dialog's button, so showLoginDialog must not run
     * before onCreate has set it.
     */
    SharedPreferences prefs;
    /**
     * Kept as a field so the page callbacks can hide it and read its title.
     */
    WebView webView;

    /**
     * Cancellable prompt with the given message. The positive button stores "GOLOGIN" = "Y" with
     * apply() and closes this activity, and the negative button only dismisses the dialog, so no
     * login takes place on this screen.
     */
    private void showLoginDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FarmInfoA.this);
        builder.setTitle("");
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(
                "تسجيل دخول",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("GOLOGIN", "Y");
                        editor.apply();
                        finish();
                    }
                });

        builder.setNegativeButton(
                "إلغاء",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }
    @SuppressLint({"SetJavaScriptEnabled", "ResourceType"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.farm_info);
        webView = findViewById(R.id.mainWeb);
        // Sent as device_code in the page URL built at the end of onCreate.
        String android_id = Secure.getString(getApplicationContext().getContentResolver(), Secure.ANDROID_ID);
        // API level as a string, sent as osversion.
        String version = Build.VERSION.SDK;
        ImageView shareBtn = findViewById(R.id.shareBtn);
        TextView toolbarTitle = findViewById(R.id.textView);


        // With no network the snackbar shows and the page area is blanked, but onCreate does not
        // return, so the rest of the setup and the page load below still run.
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
            shareBtn.setVisibility(View.INVISIBLE);
            toolbarTitle.setText("");


        }
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String myID=prefs.getString("USERNAME","");
        final SharedPreferences.Editor editor = prefs.edit();

        // A username containing the fixed marker string counts as no login. Both stored
        // credentials are wiped and myID becomes empty, so the URL's mo parameter is empty and the
        // chat and contact links ask for login.
        if( myID.equals(null) || myID.contains("5f709bb23adc67b72ca5b9a7de79b2c6"))
        {

            editor.putString("USERNAME","");
            editor.putString("PASSWORD","" );
            editor.apply();
            myID="";
        }
        String myPassword=prefs.getString("PASSWORD","");

        // Only a non-empty username reports last-seen, sent with the stored password.
        if (!myID.equals(null) && !myID.isEmpty())
        {
            LastSeenUpdater.updateLastSeen(myID,myPassword);
        }
        //------------------------Page layout direction---------------------------------
        RelativeLayout layout = findViewById(R.id.farmInfoLayout);
        // Direction comes from "Name" in the "MyData" preferences. An unset value ("N/A") and
        // "English" give right-to-left, while "Arabic" and any other value give left-to-right.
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
        //--------------------------------------------------------------------------------
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "app_font.otf");
        // The extras and the "userurl" entry must be present, since a null here throws. The
        // property id is everything after the last "=", so "...?fid=42" gives "42". With no "=" at
        // all, lastIndexOf returns -1 and the whole URL becomes the id.
        Bundle bundle = getIntent().getExtras();
        String myUrl=bundle.getString("userurl");
        int start=myUrl.lastIndexOf("=");
        final String farmID=myUrl.substring(start+1);
        shareBtn.setVisibility(View.INVISIBLE);
        // Scale 1 together with the wide viewport and overview mode lets the page lay out at its
        // own width and zoom out to fit the screen.
        webView.setInitialScale(1);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Fixed at 100 so the system font-size setting does not rescale the page text.
        webSettings.setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient(){
            public void onProgressChanged(WebView view, int progress)
            {
            }
            // Location is granted only to origins that NetworkUtils.isAppOrigin accepts, and the
            // false flag means the choice is not remembered.
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, NetworkUtils.isAppOrigin(getApplicationContext(), origin), false);
            }
        });
        // Final copy of myID, which is reassigned above; the anonymous callbacks can capture only
        // final locals.
        final String finalMyID = myID;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The toolbar shows the page title. A title matching either of the two fixed
                // markers blanks the toolbar and hides the page, and so does any URL containing
                // "error".
                toolbarTitle.setText(webView.getTitle());
                toolbarTitle.setTypeface(typeface);
                String webTitle=webView.getTitle();
                if(webTitle.contains("oasis/platform/")||webTitle.contains("Webpage")){
                    shareBtn.setVisibility(View.INVISIBLE);
                    toolbarTitle.setText("");
                    webView.setVisibility(View.INVISIBLE);
                }
                else{
                    shareBtn.setVisibility(View.INVISIBLE);
                }

                if(url.contains("error") || url.contains("en_error")){
                    shareBtn.setVisibility(View.INVISIBLE);
                    webView.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void onLoadResource(WebView view, final String url) {

                // Runs for every resource the page fetches. A "revieworder" URL opens
                // ReviewOrederA only when the last touch was on a link or image link. Loading is
                // stopped first so the page itself does not follow it. Both branches start the
                // same intent; the marker branch also wipes the stored credentials.
                if(url.contains("revieworder")){
                    if (view.getHitTestResult() != null && (view.getHitTestResult().getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE || view.getHitTestResult().getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                        view.stopLoading();

                        if(finalMyID.equals(null)|| finalMyID.contains("5f709bb23adc67b72ca5b9a7de79b2c6")){
                            editor.putString("USERNAME","");
                            editor.putString("PASSWORD","" );
                            editor.apply();
                            Intent myIntent = new Intent(FarmInfoA.this, ReviewOrederA.class);
                            myIntent.putExtra("userurl", url);
                            startActivity(myIntent);
                        }
                        else{
                            Intent myIntent = new Intent(FarmInfoA.this, ReviewOrederA.class);
                            myIntent.putExtra("userurl", url);
                            startActivity(myIntent);
                        }
                    }
                }
                else if(url.contains("check/"))
                {
                    if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                        Snackbar.make(findViewById(android.R.id.content),  getResources().getString(R.string.nointernet), Snackbar.LENGTH_LONG)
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
                }

            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                toolbarTitle.setText("");
                shareBtn.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.INVISIBLE);
                view.loadUrl( getResources().getString(R.string.error) );
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // The keyword checks run one after another without else, so one URL can trigger
            // several actions. For example, a URL containing both "farminfo" and "share" opens a
            // new FarmInfoA and also a share sheet. Every path returns true, so the WebView never
            // navigates on its own, and in-domain links that match no keyword do nothing.
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Arabic toasts confirming that the property was added to or removed from
                // favourites.
                if(url.contains("added.link")){
                    Toast toast = Toast.makeText(getApplicationContext(), "تم إضافة الاستراحة الى المفضلة", Toast.LENGTH_LONG);
                    toast.show();
                }
                if(url.contains("removed.link")){
                    Toast toast = Toast.makeText(getApplicationContext(), "تم إزالة الاستراحة من المفضلة", Toast.LENGTH_LONG);
                    toast.show();
                }
                // Adding a favourite while logged out shows the login prompt.
                if(url.contains("sysnot"))
                {
                    showLoginDialog("قم بتسجيل الدخول اولاً لإضافة الإستراحة للمفضلة");
                }
                // Opens another instance of this screen. The text after the last "=" of the
                // clicked URL becomes that screen's property id.
                if(url.contains("farminfo")){

                    Intent intent = new Intent(getApplicationContext(), FarmInfoA.class);
                    intent.putExtra("userurl", url);
                    startActivity(intent);
                }
                // WhatsApp and "tel:" links skip this block and reach the contact dialog below.
                if(!url.contains("whatsapp") && !url.startsWith("tel:"))
                {
                    if(url.contains("share"))
                    {
                        Intent sendIntent = new Intent();
                        String shareThis=getResources().getString(R.string.shareThrough);
                        String bookNow=getResources().getString(R.string.bookNow);
                        String bookThis=getResources().getString(R.string.bookThrough);
                        String lineSeparator=System.getProperty("line.separator");
                        // The share text is the share string, two line breaks, "bookNow", the page
                        // title and "bookThrough", then two line breaks and a short link. For
                        // farmID "42" the link ends in "?c=42".
                        String shareUrl= "https://link.oasis-stays.example/?c="+farmID;
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT,
                                shareThis
                                        +lineSeparator
                                        +lineSeparator
                                        +bookNow
                                        +" "
                                        +webView.getTitle()
                                        +" "
                                        +bookThis
                                        +lineSeparator
                                        +lineSeparator
                                        +shareUrl);


                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                    }
                    if(url.contains("images.php"))
                    {
                        Intent imagesIntent = new Intent(FarmInfoA.this, MG90W.class);
                        imagesIntent.putExtra("userurl", url);
                        startActivity(imagesIntent);
                    }
                    // Chat needs a non-empty username; otherwise the login prompt shows instead.
                    if(url.contains("chat"))
                    {
                        if(finalMyID==null || finalMyID.isEmpty() || finalMyID.equals("")){
                            showLoginDialog("قم بتسجيل الدخول لمشاهدة المحادثات");
                        }
                        else
                        {
                            Intent intent = new Intent(FarmInfoA.this, CX.class);
                            intent.putExtra("userurl", url);
                            startActivity(intent);
                        }
                    }

                    // URLs containing neither domain string from the resources open in an external
                    // viewer through ACTION_VIEW. In-domain URLs are only consumed here.
                    if( !url.contains( getResources().getString(R.string.domain)) && !url.contains( getResources().getString(R.string.domain2)) )
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                    return true;
                }
                // whatsapp or phone links
                if(finalMyID==null || finalMyID.isEmpty()){
                    showLoginDialog("قم بتسجيل الدخول للتواصل مع صاحب الإستراحة");
                }
                else
                {

                    AlertDialog.Builder builder = new AlertDialog.Builder(FarmInfoA.this);
                    builder.setTitle("");
                    builder.setMessage("تطبيق واحة يضمن حقوقك عند الحجز إلكترونياً ويتم تحويل مبلغ الحجز لصاحب العقار فقط بعد الخروج منه ويمكنك تقييم إقامتك. تطبيق واحة لا يتحمل مسؤولية أي حجز يتم خارج التطبيق");
                    builder.setCancelable(true);
                    builder.setPositiveButton("متابعة",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(browserIntent);
                                }
                            });

                    builder.setNegativeButton("تراجع",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();

                }
                return true;
            }
        });
        // The query carries the property id, the resource code, the user, the device id,
        // "android", the API level and a fixed app version. rnd is left empty here and filled in
        // at load time.
        String url="https://app.oasis-stays.example/mb_app/v2.4/farminfo3.php?fid="+farmID+"&code="+getResources().getString(R.string.code)+"&mo="+myID+"&device_code="+android_id+"&os=android&osversion="+version+"&appversion=3.5&rnd=";
        Log.e("Url: ",url);
        // Appends 8 characters drawn from A–Z and 0–9, for example "rnd=K3Z9Q1AB", so each load's
        // URL differs.
        webView.loadUrl(url+RandomStrings.randomString("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890",8));
    }
}
