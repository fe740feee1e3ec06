/*
 * Hosts the bottom navigation, putting a new fragment into the container for each tab and starting
 * on home. When launched with extras, such as from the notification built by
 * MyFirebaseMessagingService, it reports "notification_id" through NotificationCountUpdater and
 * uses "value" to pick the screen to open with "valueType". Finally it reads the saved user name
 * and password and, once a messaging token arrives, passes all three to UserTokenUpdater.
 */
package com.zenmedex.massarh;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenmedex.massarh.Account.AccountFragment;
import com.zenmedex.massarh.Account.ChaletView;
import com.zenmedex.massarh.http.UserTokenUpdater;
import com.zenmedex.massarh.lastseen.NotificationCountUpdater;

public class MainActivity extends AppCompatActivity {

    // bottom navigation listener
    private final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> selectFragment(item);

    /**
     * A new fragment instance is built on every selection, so returning to a tab rebuilds it; an
     * id outside the five cases leaves frag null and nothing is swapped.
     */
    private boolean selectFragment(MenuItem item) {

        Fragment frag = null;

        // init corresponding fragment
        switch (item.getItemId()) {

            case (R.id.account):
                frag = new AccountFragment();
                break;


            case (R.id.favorite):
                frag = new FavoriteFragment();
                break;


            case (R.id.home):
                frag = new HomeFragment();
                break;

            case (R.id.chat):
                frag = new ChatFragment();
                break;

            case (R.id.orders):
                frag = new OrdersFragment();
                break;

        }

        // replace fragment
        if(frag != null){

            o().a().
                    f(R.id.container, frag).
                    d();

        }

        // Returning true for every id, unknown ones included, tells the view to show the item as
        // selected.
        return true;


    }

    // when the activity is first created
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final SharedPreferences sharedPreferences;
        final String userNameKey;
        final String userPasswordKey;

        // init the navigation view
        BottomNavigationView bottomNav = findViewById(R.id.bottom_navigation);
        // The listener is attached before setSelectedItemId(R.id.home) further down, so that call
        // also goes through selectFragment for home.
        bottomNav.setOnNavigationItemSelectedListener(navigationListener);

        // load the home fragment
        o().a().
                f(R.id.container, new HomeFragment()).
                d();

        // setStatusBarColor exists from API 21; the window must draw system bar backgrounds and
        // must not keep a translucent status bar for the color to show.
        if (Build.VERSION.SDK_INT >= 21) {

            Window window;

            window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        }

        bottomNav.setSelectedItemId(R.id.home);

        // An ordinary launch carries no extras, so all the routing below is skipped then.
        Bundle extras = getIntent().getExtras();

        if (extras != null){

            String key = extras.getString("value");
            String rawValue = extras.getString("valueType");
            String id = extras.getString("notification_id");

            // The count update runs for any launch with extras, even when "notification_id" is
            // missing and id is null.
            NotificationCountUpdater.updateNotificationCount(id);

            // Putting the constant first keeps a missing "value" from throwing. Each route passes
            // valueType on: value "chalet" with valueType "42" opens FarmInfoA with userurl
            // "?fid=42", "external" treats valueType as a whole URI for an outside viewer, and any
            // other value opens nothing.
            if ("chalet".equals(key)) {
                Intent i = new Intent(MainActivity.this, FarmInfoA.class);
                i.putExtra("userurl", "?fid=" + rawValue);
                startActivity(i);
            }else if ("external".equals(key)){

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(rawValue));
                startActivity(i);

            }else if ("chat".equals(key)){

                Intent i = new Intent(MainActivity.this, CX.class);
                i.putExtra("userurl", "https://app.chalet-booking.example/mb_app/v2.4/chat/chatview.php?id=" + rawValue);
                startActivity(i);

            }else if ("managecha".equals(key)){

                Intent manageFarm = new Intent(MainActivity.this, ChaletView.class);
                manageFarm.putExtra("userurl", "https://app.chalet-booking.example/mb_app/v.3/account/manage/managechalet.php?fid=" + rawValue);
                manageFarm.putExtra("title", "إدارة الإستراحة");
                startActivity(manageFarm);

            }


        }

        // Missing credentials come back as empty strings; the locals are final so the callback
        // below can capture them.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        userNameKey = sharedPreferences.getString("USERNAME", "");
        userPasswordKey = sharedPreferences.getString("PASSWORD", "");

        try {
            // The token arrives in a callback; if the check on the task fails, only a warning is
            // logged and no token is sent.
            FirebaseMessaging.f().i().b(new b.b.a.b.e.c_2<String>() {
                @Override
                public void a(b.b.a.b.e.h<String> task) {
                    if (!task.m()) {
                        Log.w("TAG", "Fetching FCM registration token failed", task.h());
                        return;
                    }

                    // Get new FCM registration token
                    String token = task.i();

                    UserTokenUpdater.updateUserToken(token, userNameKey, userPasswordKey);
                }
            });
        }catch (Exception e){

            // Exceptions thrown while making the request are logged here instead of ending the
            // activity.
            Log.e("Mobile Sami: ", "Requesting the FCM registration token failed", e);

        }

    }// onCreate

}
