/*
 * Assigns each of MainActivity's view fields from the view with the matching ID, and unbind sets
 * those fields back to null. The one-argument constructor searches the activity's decor view,
 * while the two-argument form accepts any root view.
 */
package com.zenrovik.roadtrafficsignsforuk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup requires the ID to exist and hold a view of the given type; the quoted field
    // name identifies the binding in the error raised when it fails.
    target.ivStopOrder = Utils.findRequiredViewAsType(source, R.id.ivStopOrder, "field 'ivStopOrder'", ImageView.class);
    target.ivWarning = Utils.findRequiredViewAsType(source, R.id.ivWarning, "field 'ivWarning'", ImageView.class);
    target.ivDirection = Utils.findRequiredViewAsType(source, R.id.ivDirection, "field 'ivDirection'", ImageView.class);
    target.ivInformation = Utils.findRequiredViewAsType(source, R.id.ivInformation, "field 'ivInformation'", ImageView.class);
    target.ivRoadWork = Utils.findRequiredViewAsType(source, R.id.ivRoadWork, "field 'ivRoadWork'", ImageView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.ivStart, "field 'ivStart'", ImageView.class);
    target.ivMusic = Utils.findRequiredViewAsType(source, R.id.ivMusic, "field 'ivMusic'", ImageView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
    target.ivPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.ivPrivacyPolicy, "field 'ivPrivacyPolicy'", ImageView.class);
    target.ivRateUs = Utils.findRequiredViewAsType(source, R.id.ivRateUs, "field 'ivRateUs'", ImageView.class);
    target.ivShareApp = Utils.findRequiredViewAsType(source, R.id.ivShareApp, "field 'ivShareApp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any MainActivity code that touches these fields sees null.
    target.ivStopOrder = null;
    target.ivWarning = null;
    target.ivDirection = null;
    target.ivInformation = null;
    target.ivRoadWork = null;
    target.ivStart = null;
    target.ivMusic = null;
    target.adContainer = null;
    target.ivPrivacyPolicy = null;
    target.ivRateUs = null;
    target.ivShareApp = null;
  }
}
