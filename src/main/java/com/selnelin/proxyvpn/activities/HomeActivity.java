/*
 * Main screen. It inflates layout_home into the drawer from BaseActivity, routes the menu, ad,
 * proxy and guide controls to one click handler, and, when online, checks the Play Store page for
 * a newer version. A tap on the proxy image goes through showInterstitial with
 * key_show_proxies_splash and opens ProxiesActivity when that key returns. The version check reads
 * the installed version name, fetches the store page off the main thread, and in onPostExecute
 * shows ForceUpdateDialog if the store lists a newer name. Back closes an open drawer first;
 * otherwise a second press within three seconds exits.
 */
package com.selnelin.proxyvpn.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnelin.proxyvpn.Other.NetworkUtil;
import com.selnelin.proxyvpn.Other.SharedPref;
import com.selnelin.proxyvpn.Other.Utils;
import com.selnelin.proxyvpn.R;
import com.selnelin.proxyvpn.fragments.ForceUpdateDialog;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    // CONSTANTS
    private static String TAG = HomeActivity.class.getSimpleName();
    // BIND VIEWS
    @BindView(R.id.lMenu_home)
    LinearLayout lMenu_home;
    /**
     * These six fields are filled by HomeActivity_ViewBinding when ButterKnife.bind runs.
     */
    @BindView(R.id.lAd_home)
    LinearLayout lAd_home;
    @BindView(R.id.img_proxy_home)
    ImageView img_proxy_home;
    @BindView(R.id.txtGuide_use_home)
    TextView txtGuide_use_home;
    @BindView(R.id.img_guide_use_home)
    ImageView img_guide_use_home;
    @BindView(R.id.adContainer)
    RelativeLayout adContainer;
    // Vars
    private static String package_name;
    /**
     * Stays true for 3000 ms after the first Back press; a second press in that window exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private SharedPref shared;
    /**
     * versionCode is only logged. versionName is the value compared with the store's.
     */
    private int versionCode;
    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        @LayoutRes int content_id = R.layout.layout_home;
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, then inserted at index 0 so it becomes the drawer's main
        // content, behind the menu fragment.
        View content_view = inflater.inflate( content_id , null , false );
        drawer_proxy.addView(content_view , 0);
        // Must come after addView because binding searches the decor view for the home ids.
        initial_views();

        Window window = getWindow();
        // setStatusBarColor only takes effect with translucency cleared and system bar drawing
        // enabled, and it exists only on API 21 and up.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.statuse_color));
        }

        // The check runs only with a connection. Its exceptions are printed, and the screen opens
        // regardless.
        boolean can_check_new_version = NetworkUtil.getInstance(this).haveNetworkConnection();
        if(can_check_new_version){
            try {
                check_new_version();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    private void initial_views() {

        ButterKnife.bind(this);

        // Kept static so that the background task can log it.
        package_name = getPackageName();

        shared = new SharedPref(this);

        doubleBackToExitPressedOnce = false;

        lMenu_home.setOnClickListener(this);
        lAd_home.setOnClickListener(this);
        img_proxy_home.setOnClickListener(this);
        txtGuide_use_home.setOnClickListener(this);
        img_guide_use_home.setOnClickListener(this);

        boolean canShowAd = Utils.isFromKnownLocation(this);
        // INVISIBLE rather than GONE keeps the tile's space in the layout.
        lAd_home.setVisibility( canShowAd ? View.VISIBLE : View.INVISIBLE );
    }

    private void check_new_version() throws PackageManager.NameNotFoundException, IOException {
        versionCode=getVersionCode();
        Log.e(TAG,"versionCode: "+versionCode);
        // The store page lists the version name, so that is what it is compared with.
        versionName=getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        // onPostExecute reads versionName, so versionName must be set before execute.
        new FetchAppVersionFromGooglePlayStore().execute();
    }

    private int getVersionCode() throws PackageManager.NameNotFoundException {

        return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.img_guide_use_home:
            case R.id.txtGuide_use_home:

                startActivity( new Intent(this , GuideActivity.class ));
                break;

            case R.id.lAd_home:

                // A key of -1 matches no case in onShowSplashResult, so only the ad is shown.
                showInterstitial(-1);

                break;

            case R.id.img_proxy_home:

                eventClickImgProxyHome();


                break;

            case R.id.lMenu_home:

                if (!drawer_proxy.isDrawerOpen(Gravity.END)) {
                    drawer_proxy.openDrawer(Gravity.END);
                }

                break;
        }


    }


    private void eventClickImgProxyHome() {

        showInterstitial( Utils.key_show_proxies_splash);

    }


    @Override
    public void onShowSplashResult(int key) {
        super.onShowSplashResult(key);
        switch (key){
            case Utils.key_show_proxies_splash:

                startActivity( new Intent(HomeActivity.this , ProxiesActivity.class ));

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(Utils.isFromKnownLocation(this)){
            Utils.appBrainBanner(this, adContainer);
        }

        // Each return to this screen sets the counter used by showTapsellSplashAd back to 0.
        shared.set_integer_value(Utils.counter_show_splash_shared , 0);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes priority over the exit prompt.
        if( drawer_proxy.isDrawerOpen(Gravity.END) ){
            drawer_proxy.closeDrawer(Gravity.END);
        } else {
            show_snack_to_exit();
        }
    }





    private void show_snack_to_exit(){

        // The first press sets the flag and shows a toast. A second press within 3000 ms calls the
        // activity's super.onBackPressed and exits. After 3000 ms the flag resets.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;

        Toast.makeText(this, getResources().getString(R.string.txtTwoStepForExitApp), Toast.LENGTH_SHORT).show();

        /* wait for 3 seconds and change value */
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 3000);

    }



    /**
     * Fetches the store page in the background and returns the text next to the "Current Version"
     * label, or null.
     */
    private class FetchAppVersionFromGooglePlayStore extends AsyncTask<String,Void,String> {

        @Override
        protected String doInBackground(String... urls) {

            String newVersion=null;

            if (!TextUtils.isEmpty(HomeActivity.package_name))
                Log.e(TAG,"PackageName: "+HomeActivity.package_name);

            try {
                // Throws IOException on network failure or after the 5000 ms timeout; the catch
                // below then leaves the result null.
                Document document = Jsoup
                        .connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")
                        .timeout(5000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (document!=null) {
                    // Each match overwrites newVersion with each sibling's text, so the last
                    // sibling of the last match is returned.
                    Elements element=document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements()!=null) {
                            Elements sibElemets=ele.siblingElements();
                            for (Element sibElemet : sibElemets) {
                                newVersion=sibElemet.text();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG ,e.getMessage());
            }


            // Null if the page has no such label or the request failed.
            return newVersion;

        }
        @Override
        protected void onPostExecute(String onlineVersion) {

            try {
                // A null or empty result is only logged, and no dialog is shown.
                if (!TextUtils.isEmpty(onlineVersion)){

                    // Names are compared number by number, a missing number counting as 0, so
                    // "1.10" is newer than "1.9"; a part that is not a number throws and the catch
                    // below logs it, so no dialog is shown.
                    String[] online=onlineVersion.trim().split("\\."), installed=versionName.split("\\.");
                    // The loop stops at the first part that differs. For example, store "2.1"
                    // against installed "2.0.3": index 0 compares 2 with 2 and gives 0; index 1
                    // compares 1 with 0 and gives 1, which ends the loop.
                    int newer=0;
                    for (int i=0; newer==0 && i<Math.max(online.length, installed.length); i++)
                        newer=Integer.compare(i<online.length ? Integer.parseInt(online[i]) : 0, i<installed.length ? Integer.parseInt(installed[i]) : 0);

                    Log.e(TAG,"new Version: "+ onlineVersion);

                    // The dialog shows only when the store's version name is newer than the
                    // installed one.
                    if( newer > 0 ){
                        ForceUpdateDialog alertDialog = new ForceUpdateDialog(HomeActivity.this);
                        // A transparent window background lets the dialog's own layout define its
                        // visible shape.
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();
                    }

                } else {
                    Log.e(TAG,"incorrect result for new version");
                }

            } catch (Exception e) {
                Log.e(TAG,e.getMessage());
            }
        }
    }


}
