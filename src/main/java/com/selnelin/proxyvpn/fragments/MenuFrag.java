/*
 * Builds the side menu shown inside a DrawerLayout. When the view is created, the fields are bound
 * through ButterKnife, the panel is sized to a share of the screen width, and the fragment
 * registers itself as the click listener for every menu row. Each click goes through one onClick,
 * which may start an activity or call a Utils helper and then closes the drawer. The host must
 * call setDrawer before any row can be tapped, because closeDrawer reads that field.
 */
package com.selnelin.proxyvpn.fragments;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnelin.proxyvpn.Other.Utils;
import com.selnelin.proxyvpn.R;
import com.selnelin.proxyvpn.activities.BaseActivity;
import com.selnelin.proxyvpn.activities.GuideActivity;
import com.selnelin.proxyvpn.activities.ProxiesActivity;

public class MenuFrag extends Fragment implements View.OnClickListener {

    /**
     * Set only through setDrawer. It stays null until the host calls it, and a click before then
     * fails in closeDrawer.
     */
    private DrawerLayout drawer;

    @BindView(R.id.layout_menu_items)
    LinearLayout layout_menu_items;

    @BindView(R.id.lClose_menu)
    LinearLayout lClose_menu;

    @BindView(R.id.lHome_menu)
    LinearLayout lHome_menu;

    @BindView(R.id.lProxy_menu)
    LinearLayout lProxy_menu;

    @BindView(R.id.lGuide_menu)
    LinearLayout lGuide_menu;

    @BindView(R.id.lRate_menu)
    LinearLayout lRate_menu;

    @BindView(R.id.lPrivacy_menu)
    LinearLayout lPrivacy_menu;


    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_menu,container,false);
        initial(view);
        return view;
    }
    private void initial(View view){
        // Binding has to come before the calls below, because every annotated field is null until
        // ButterKnife fills it.
        ButterKnife.bind(this,view);

        // Width is 30% of the screen and height is MATCH_PARENT.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(get_width_layout_menu(),RelativeLayout.LayoutParams.MATCH_PARENT);
        layout_menu_items.setLayoutParams(params);

        lClose_menu.setOnClickListener(this);
        lHome_menu.setOnClickListener(this);
        lProxy_menu.setOnClickListener(this);
        lGuide_menu.setOnClickListener(this);
        lRate_menu.setOnClickListener(this);
        lPrivacy_menu.setOnClickListener(this);

    }
    /**
     * return width size of menu layout
     * */
    private int get_width_layout_menu(){
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // The cast truncates. A 1080 px wide display gives 324, and 1081 px gives 324.3, which
        // becomes 324.
        int width_layout_menu = (int) (width * .3);

        // The widths are logged at error level, so they show up even with strict log filters.
        Log.e(Utils.TAG_menu_fragment,"" + " width: " + width + "\n" + "width_layout_menu: " + width_layout_menu);

        return width_layout_menu;
    }


    public void setDrawer(DrawerLayout drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onClick(View v) {
        // The close and home rows have no case here, so tapping them only closes the drawer.
        switch (v.getId()){
            case R.id.lGuide_menu:
                startActivity(new Intent(getActivity(), GuideActivity.class));
                break;
            case R.id.lPrivacy_menu:
                Utils.privacyPolicy(getContext());
                break;
            case R.id.lProxy_menu:
                startActivity(new Intent(getActivity(), ProxiesActivity.class));
                // Shows an interstitial through the activity that hosts this menu.
                ((BaseActivity) getActivity()).showInterstitial(-1);
                break;
            case R.id.lRate_menu:
                Utils.openAppRating(getContext(),getActivity().getPackageName());
                break;
        }
        // Runs after every tap, whether or not a case matched.
        closeDrawer();
    }
    private void closeDrawer(){
        // Checks the END edge, which is the right side in left-to-right layouts. This must match
        // the gravity the drawer was declared with, or the menu never closes.
        if (drawer.isDrawerOpen(GravityCompat.END)){
            drawer.closeDrawer(GravityCompat.END);
        }
    }
}
