/*
 * Shows search results in a WebView. It takes the query from the "userurl" extra and sends it to a
 * fixed search endpoint with a random token. onCreate checks connectivity, records a last-seen
 * update when a username is stored and sets the layout direction and title. It then configures the
 * WebView and routes links. Only links containing "search" are allowed to load in place; farm-info
 * links open FarmInfoA, and off-domain links go to other apps.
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

import com.google.android.material.snackbar.Snackbar;
import com.zenmedex.massarh.lastseen.LastSeenUpdater;

public class SearchNew extends Activity {
	WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_new);
		
		webView = findViewById(R.id.mainWeb);
		final TextView textView = findViewById(R.id.textView);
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
	    	// Clearing the title matches the error state set in onReceivedError, so an offline
	    	// start shows neither results nor title.
	    	webView.setVisibility(View.INVISIBLE);
	    	textView.setText("");
	    }
	    
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    final String PREF_USERNAME = prefs.getString("USERNAME", "");
	    final String PREF_PASSWORD = prefs.getString("PASSWORD", "");
	    // The last-seen update is sent only when a non-empty username is stored; the password is
	    // passed along unchanged, even if empty.
	    if(!PREF_USERNAME.equals(null) && !PREF_USERNAME.isEmpty()){
	        LastSeenUpdater.updateLastSeen(PREF_USERNAME, PREF_PASSWORD);
	    }
	    RelativeLayout farm_info_layout = findViewById(R.id.farmInfoLayout);
	    SharedPreferences sysLangPref = getSharedPreferences("MyData", MODE_PRIVATE);
	    // Layout direction follows the same mapping as the other screens: "N/A" or "English" give
	    // right-to-left, "Arabic" or anything else give left-to-right.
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
	    // The bar is hidden once here, and the empty onProgressChanged below never shows it again,
	    // so no progress is displayed on this screen.
	    progressBar.setVisibility(View.INVISIBLE);
	    // textview font
		Typeface tf = Typeface.createFromAsset(getAssets(), "appfont.otf");
		textView.setTypeface(tf);
		textView.setText("نتائج البحث");
		// Get URL From Extra
		Bundle extras = getIntent().getExtras();
		String userUrl = extras.getString("userurl");
		// Only the text after the last "?" is kept and re-sent to the search endpoint; with no "?"
		// in the URL, the whole string is used as the query.
		String searchQuery = userUrl.substring((userUrl.lastIndexOf("?") + 1));
		// webview settings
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
			    // Location is granted only to origins that isAppOrigin accepts, and is not
			    // retained between requests.
			    callback.invoke(origin, NetworkUtils.isAppOrigin(getApplicationContext(), origin), false);
			  }  
			  public void onProgressChanged(WebView view, int progress)
		        {
					
		        }
			  
			});
		webView.setWebViewClient(new WebViewClient(){
	    	@Override
			public void onPageFinished(WebView view, String url) {
	    		
	    	}
	    	@Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){  
		
				// A farm-info link that also contains "search" both opens FarmInfoA and loads in
				// this WebView, because the next check returns false.
				if(url.contains("farminfo")){
					Intent i = new Intent(SearchNew.this, FarmInfoA.class);
					i.putExtra("userurl", url);
					startActivity(i);
				}
				
				// Search Results Pages
				if(url.contains("search")){
					// Returning false lets the WebView follow the link itself, so result pages and
					// paging stay inside this screen.
					return false;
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
	    	    	// No error page is loaded here; the title is cleared and the WebView hidden,
	    	    	// and nothing in this class shows it again.
	    	    	textView.setText("");
	    	    	webView.setVisibility(View.INVISIBLE);
	    	    super.onReceivedError(view, errorCode, description, failingUrl);
	    	 }

	    });
		String rnd = RandomStrings.randomString("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890", 8);
		// The search query taken from the extra is sent to a fixed endpoint, and the 8-character
		// rnd makes each request URL distinct.
		webView.loadUrl( "https://app.bookings.example/mb_app/v2.4/search2.php?" +searchQuery+"&rnd="+rnd);
	}
	
	
}
