/*
 * Onboarding pager that shows three slide layouts in a ViewPager with a page indicator. The
 * adapter reports Next and Start taps back through AppGuideAdapter.onClickGuideSlide. Start goes
 * through showInterstitial with key_guide_show_splash. When that key returns in
 * onShowSplashResult, the guide is marked as seen in SharedPref and ProxiesActivity opens. On a
 * first run, Back also marks the guide as seen but opens HomeActivity instead.
 */
package com.selnelin.proxyvpn.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnelin.proxyvpn.Other.SharedPref;
import com.selnelin.proxyvpn.Other.Utils;
import com.selnelin.proxyvpn.R;
import com.selnelin.proxyvpn.activities.proxies.AppGuideAdapter;
import com.rd.PageIndicatorView;

public class GuideActivity extends BaseActivity implements AppGuideAdapter.onClickGuideSlide {

    @BindView(R.id.guide_viewpager)
    ViewPager viewPager;
    @BindView(R.id.indiactor_guide_activtiy)
    PageIndicatorView indicatorView;
    @BindView(R.id.adContainer)
    RelativeLayout adContainer;
    // Vars
    private int[] layouts = {
            R.layout.layout_slider_guide1,
            R.layout.layout_slider_guide2,
            R.layout.layout_slider_guide3
    };
    private AppGuideAdapter adapter;
    private SharedPref sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_guide);

        // Runs after setContentView so that the ids resolve inside layout_guide.
        ButterKnife.bind(this);

        sharedPref = new SharedPref(this);
        adapter = new AppGuideAdapter(layouts , this , this);
        viewPager.setAdapter(adapter);
        indicatorView.setViewPager(viewPager);
    }

    @Override
    public void onClickBtnNext() {
        // On the last page this asks for an index past the end, and ViewPager clamps it to the
        // last page.
        int nextPos = viewPager.getCurrentItem()+1;
        viewPager.setCurrentItem(nextPos);


    }

    @Override
    public void onClickStart() {
        // The key is handled in onShowSplashResult below.
        showInterstitial( Utils.key_guide_show_splash);
    }

    @Override
    public void onShowSplashResult(int key) {
        super.onShowSplashResult(key);
        switch (key){
            case Utils.key_guide_show_splash:

                sharedPref.set_boolean_value(Utils.state_first_show_guide_shared , true);
                startActivity( new Intent(this , ProxiesActivity.class ) );
                // Finishing keeps Back in ProxiesActivity from returning to the guide.
                finish();

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in onResume, so the banner is requested each time the screen comes back, and only
        // when the location check passes.
        if(Utils.isFromKnownLocation(this)){
            Utils.appBrainBanner(this, adContainer);
        }
    }

    @Override
    public void onBackPressed() {
        // If the flag is already set, the guide was opened again later and Back behaves normally.
        // On a first run, Back sets the flag and goes to HomeActivity.
        if(sharedPref.get_boolean_value(Utils.state_first_show_guide_shared)){
            super.onBackPressed();
        } else {
            sharedPref.set_boolean_value(Utils.state_first_show_guide_shared , true);
            startActivity(new Intent(this , HomeActivity.class));
            finish();
        }

    }
}
