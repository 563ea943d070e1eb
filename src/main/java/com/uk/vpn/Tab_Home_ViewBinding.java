/*
 * Attaches views from an inflated layout to a Tab_Home object's fields and later releases them.
 * The constructor looks up seven views by id and stores each, cast to its widget type, in the
 * target; unbind nulls those same fields and drops the target, so it works once per binding.
 */
package com.uk.vpn;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Tab_Home_ViewBinding implements Unbinder {
  private Tab_Home target;

  public Tab_Home_ViewBinding(Tab_Home target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different class, so
    // binding needs every view present.
    target.txtConnectionTimer = Utils.findRequiredViewAsType(source, R.id.txtConnectionTimer, "field 'txtConnectionTimer'", TextView.class);
    target.txtConnectionInfo = Utils.findRequiredViewAsType(source, R.id.txtConnectionInfo, "field 'txtConnectionInfo'", TextView.class);
    target.selectedServerTextView = Utils.findRequiredViewAsType(source, R.id.selectedServerTextView, "field 'selectedServerTextView'", TextView.class);
    target.connectionProgress = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'connectionProgress'", ProgressBar.class);
    target.pointsPackage = Utils.findRequiredViewAsType(source, R.id.pointsPackage, "field 'pointsPackage'", RelativeLayout.class);
    target.rateUs = Utils.findRequiredViewAsType(source, R.id.rateUs, "field 'rateUs'", RelativeLayout.class);
    target.SelectedCountryImage = Utils.findRequiredViewAsType(source, R.id.selectCountry, "field 'SelectedCountryImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    Tab_Home target = this.target;
    // Clearing target first makes a second unbind call fail here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtConnectionTimer = null;
    target.txtConnectionInfo = null;
    target.selectedServerTextView = null;
    target.connectionProgress = null;
    target.pointsPackage = null;
    target.rateUs = null;
    target.SelectedCountryImage = null;
  }
}
