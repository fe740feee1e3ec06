/*
 * Full-screen page that shows the message from the "textMessage" extra in the app font, with a
 * button that opens this app's store listing. The button is hidden when "source" is
 * "currentVersion", and pressing back ends the process instead of returning to an earlier screen.
 */
package com.zenmedex.massarh;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MaintenanceLayout extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // The task goes to the background before the process is killed, so no earlier screen is
        // shown on the way out.
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        x().l();

        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.maintenance_layout);



        Button goStore = findViewById(R.id.goStore);
        TextView updateTxt = findViewById(R.id.text1);

        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(),"sami.otf");
        updateTxt.setTypeface(typeface);

        Intent intent = getIntent();
        // Both extras are required; a missing "source" makes the equals below throw.
        String textMessage = intent.getExtras().getString("textMessage");
        String source = intent.getExtras().getString("source");

        updateTxt.setText(textMessage);

        // Only the exact value "currentVersion" hides the button; INVISIBLE keeps its place in the
        // layout.
        if (source.equals("currentVersion"))
            goStore.setVisibility(View.INVISIBLE);

        else
            goStore.setVisibility(View.VISIBLE);


        goStore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The package name is read at run time, so the store link follows whatever id the
                // app is built with.
                String appPackageName = getPackageName();

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

            }
        });

    }

}
