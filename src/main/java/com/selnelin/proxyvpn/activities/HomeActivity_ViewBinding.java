/*
 * Binds HomeActivity's six annotated view fields to views found by id under a root view, and sets
 * them back to null in unbind. findRequiredViewAsType throws when an id is missing or has the
 * wrong type, and its message names the field. HomeActivity calls ButterKnife.bind only after it
 * has added layout_home to the drawer, so these ids can be found.
 */
package com.selnelin.proxyvpn.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnelin.proxyvpn.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, which covers the content that HomeActivity
    // inserted into the drawer.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.lMenu_home = Utils.findRequiredViewAsType(source, R.id.lMenu_home, "field 'lMenu_home'", LinearLayout.class);
    target.lAd_home = Utils.findRequiredViewAsType(source, R.id.lAd_home, "field 'lAd_home'", LinearLayout.class);
    target.img_proxy_home = Utils.findRequiredViewAsType(source, R.id.img_proxy_home, "field 'img_proxy_home'", ImageView.class);
    target.txtGuide_use_home = Utils.findRequiredViewAsType(source, R.id.txtGuide_use_home, "field 'txtGuide_use_home'", TextView.class);
    target.img_guide_use_home = Utils.findRequiredViewAsType(source, R.id.img_guide_use_home, "field 'img_guide_use_home'", ImageView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // unbind works only once: the target is nulled first, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.lMenu_home = null;
    target.lAd_home = null;
    target.img_proxy_home = null;
    target.txtGuide_use_home = null;
    target.img_guide_use_home = null;
    target.adContainer = null;
  }
}
