/*
 * Connects MenuFrag's seven annotated view fields to the inflated menu layout. The constructor
 * finds each view by id in the source view and assigns it to the fragment's field. unbind nulls
 * them all again and can run only once per binding.
 */
package com.selnelin.proxyvpn.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnelin.proxyvpn.R;

/**
 * It's a class for binding menu layout
 * */

public class MenuFrag_ViewBinding implements Unbinder {
  private MenuFrag target;

  public MenuFrag_ViewBinding(MenuFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // LinearLayout. The quoted field name is used in that error message.
    target.layout_menu_items = Utils.findRequiredViewAsType(source, R.id.layout_menu_items, "field 'layout_menu_items'", LinearLayout.class);
    target.lClose_menu = Utils.findRequiredViewAsType(source, R.id.lClose_menu, "field 'lClose_menu'", LinearLayout.class);
    target.lHome_menu = Utils.findRequiredViewAsType(source, R.id.lHome_menu, "field 'lHome_menu'", LinearLayout.class);
    target.lProxy_menu = Utils.findRequiredViewAsType(source, R.id.lProxy_menu, "field 'lProxy_menu'", LinearLayout.class);
    target.lGuide_menu = Utils.findRequiredViewAsType(source, R.id.lGuide_menu, "field 'lGuide_menu'", LinearLayout.class);
    target.lRate_menu = Utils.findRequiredViewAsType(source, R.id.lRate_menu, "field 'lRate_menu'", LinearLayout.class);
    target.lPrivacy_menu = Utils.findRequiredViewAsType(source, R.id.lPrivacy_menu, "field 'lPrivacy_menu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MenuFrag target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what lets a repeated call be detected
    // above.
    this.target = null;

    target.layout_menu_items = null;
    target.lClose_menu = null;
    target.lHome_menu = null;
    target.lProxy_menu = null;
    target.lGuide_menu = null;
    target.lRate_menu = null;
    target.lPrivacy_menu = null;
  }
}
