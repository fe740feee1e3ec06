/*
 * Shows an order-review web page and keeps the user's stored login in the default
 * SharedPreferences in step with what the page submits. onCreate clears credentials that hold a
 * fixed placeholder username. It then builds the review URL from a configured base, the query part
 * of the "userurl" extra, the code, the stored username and password and a random token. The view
 * client watches link URLs: it opens terms, privacy, order-confirm and registration screens as new
 * activities and saves the mobile and password carried in review-order links. After a pause,
 * onResume rebuilds the same URL with whatever credentials are stored at that moment.
 */
package com.zenmedex.massarh;

import android.annotation.SuppressLint;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.zenmedex.massarh.Account.RegisterA;

public class ReviewOrederA extends Activity {
	WebView webView;
	/**
	 * Set in onPause and cleared in onResume, so the reload in onResume runs only on a return from
	 * a pause, not on the first resume after onCreate.
	 */
	private boolean paused = false;
	/**
	 * Query part of the launching URL, reused by both onCreate and onResume to rebuild the review
	 * URL.
	 */
	String orderQuery;
	/**
	 * Default preferences holding USERNAME and PASSWORD, read in onCreate and again in onResume.
	 */
	SharedPreferences prefs;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.review_order);
		
		webView = findViewById(R.id.mainWeb);
		// Check Internet
		boolean isOnline = NetworkUtils.isNetworkConnected(getApplicationContext());
	    if (!isOnline) {
	    	Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.nointernet), Snackbar.LENGTH_LONG)
	          .setAction(getResources().getString(R.string.close), new View.OnClickListener() {
	        	  
					@Override
					public void onClick(View v) {
						// The action only dismisses the snackbar
					}
				
			  }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();
	    	webView.setVisibility(View.INVISIBLE);
	    }
	    prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	    // Get Username & Password
	    String PREF_USERNAME = prefs.getString("USERNAME", "");
	    String PREF_PASSWORD = prefs.getString("PASSWORD", "");
	    // Clear stored credentials that hold the placeholder username
	    SharedPreferences.Editor editor = prefs.edit();
	    // Stored values are blanked when the username contains the fixed placeholder token; the
	    // local PREF_USERNAME and PREF_PASSWORD still hold what was read above, and the first load
	    // below uses them.
	    if(PREF_USERNAME.equals(null) || PREF_USERNAME.contains("5f709bb23adc67b72ca5b9a7de79b2c6")){
	    	editor.putString("USERNAME", "");
	    	editor.putString("PASSWORD", "");
	    	editor.apply();
	    }
	 
	    RelativeLayout farm_info_layout = findViewById(R.id.farmInfoLayout);
	    SharedPreferences sysLangPref = getSharedPreferences("MyData", MODE_PRIVATE);
	    String sysLang = sysLangPref.getString("Name", "N/A");
		// check system language
	    if(sysLang.equals("N/A")){	 
	    	farm_info_layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
	    }
	    // Check if System Language Arabic
	    else if(sysLang.equals("Arabic")){
	    	farm_info_layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
	    }
	    // Check if System Language English
	    else if(sysLang.equals("English")){
	    	farm_info_layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
	    }else{
	    	farm_info_layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
	    }
	    final ProgressBar progressBar = findViewById(R.id.progressBar);
		Typeface tf = Typeface.createFromAsset(getAssets(), "appfont.otf");
		TextView textView = findViewById(R.id.textView);
		textView.setTypeface(tf);
		Bundle extras = getIntent().getExtras();
		String userUrl = extras.getString("userurl");
		// Keeps everything after the last "?": "a.php?id=5&x=1" gives "id=5&x=1". A URL with no
		// "?" gives index -1 + 1 = 0, so the whole string is kept.
		orderQuery = userUrl.substring((userUrl.lastIndexOf("?") + 1));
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
			  public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			    callback.invoke(origin, NetworkUtils.isAppOrigin(getApplicationContext(), origin), false);
			  }  
			  public void onProgressChanged(WebView view, int progress)
		        {
		            if(progress < 100 && progressBar.getVisibility() == ProgressBar.GONE){
		                progressBar.setVisibility(ProgressBar.VISIBLE);
		            }
		           
		            progressBar.setProgress(progress);
		            if(progress == 100) {
		                progressBar.setVisibility(ProgressBar.GONE);
		            }
		        }
			  
			});
		webView.setWebViewClient(new WebViewClient(){
	    	@Override
			public void onPageFinished(WebView view, String url) {
	    		
	    	}
	    	@Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){  
				// The links are tested with independent ifs, not else-if, so one URL can trigger
				// several branches; none of them stops the external-link check at the end.
				if(url.contains("vistMiss")){
					Toast.makeText(getApplicationContext(), "عدد الزوار اجباري", Toast.LENGTH_LONG).show();
				}
				// Overside Terms & Condition & Privacy Policy
				if(url.contains("terms")){
					Intent i = new Intent(ReviewOrederA.this, Terms.class);
					// The terms screen receives the URL with "?type=" appended, while the privacy
					// screen gets the URL unchanged.
					i.putExtra("termsUrl", url + "?type=");
					i.putExtra("page", "terms");
					startActivity(i);
				}
				if(url.contains("privacy")){
					Intent i = new Intent(ReviewOrederA.this, Terms.class);
					i.putExtra("termsUrl", url);
					i.putExtra("page", "privacy");
					startActivity(i);
				}
				// Order Confirm Page
				if(url.contains("orderconfirm")){
					Intent i = new Intent(ReviewOrederA.this, OrderConfirmActivity.class);
					i.putExtra("userurl", url);
					startActivity(i);
				}
				// URL with Booking
				if(url.contains("bookinglogin")){
					// Only booking-login and review-order links are reloaded in this WebView; the
					// other matched links open another activity and leave this page as it is.
					webView.loadUrl(url);
					Log.e("URL: ", url);
				}
				// Review Order
		        if(url.contains("revieworder")){
					// Uses the username read in onCreate, not the current stored value, to decide
					// whether to save the credentials parsed from the link or to blank them.
					if(!PREF_USERNAME.equals(null) && !PREF_USERNAME.contains("5f709bb23adc67b72ca5b9a7de79b2c6")){
			            // For "...&mo=123&ps=abc&bookingurl=ok" the tail is
			            // "=123&ps=abc&bookingurl=ok". The password becomes "abc&bookingurl=ok",
			            // and then "abc" once the suffix is removed. The mobile is the text
			            // between the first "=" and the next "&", "123"; with no "&" after it,
			            // substring throws.
			            String loginTail = url.substring(url.lastIndexOf("&mo") + 3);
			            String loginPassword = loginTail.substring(loginTail.lastIndexOf("ps=") + 3);
			        	loginPassword = loginPassword.replace("&bookingurl=ok", "");
			            
			            String mobileTail = loginTail.substring(loginTail.indexOf("=") + 1);
			        	String loginMobile = mobileTail.substring(0, mobileTail.indexOf("&"));
			            editor.putString("USERNAME", loginMobile);
			        	editor.putString("PASSWORD", loginPassword);
			        	editor.apply();
			            Log.e("getMobile: ", loginMobile);
					}else{
						
						editor.putString("USERNAME", "");
				    	editor.putString("PASSWORD", "");
				    	editor.apply();
					}
					webView.loadUrl(url);
				}
		        // Review Order Registration
		        if(url.contains("register.php")){
		        	Intent i = new Intent(ReviewOrederA.this, RegisterA.class);
		        	i.putExtra("userurl", url);
		        	startActivity(i);
		        }
			
				// Internal and External Links
				if(!url.contains(getResources().getString(R.string.domain)) && !url.contains(getResources().getString(R.string.domain2))){
					Intent i = new Intent(Intent.ACTION_VIEW);
				    i.setData(Uri.parse(url));
				    startActivity(i);	
				 }
				return true; 
	    	}
	    	
	    	@Override
	    	 public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    	       view.loadUrl(getResources().getString(R.string.error));
	    	    super.onReceivedError(view, errorCode, description, failingUrl);
	    	 }

	    });
		// The initial load sends the code, the mobile as "mo", a fresh 8-character token and the
		// password as "ps", appended to the configured base and the saved query.
		webView.loadUrl(getResources().getString(R.string.reviewOrderUrl) + orderQuery + "&code="+ getResources().getString(R.string.code) + "&mo=" + PREF_USERNAME + "&rnd="+RandomStrings.randomString("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890", 8) + "&ps=" +PREF_PASSWORD);
	}
	@Override
	public void onPause() {
		super.onPause();
		// remember that the activity was paused
		if (!paused) {
		    // A repeated onPause changes nothing; the flag only records that at least one pause
		    // happened.
		    paused = true;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// reload with the stored credentials after a pause
		if (paused) {
		    paused = false;
		    // Get Username & Password
		    String PREF_USERNAME = prefs.getString("USERNAME", "");
		    String PREF_PASSWORD = prefs.getString("PASSWORD", "");
		    // Reloads only when a username is stored, for example one saved from a review-order
		    // link while the user was on another screen. An empty username leaves the current page
		    // untouched.
		    if(!PREF_USERNAME.isEmpty()){
		        webView.loadUrl(getResources().getString(R.string.reviewOrderUrl) + orderQuery + "&code="+ getResources().getString(R.string.code) + "&mo=" + PREF_USERNAME + "&rnd="+RandomStrings.randomString("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890", 8) + "&ps=" +PREF_PASSWORD);
		    }
		}
	}
	
}
