/*
 * Shows an account-review web page in a WebView, loaded from the "userurl" extra plus the app code
 * and a random token. onCreate checks connectivity, sets the layout direction from the stored
 * language and configures the WebView. It then installs a chrome client for geolocation and
 * progress and a view client that decides where each link goes, and starts the load.
 * shouldOverrideUrlLoading always returns true, so a link changes the page only when it is
 * reloaded explicitly.
 */
package com.zenmedex.massarh;

import android.annotation.SuppressLint;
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

import com.google.android.material.snackbar.Snackbar;

public class ReviewAccountA extends Activity {

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.review_account);
		
		final WebView webView = findViewById(R.id.mainWeb);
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
	    	// Nothing in this class makes the WebView visible again, so when offline it stays
	    	// hidden for the life of the activity.
	    	webView.setVisibility(View.INVISIBLE);
	    }
	    RelativeLayout farm_info_layout = findViewById(R.id.farmInfoLayout);
	    SharedPreferences sysLangPref = getSharedPreferences("MyData", MODE_PRIVATE);
	    // "N/A" (no stored value) and "English" give right-to-left; "Arabic" and any other value
	    // give left-to-right.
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
		Bundle extras = getIntent().getExtras();
		// Throws if the launching intent carries no extras; the "userurl" value must already
		// contain a "?" query, because later parameters are appended with "&".
		String userUrl = extras.getString("userurl");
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
			    // Only origins that NetworkUtils.isAppOrigin approves get location, and the false
			    // retain flag means the decision is not cached.
			    callback.invoke(origin, NetworkUtils.isAppOrigin(getApplicationContext(), origin), false);
			  }  
			  public void onProgressChanged(WebView view, int progress)
		        {
		            // The bar reappears when a load below 100 starts after it was hidden, and it
		            // hides again when progress reaches 100.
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
				// Links containing the listings marker are reloaded in this same WebView. The
				// checks are separate ifs, so such a link on neither configured domain is also
				// sent out through ACTION_VIEW.
				if(url.contains("listings.example")){
					webView.loadUrl(url);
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
	    	       // Unlike the rating screen, the view stays visible here, so the error page is
	    	       // shown in place of the failed one.
	    	       view.loadUrl(getResources().getString(R.string.error));
	    	    super.onReceivedError(view, errorCode, description, failingUrl);
	    	 }

	    });
		String rnd = RandomStrings.randomString("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890", 8);
		webView.loadUrl(userUrl + "&code="+ getResources().getString(R.string.code)+"&rnd="+rnd);
	}
	
}
