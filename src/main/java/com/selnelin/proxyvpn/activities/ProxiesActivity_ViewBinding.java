/*
 * Binds each view field of ProxiesActivity to the view with the matching id, and clears them again
 * on unbind. The one-argument constructor uses the activity's window decor view as the search
 * root, so it can only find the views after setContentView has inflated the layout. The
 * two-argument form takes any root view. Each lookup passes a field description that is used in
 * the error raised when a view is missing or has the wrong type.
 */
package com.selnelin.proxyvpn.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnelin.proxyvpn.R;

public class ProxiesActivity_ViewBinding implements Unbinder {
  private ProxiesActivity target;

  public ProxiesActivity_ViewBinding(ProxiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProxiesActivity_ViewBinding(ProxiesActivity target, View source) {
    this.target = target;

    // Each bound field in ProxiesActivity needs a matching line here and in unbind; a field left
    // out stays null in the activity.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout_proxies, "field 'rootLayout'", LinearLayout.class);
    target.card_guide_proxies = Utils.findRequiredViewAsType(source, R.id.card_guide_proxies, "field 'card_guide_proxies'", CardView.class);
    target.lAd_proxies = Utils.findRequiredViewAsType(source, R.id.lAd_proxies, "field 'lAd_proxies'", LinearLayout.class);
    target.lBackProxies = Utils.findRequiredViewAsType(source, R.id.lBackProxies, "field 'lBackProxies'", LinearLayout.class);
    target.lNot_now = Utils.findRequiredViewAsType(source, R.id.lNot_now, "field 'lNot_now'", LinearLayout.class);
    target.lGuide_use = Utils.findRequiredViewAsType(source, R.id.lGuide_use, "field 'lGuide_use'", LinearLayout.class);
    target.proxies_recycler = Utils.findRequiredViewAsType(source, R.id.proxies_recycler, "field 'proxies_recycler'", RecyclerView.class);
    target.progress_proxies = Utils.findRequiredViewAsType(source, R.id.progress_proxies_activity, "field 'progress_proxies'", ProgressBar.class);
    target.lToday_proxies_title = Utils.findRequiredViewAsType(source, R.id.lToday_proxies_title, "field 'lToday_proxies_title'", LinearLayout.class);
    target.proxies_nested_scroll = Utils.findRequiredViewAsType(source, R.id.proxies_nested_scroll, "field 'proxies_nested_scroll'", NestedScrollView.class);
    target.txtDescAboutProxies = Utils.findRequiredViewAsType(source, R.id.txtDescAboutProxies, "field 'txtDescAboutProxies'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ProxiesActivity target = this.target;
    // A second unbind call throws, because the first one cleared target. The fields are then
    // nulled so the views are no longer reachable through the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.card_guide_proxies = null;
    target.lAd_proxies = null;
    target.lBackProxies = null;
    target.lNot_now = null;
    target.lGuide_use = null;
    target.proxies_recycler = null;
    target.progress_proxies = null;
    target.lToday_proxies_title = null;
    target.proxies_nested_scroll = null;
    target.txtDescAboutProxies = null;
    target.adContainer = null;
  }
}
