/*
 * Builds a WebView screen for the favorites page, sending the saved USERNAME and PASSWORD
 * preferences in its query string. Before loading, it passes a token obtained through
 * FirebaseMessaging to UserTokenUpdater along with the same two values. Links with farminfo open
 * FarmInfoA, login links switch to the account tab, URLs outside both configured domains go to an
 * outside viewer, and the rest load in place. Offline handling, progress display and the two back
 * handlers follow the same pattern as ChatFragment.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenmedex.massarh.http.UserTokenUpdater;

public class FavoriteFragment extends Fragment {


	@Override
	public View d0(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View v=inflater.inflate(R.layout.account_fregmanet, container,false);
		final WebView webView=v.findViewById(R.id.mainWeb);
		Typeface typeface = Typeface.createFromAsset(i().getAssets(), "omar.otf");
		// Offline, a blocking dialog covers the hidden WebView and its button restarts from
		// SplashScreen, while the setup below still runs.
		if (!NetworkUtils.isNetworkConnected(i())) {
			webView.setVisibility(View.INVISIBLE);

			final Dialog dialog = new Dialog(i());
			dialog.setContentView(R.layout.no_connection);
			dialog.setCancelable(false);

			dialog.getWindow().getAttributes().windowAnimations = R.style.animation; //style id
			TextView textView = dialog.findViewById(R.id.msg);
			Button btnOk = dialog.findViewById(R.id.retryBtn);
			textView.setTypeface(typeface);
			btnOk.setTypeface(typeface);

			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {


					Intent intent = new Intent(i(), SplashScreen.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					k1(intent);
					i().finish();
				}
			});
			dialog.show();
		}
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(p());
		// Final because the token callback below captures them; a value that was never saved
		// arrives as an empty string.
		final String username = settings.getString("USERNAME", "");
		final String password = settings.getString("PASSWORD", "");
		// Any exception thrown by this chain is logged, so a token failure here cannot stop the
		// view from being built.
		try {
			FirebaseMessaging.f()
					.i().b(new b.b.a.b.e.c_2<String>() {
				@Override
				public void a(b.b.a.b.e.h<String> task) {
					// When task.m() is false, the error from task.h() is logged and nothing is
					// sent; otherwise task.i() supplies the token string.
					if (!task.m()) {
						Log.w("TAG", "Fetching FCM registration token failed", task.h());
						return;
					}

					// Get new FCM registration token
					String token = task.i();
					UserTokenUpdater.updateUserToken(token, username, password);
				}
			});

		}catch (Exception e){
			Log.e("Mobile Omar: ", "Token request failed", e);
		}
		TextView txtTitle = i().findViewById(R.id.text_view_toolbar_title);
		// The title here comes from a string resource rather than a literal.
		txtTitle.setText(R.string.favorite);
		txtTitle.setTypeface(typeface);
		final ProgressBar progressBar = v.findViewById(R.id.progressBar);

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
		final WebViewClient webClient = new WebViewClient() {


			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Order decides: a URL holding both farminfo and login opens FarmInfoA, which gets
				// the full URL under userurl.
				if (url.contains("farminfo")) {
					Intent intent = new Intent(i(), FarmInfoA.class);
					intent.putExtra("userurl", url);
					k1(intent);
					return true;
				}
				if (url.contains("login")) {
					BottomNavigationView bottom_navigation = i().findViewById(R.id.bottom_navigation);
					bottom_navigation.setSelectedItemId(R.id.account);
					return true;
				}

				if ((!url.contains(C().getString(R.string.domain)) && !url.contains(C().getString(R.string.domain2)))) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					k1(i);
					return true;
				}
				// False lets the WebView load server URLs itself, unlike ChatFragment, which
				// consumes every URL.
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Any load error swaps in the configured error page in the same view.
				view.loadUrl(C().getString(R.string.error));
				super.onReceivedError(view, errorCode, description, failingUrl);
			}


		};

		webView.setWebViewClient(webClient);
		// Uri.encode escapes each value, so a password such as x=1 is sent as x%3D1 and the query
		// keeps its shape.
		webView.loadUrl(C().getString(R.string.favoriteUrl) + "?code=" + C().getString(R.string.code) + "&mo=" + Uri.encode(username) + "&ps=" + Uri.encode(password) + "&new=yes");
		webView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode != KeyEvent.KEYCODE_BACK) {
					return false;
				}
				// The non-DOWN BACK event is consumed; the press goes back a page when the WebView
				// has history and otherwise hands a new HomeFragment to a transaction from
				// u().a().
				if (event.getAction() != KeyEvent.ACTION_DOWN) {
					return true;
				}
				if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
					webView.goBack();
					return true;
				}
				HomeFragment fragmentInfo = new HomeFragment();
				FragmentTransaction fragmentTransaction = u().a();
				fragmentTransaction.f(R.id.container, fragmentInfo);
				fragmentTransaction.h(FragmentTransaction.TRANSIT_ENTER_MASK);
				fragmentTransaction.c("");
				fragmentTransaction.d();

				return true;
			}
		});
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		// No key listener stays on v; u0 later passes K() to setupBackKey, whose BACK handling
		// ignores page history.
		v.setOnKeyListener(null);
		return v;
	}
	public void setupBackKey(View view) {
		view.setFocusableInTouchMode(true);
		view.requestFocus();

		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode != KeyEvent.KEYCODE_BACK) {
					return false;
				}
				if (event.getAction() != KeyEvent.ACTION_DOWN) {
					return true;
				}
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					HomeFragment fragmentInfo = new HomeFragment();
					FragmentTransaction fragmentTransaction = u().a();
					fragmentTransaction.f(R.id.container, fragmentInfo);
					fragmentTransaction.h(FragmentTransaction.TRANSIT_ENTER_MASK);
					fragmentTransaction.c("");
					fragmentTransaction.d();
					return true;
				}
				return true;
			}
		});

	}

	@Override
	public void u0() {
		super.u0();

		setupBackKey(K());

	}


}
