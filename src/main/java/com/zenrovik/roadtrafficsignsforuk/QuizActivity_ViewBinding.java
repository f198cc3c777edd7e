/*
 * Binds the quiz screen's views into fields of a QuizActivity and releases them again, following
 * the ButterKnife Unbinder contract. The one-argument constructor uses the activity window's decor
 * view as the search root and delegates to the two-argument form, which looks up each view id in
 * that root and stores it on the target. unbind() may run at most once after construction: it
 * clears the stored target first, then nulls every bound field.
 */
package com.zenrovik.roadtrafficsignsforuk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class QuizActivity_ViewBinding implements Unbinder {
  private QuizActivity target;

  @UiThread
  public QuizActivity_ViewBinding(QuizActivity target) {
    // The decor view covers the whole window, so the activity's content view must already be set
    // before this runs or the lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizActivity_ViewBinding(QuizActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from the
    // source or the view has a different type.
    target.tvAns1 = Utils.findRequiredViewAsType(source, R.id.tvAns1, "field 'tvAns1'", TextView.class);
    target.tvAns2 = Utils.findRequiredViewAsType(source, R.id.tvAns2, "field 'tvAns2'", TextView.class);
    target.tvAns3 = Utils.findRequiredViewAsType(source, R.id.tvAns3, "field 'tvAns3'", TextView.class);
    target.tvAns4 = Utils.findRequiredViewAsType(source, R.id.tvAns4, "field 'tvAns4'", TextView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.ivQuestion, "field 'ivQuestion'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvScoreValue = Utils.findRequiredViewAsType(source, R.id.tvScoreValue, "field 'tvScoreValue'", TextView.class);
    target.tvHighScore = Utils.findRequiredViewAsType(source, R.id.tvHighScore, "field 'tvHighScore'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tvLevelName, "field 'tvLevelName'", TextView.class);
    target.tvQueCount = Utils.findRequiredViewAsType(source, R.id.tvQueCount, "field 'tvQueCount'", TextView.class);
    target.liMain = Utils.findRequiredViewAsType(source, R.id.liMain, "field 'liMain'", LinearLayout.class);
    target.liOption = Utils.findRequiredViewAsType(source, R.id.liOption, "field 'liOption'", LinearLayout.class);
    target.adsContainer = Utils.findRequiredViewAsType(source, R.id.adsContainer, "field 'adsContainer'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizActivity target = this.target;
    // The first unbind leaves target null, so a second call stops here with an error instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view hierarchy, including the ad
    // view.
    target.tvAns1 = null;
    target.tvAns2 = null;
    target.tvAns3 = null;
    target.tvAns4 = null;
    target.ivQuestion = null;
    target.ivBack = null;
    target.tvScoreValue = null;
    target.tvHighScore = null;
    target.tvLevelName = null;
    target.tvQueCount = null;
    target.liMain = null;
    target.liOption = null;
    target.adsContainer = null;
    target.adView = null;
  }
}
