/*
 * Shows one chalet-management page in a WebView and, alongside it, fetches the chalet's
 * subscription details so it can prompt for renewal. onCreate reads the USERNAME and PASSWORD
 * preferences into MO and PS, takes chaletId from the fid parameter of the userurl extra, starts
 * fetchChaletDetails, and loads the page, adding query parameters for app domains.
 * shouldOverrideUrlLoading routes taps by URL substring, mostly into new ChaletView instances with
 * a section title, or into Terms, OwnerCal and Payment. The fetch sets daysRemaining, which
 * showRenewalDialog reads to choose its buttons.
 */
package com.zenmedex.massarh.Account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zenmedex.massarh.Payment;
import com.zenmedex.massarh.R;
import com.zenmedex.massarh.Terms;
import com.zenmedex.massarh.NetworkUtils;
import com.zenmedex.massarh.http.HttpRequest;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChaletView extends Activity {
    /**
     * Kept as a field so that onResume and the link handler can reach it.
     */
    WebView web;
    /**
     * Default shared preferences, set in onCreate and read again in onResume.
     */
    SharedPreferences sp;
    /**
     * The fid query parameter of the loaded URL, used to build the subscription link in the
     * renewal dialog.
     */
    String chaletId;
    /**
     * The sourcePage intent extra; renewal dialogs appear only when it is present.
     */
    String sourcePage;
    /**
     * Set in onCreate from the USERNAME and PASSWORD preferences before fetchChaletDetails runs,
     * because the request builds its URL from them.
     */
    String MO, PS;
    /**
     * Written for each entry in onPostExecute just before showRenewalDialog, which reads it to
     * decide whether to offer the later-renewal button.
     */
    int daysRemaining;

    /**
     * Same check as in AllChalets: an https URL whose host equals, or ends with a dot plus, one of
     * the two configured domains.
     */
    private boolean isAppHost(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return matchesDomain(host, getResources().getString(R.string.domain))
                || matchesDomain(host, getResources().getString(R.string.domain2));
    }

    /**
     * Reduces a configured domain, given either as a URL or as host/path, to a lowercase host; an
     * empty result never matches.
     */
    private static boolean matchesDomain(String host, String domain) {
        String d = domain.contains("://") ? Uri.parse(domain).getHost() : domain.split("/")[0];
        if (d == null || d.isEmpty()) {
            return false;
        }
        d = d.toLowerCase(Locale.ROOT);
        return host.equals(d) || host.endsWith("." + d);
    }

    @SuppressLint("StaticFieldLeak")
    private void fetchChaletDetails(String fid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("chalet", fid);

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void[] voids) {
                try {
                    return new HttpRequest("https://service.example/apis/chalets/get_chalet_details.php" +
                            "?mo=" + Uri.encode(MO) +
                            "&ps=" + Uri.encode(PS))
                            .withMethod(HttpRequest.Method.POST)
                            .writeParams(params)
                            .readResponse();

                } catch (Exception e) {
                    return e.toString();
                }

            }




            @Override
            protected void onPostExecute(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Each entry of the data array is checked on its own, so several entries can
                    // each open a dialog, and daysRemaining ends up holding the last entry's
                    // value.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        object.getString("subscriptions_end_date");
                        int expiryNum = object.getInt("expiry_num");
                        int activeSubscriptions = object.getInt("active_subscriptions");
                        daysRemaining = object.getInt("DaysRem");

                        // With expiry_num 30, DaysRem 12 shows the countdown warning, DaysRem 45
                        // shows nothing, and DaysRem 0 or below shows the expired message; when
                        // active_subscriptions is anything but 1, nothing is shown.
                        if (sourcePage != null && activeSubscriptions == 1) {
                            if (daysRemaining <= expiryNum && daysRemaining > 0) {

                                String message = "سوف ينتهي اشتراكك الحالي بعد " + daysRemaining + " أيام. يرجى تجديد الاشتراك السنوي  في أقرب وقت ممكن ";

                                showRenewalDialog(message);

                            } else if(daysRemaining <= 0) {
                                showRenewalDialog("لقد انتهى اشتراكك السنوي وتم إخفاء استراحتكم من التطبيق. يرجى تجديد الاشتراك السنوي");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    private void showRenewalDialog(String message) {
        // The dialog is built at once from the current daysRemaining, so each dialog keeps the
        // buttons chosen when it was created.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(message);
        builder.setCancelable(true);

        builder.setPositiveButton(
                "تجديد الإشتراك",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Renewal opens another ChaletView on the subscription page for chaletId
                        // instead of loading it here, so this screen stays on the back stack.
                        Intent intent = new Intent(ChaletView.this, ChaletView.class);
                        intent.putExtra("userurl", "https://service.example/mb_app/v.3/account/subscription/index.php?fid=" + chaletId);
                        intent.putExtra("title", "الإشتراكات"); 
                        startActivity(intent);
                    }
                });
        // Renewing later is only offered while the subscription is still running
        if (daysRemaining > 0) {
            builder.setNegativeButton(
                    "التجديد لاحقا",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
        }

        AlertDialog alert = builder.create();
        // Touches outside do not dismiss it, though setCancelable(true) still lets the back key
        // close it.
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.view_orders);
        web = findViewById(R.id.mainWeb);

        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // When offline the snackbar is shown and the WebView hidden, while setup below still
        // continues.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {

            Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.nointernet), Snackbar.LENGTH_LONG).setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).c0(getResources().getColor(android.R.color.holo_red_light)).P();
            web.setVisibility(View.INVISIBLE);
        }


        // With notifications off, a dialog offers the app's notification settings or exit, and
        // both buttons finish this screen; onCreate goes on building the page behind the dialog.
        if (!NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("يجب تفعيل الإشعارات حتى تتمكن من إدارة الإستراحة");
            builder.setCancelable(true);
            builder.setPositiveButton(
                    "الذهاب للإعدادات",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())
                                    .putExtra(Settings.EXTRA_CHANNEL_ID, 's');
                            startActivity(intent);
                            finish();
                        }
                    });

            builder.setNegativeButton(
                    "خروج",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }


        RelativeLayout layout =  findViewById(R.id.farmInfoLayout);
        SharedPreferences languagePrefs = getSharedPreferences("MyData", MODE_PRIVATE);
        String language = languagePrefs.getString("Name", "N/A");
        // Same mapping as AllChalets: unset (N/A) and English give RTL, while Arabic and any other
        // value give LTR.
        if (language.equals("N/A")) {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else if (language.equals("Arabic")) {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else if (language.equals("English")) {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
         MO = sp.getString("USERNAME", "");
         PS = sp.getString("PASSWORD", "");
        // Returning here prevents the details request and the page load when no USERNAME is
        // stored.
        if (MO.isEmpty()) {
            finish();
            return;
        }

        ProgressBar progressBar = findViewById(R.id.progressBar);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "app_font.otf");
        TextView textView = findViewById(R.id.textView);
        textView.setTypeface(myTypeface);
        Intent intent = getIntent();
        // The launching intent must carry userurl and title extras; getExtras() returns null when
        // there are none, and this then throws.
        String URL = intent.getExtras().getString("userurl");
        String title = intent.getExtras().getString("title");
        sourcePage = getIntent().getStringExtra("sourcePage");
        Uri uri = Uri.parse(URL);
        // For example, "...?fid=17&x=1" gives "17"; the value is null when the URL has no fid.
        chaletId = uri.getQueryParameter("fid");
        // The details request runs alongside the page load, so its dialogs may appear before or
        // after the page finishes.
        fetchChaletDetails(chaletId);
        textView.setText(title);
        web.setInitialScale(1);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.setScrollbarFadingEnabled(false);
        web.setVerticalScrollBarEnabled(false);
        web.setHorizontalScrollBarEnabled(false);
        web.getSettings().setTextZoom(100);
        web.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Geolocation is granted only to app-domain origins and is not remembered.
                callback.invoke(origin, isAppHost(origin), false);
            }
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                }
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished (WebView view, String url) {
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error replaces the page with the configured error page.
                view.loadUrl(getResources().getString(R.string.error));
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checks run in order on plain substrings, so the first match wins: a
                // "chaletterms" URL also contains "terms" but is caught by the ChaletView branch
                // before the Terms branch. Returning true cancels the WebView's own load, and
                // false lets it load in place.
                if (url.contains("privacy")) {
                    Intent intent = new Intent(ChaletView.this, Terms.class);
                    intent.putExtra("termsUrl", getString(R.string.privacyURL));
                    intent.putExtra("page", "privacy");
                    startActivity(intent);
                    return true;
                }
                if(url.contains("ownercal")) {
                    Intent intent = new Intent(ChaletView.this, OwnerCal.class);
                    intent.putExtra("userurl", url);
                    startActivity(intent);
                    return true;
                }

                // Update URLs load in this view, and this check comes before the chaletterms,
                // viewchalet and terms branches, so an update URL containing those words still
                // stays here.
                if (url.contains("update=yes")) {
                    return false;
                }

                // This branch and the feedback, report, chalet_info, expenses, subscription/ and
                // statistics branches open a new ChaletView with the tapped URL and a section
                // title, both of which onCreate reads.
                if (url.contains("chaletterms") || url.contains("viewchalet")) {
                    Intent intent = new Intent(ChaletView.this, ChaletView.class);
                    intent.putExtra("userurl", url);
                    intent.putExtra("title", "إدارة الإستراحة");
                    startActivity(intent);
                    return true;
                }

                if (url.contains("terms")) {
                    Intent intent = new Intent(ChaletView.this, Terms.class);
                    // Both terms branches ignore the tapped URL and pass a configured page
                    // address; the farm terms add type=farms.
                    intent.putExtra("termsUrl", getString(R.string.termsURL) + "?type=farms");
                    intent.putExtra("page", "terms");
                    startActivity(intent);
                    return true;
                }
                if (url.contains("feedback")) {
                    Intent intent = new Intent(ChaletView.this, ChaletView.class);
                    intent.putExtra("userurl", url);
                    intent.putExtra("title", "تقييمات الزوار");
                    startActivity(intent);
                    return true;
                }

                if (url.contains("report")) {
                    Intent intent = new Intent(ChaletView.this, ChaletView.class);
                    intent.putExtra("userurl", url);
                    intent.putExtra("title", "البلاغات على العقار");
                    startActivity(intent);
                    return true;
                }

                if (url.contains("chalet_info")) {
                    Intent intent = new Intent(ChaletView.this, ChaletView.class);
                    intent.putExtra("userurl", url);
                    intent.putExtra("title", "بيانات الإستراحة");
                    startActivity(intent);
                    return true;
                }

                if (url.contains("filterdate")) {
                    return false;
                }
                // Triggers a reload and still returns false, so the tapped URL also loads in this
                // view.
                if (url.contains("done")) {
                    web.reload();
                    return false;
                }

                if (url.contains("expenses")) {
                    Intent intent = new Intent(ChaletView.this, ChaletView.class);
                    intent.putExtra("userurl", url);
                    intent.putExtra("title", "مصروفات الإستراحة");
                    startActivity(intent);
                    return true;
                }

                // The trailing slash limits this to URLs with a subscription/ path segment, such
                // as the one showRenewalDialog builds.
                if (url.contains("subscription/")) {
                    Intent intent = new Intent(ChaletView.this, ChaletView.class);
                    intent.putExtra("userurl", url);
                    intent.putExtra("title", "الإشتراكات");
                    startActivity(intent);
                    return true;
                }

                if (url.contains("statistics")) {
                    Intent intent = new Intent(ChaletView.this, ChaletView.class);
                    intent.putExtra("userurl", url);
                    intent.putExtra("title", "الإحصائيات");
                    startActivity(intent);
                    return true;
                }
                if (url.contains("thawani")) {
                    Log.e("Error: ", url);
                    // The URL goes to Payment with pageSource set to subscriptions, and this
                    // screen finishes, so back does not return to it.
                    Intent intent = new Intent(ChaletView.this, Payment.class);
                    intent.putExtra("payment", url);
                    intent.putExtra("pageSource", "subscriptions");
                    startActivity(intent);
                    finish();
                    return true;
                }
                // Links outside the app's own domains open in an external viewer
                if (!isAppHost(url)) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                // Non-app links and app links that match no branch are both kept out of this view.
                return true;
            }
        });
        if (isAppHost(URL)) {
            // Parameters are always joined with &, so the incoming URL is expected to already have
            // a query, such as the fid parameter; the stored values are URI-encoded and sent only
            // to app hosts.
            web.loadUrl(URL+"&code=" + getResources().getString(R.string.code) + "&mo=" + Uri.encode(MO) + "&ps=" + Uri.encode(PS)+"&version=3.5");
        } else {
            web.loadUrl(URL);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // When the stored flag contains Y, it is removed (putString with null deletes the key) and
        // the page's originally requested URL is reloaded, so a later resume does not reload
        // again.
        String subscriptionsReload = sp.getString("subscriptionsReload", "");
        if (subscriptionsReload.contains("Y")){
            Log.e("subscriptionsReload","Y");
            SharedPreferences.Editor prefsEditor = sp.edit();
            prefsEditor.putString("subscriptionsReload", null);
            prefsEditor.apply();
            web.loadUrl(web.getOriginalUrl());
        }
    }
}
