/*
 * Shows a full-screen portrait splash for two seconds, then opens either the guide or the home
 * screen depending on a stored flag.
 */
package com.selnelin.proxyvpn.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.selnelin.proxyvpn.Other.SharedPref;
import com.selnelin.proxyvpn.Other.Utils;
import com.selnelin.proxyvpn.R;

public class SplashActivity extends AppCompatActivity {
    private SharedPref shared;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_splash);

        shared = new SharedPref(this);
        startNextActivity();
    }

    private void startNextActivity() {
        new Handler().postDelayed(() -> {
            // While the guide flag is unset, every launch goes to GuideActivity. The finish call
            // in both branches takes the splash off the back stack.
            if (!shared.get_boolean_value(Utils.state_first_show_guide_shared)){
                startActivity(new Intent(SplashActivity.this,
                        GuideActivity.class));
                finish();
            }else{
                startActivity(new Intent(SplashActivity.this,
                        HomeActivity.class));
                finish();
            }


        },2000);
    }

    @Override
    public void onBackPressed() {
    }
}
