/*
 * Base screen that the other activities extend. It inflates a layout that holds a drawer and a
 * menu fragment, gives the drawer to that fragment, and keeps one ad manager in a static field.
 * Subclasses request an interstitial through showInterstitial or showTapsellSplashAd and pass an
 * int key. Whether the ad is shown, fails to load or is not allowed, the key comes back through
 * onShowSplashResult, either directly or from the ad listener. Subclasses override that hook to
 * continue their own flow.
 */
package com.selnelin.proxyvpn.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.selnelin.proxyvpn.Other.AppBrainManager;
import com.selnelin.proxyvpn.Other.SharedPref;
import com.selnelin.proxyvpn.Other.Utils;
import com.selnelin.proxyvpn.R;
import com.selnelin.proxyvpn.activities.proxies.Proxy;
import com.selnelin.proxyvpn.fragments.MenuFrag;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {

    /**
     * Public so that subclasses such as HomeActivity can insert their content into it and open or
     * close it on the END side.
     */
    public DrawerLayout drawer_proxy;
    private MenuFrag menuFrag;
    private SharedPref shared;
    public static BaseActivity baseActivity;
    /**
     * Static, so the first instance creates it and every later activity reuses the same manager.
     */
    public static AppBrainManager appBrainManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base);
        // Static holder for the most recently created instance, dropped when that instance is
        // destroyed.
        baseActivity = this;
        drawer_proxy = findViewById(R.id.drawer_proxy);
        // The cast assumes that layout_base holds a MenuFrag with id menu_frag; the drawer must be
        // looked up before it is handed over.
        menuFrag = (MenuFrag) getSupportFragmentManager().findFragmentById(R.id.menu_frag);
        menuFrag.setDrawer(drawer_proxy);

        shared = new SharedPref(this);

        // Only the first onCreate builds the manager; later instances skip this.
        if (appBrainManager == null){
            appBrainManager = AppBrainManager.getInstance(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the holder only if it still points to this instance, so destroying an older
        // activity leaves a newer one in place.
        if (baseActivity == this) {
            baseActivity = null;
        }
    }

    /**
     * The ad is tried only when Utils.isFromKnownLocation returns true. In each of the three
     * outcomes (closed, not loaded, not allowed) the key is still passed on, so the caller's flow
     * never stops here.
     */
    public void showInterstitial(final int key) {
        boolean canShowAd = Utils.isFromKnownLocation(this);
        if(canShowAd){
            appBrainManager.showAd(new AppBrainManager.IInterstitialListener() {
                @Override
                public void onAdClosed() {
                    onShowSplashResult(key);
                }

                @Override
                public void onAdNotLoaded() {
                    onShowSplashResult(key);
                }
            });
        } else {
            onShowSplashResult(key);
        }

    }

    public void showTapsellSplashAd( final int key , String key_name){

        // The stored count is incremented before the test, so the ad is tried once it reaches 4.
        // With stored values 0, 1 and 2, the first three calls save 1, 2 and 3 and skip the ad.
        // The fourth call reads 3, gets 4 and tries the ad. The count goes back to 0 only after an
        // ad is closed.
        int counterShowSplash = shared.get_integer_value(Utils.counter_show_splash_shared);

        if(++counterShowSplash >= 4){

            boolean canShowAd = Utils.isFromKnownLocation(this);
            if(canShowAd){
                appBrainManager.showAd(new AppBrainManager.IInterstitialListener() {
                    @Override
                    public void onAdClosed() {
                        shared.set_integer_value(Utils.counter_show_splash_shared , 0);
                        onShowSplashResult(key);
                    }

                    @Override
                    public void onAdNotLoaded() {
                        onShowSplashResult(key);
                    }
                });
            } else {
                shared.set_integer_value(Utils.counter_show_splash_shared , counterShowSplash);
                onShowSplashResult(key);
            }


        } else {

            shared.set_integer_value(Utils.counter_show_splash_shared , counterShowSplash);

            onShowSplashResult(key);
        }




    }



    /**
     * Empty by default. Subclasses switch on the key, and a key that no case matches does nothing.
     */
    public void onShowSplashResult(int key){

    }


    /**
     * Empty by default; subclasses override it to receive a success flag and a list of Proxy.
     */
    public void onRequestResult( boolean req_suc ,  ArrayList<Proxy> list_proxies ){

    }


}
