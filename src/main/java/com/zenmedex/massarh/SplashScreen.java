/*
 * Startup activity: it records default preferences, switches the app's resources to Arabic and
 * asks a server whether this build may run. checkVersion posts in the background, and its result
 * either opens MaintenanceLayout with a server message or calls goToMain. goToMain waits
 * splashDelay, opens MainActivity and, when the launch intent carried a link, also opens FarmInfoA
 * for the id taken from it.
 */
package com.zenmedex.massarh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import com.zenmedex.massarh.http.HttpRequest;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends Activity {
    /**
     * Wait in milliseconds before goToMain moves on; 1000 is one second.
     */
    private static int splashDelay = 1000; //specify splash delay in milliseconds
    Locale locale;
    @SuppressLint("StaticFieldLeak")
    private void checkVersion() {
        final HashMap<String, String> params = new HashMap<>();
        // The request runs in doInBackground and its text reaches onPostExecute, which starts the
        // next activities.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void[] voids) {
                String response;
                try {
                    response = new HttpRequest("https://app.agrimarket.example/apis/checkversion.php")
                            .withMethod(HttpRequest.Method.POST)
                            .writeParams(params)
                            .readResponse();

                } catch (Exception e) {
                    // A failed request returns the exception's text instead; that is not JSON, so
                    // onPostExecute lands in the JSONException branch and still calls goToMain.
                    response = e.toString();
                }
                return response;
            }
            @Override
            protected void onPostExecute(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The installed version is fixed at 3.5 and compared to appCode: with appCode
                    // 3.6 an update is required, and with 3.5 it is not.
                    double appVersion = 3.5;
                    double latestVersion = jsonObject.getDouble("appCode");
                    String disableOld=jsonObject.getString("disableOld");
                    String disableCurrent=jsonObject.getString("disableNew");
                    String oldAlertMessage=jsonObject.getString("oldMessage");
                    String currentMessage=jsonObject.getString("newMessage");
                    boolean updateRequired = appVersion < latestVersion;
                    // disableNew set to Y blocks every version and is checked before the version
                    // comparison, showing newMessage.
                    if(disableCurrent.equals("Y")){
                        Intent intent = new Intent(getApplicationContext(),MaintenanceLayout.class);
                        intent.putExtra("textMessage",currentMessage);
                        intent.putExtra("source","currentVersion");
                        startActivity(intent);

                    }else if(updateRequired){
                        // An older build is blocked only when disableOld is Y; otherwise it
                        // proceeds to main.
                        if(disableOld.equals("Y")){
                            Intent intent = new Intent(getApplicationContext(),MaintenanceLayout.class);
                            intent.putExtra("textMessage",oldAlertMessage);
                            intent.putExtra("source","oldUpdate");
                            startActivity(intent);
                        }else{
                            goToMain();
                        }

                    }else
                    {
                        goToMain();
                    }
                } catch (JSONException e) {
                    // A missing key or malformed reply also ends in goToMain, so a bad reply does
                    // not halt startup.
                    e.printStackTrace();
                    goToMain();
                }

            }
        }.execute();
    }

    protected void goToMain() {
        /* New Handler to start the Menu-Activity
         * and close SplashScreen-Activity */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(SplashScreen.this, MainActivity.class);
                SplashScreen.this.startActivity(mainIntent);
                Intent intent = getIntent();
                if (intent != null && intent.getData() != null) {
                    String url = intent.getData().toString();
                    // The farm id is the text after the last '=', so a link ending fid=42 gives
                    // 42; with no '=' lastIndexOf is -1 and the whole link is used.
                    String fid=url.substring(url.lastIndexOf("=")+1);
                    Intent mainIntent2 = new Intent(SplashScreen.this, FarmInfoA.class);
                    mainIntent2.putExtra("userurl","https://app.agrimarket.example/mb_app/v2.4/farminfo.php?fid="+fid);
                    SplashScreen.this.startActivity(mainIntent2);
                }
                SplashScreen.this.finish();
            }
        }, splashDelay);
    }
    public void setLocale(String lang) {


        locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
        // The same configuration is applied to the application's resources, so contexts other than
        // this activity also use the new locale.
        Resources res = getApplication().getResources();
        res.updateConfiguration(config, getApplication().getResources().getDisplayMetrics());

    }

    /**
     * Called on first creation and when restoring state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        SharedPreferences pref = getSharedPreferences("MyData", MODE_PRIVATE);

        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("Name", "Arabic");
        editor.putString("alert", "yes");
        editor.putString("update1", "yes");
        // commit writes synchronously, so Name is stored as Arabic before other readers of MyData,
        // such as Terms, run.
        editor.commit();



        setLocale("ar");
        checkVersion();

    }

}
