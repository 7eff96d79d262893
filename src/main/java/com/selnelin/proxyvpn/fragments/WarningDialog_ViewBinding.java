/*
 * Connects WarningDialog's two text fields to its layout and clears them again on unbind. A second
 * unbind call throws.
 */
package com.selnelin.proxyvpn.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnelin.proxyvpn.R;

public class WarningDialog_ViewBinding implements Unbinder {
  private WarningDialog target;

  @UiThread
  public WarningDialog_ViewBinding(WarningDialog target) {
    // Uses the dialog window's decor view as the search root, so this constructor only finds the
    // views once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarningDialog_ViewBinding(WarningDialog target, View source) {
    this.target = target;

    // The lookup throws if either id is missing from the layout or the view is not a TextView.
    target.txtRetry_again = Utils.findRequiredViewAsType(source, R.id.txtRetry_again_warning_dialog, "field 'txtRetry_again'", TextView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel_warning_dialog, "field 'txtCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw above.
    this.target = null;

    target.txtRetry_again = null;
    target.txtCancel = null;
  }
}
