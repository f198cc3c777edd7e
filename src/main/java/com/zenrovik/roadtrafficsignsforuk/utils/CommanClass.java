package com.zenrovik.roadtrafficsignsforuk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The app's one preferences file (ad unit ids, each level's best score, the rate choice) and the
 * AdMob banner of the quiz screen.
 */
public class CommanClass {

    public static final String PREF_FB_BANNER = "pref_fb_banner";
    public static final String PREF_FB_FSCREEN = "pref_fb_fscreen";
    public static final String PREF_ADMOB_BANNER = "pref_admob_banner";

    private static final String PREF_NAME = "road_traffic_signs";

    private final Context context;
    private final SharedPreferences preferences;

    public CommanClass(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String loadPrefString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void savePrefString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 0 when nothing is stored, which the level gating reads as "not passed yet".
     */
    public int loadPrefInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void savePrefInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Replaces whatever the container holds with a banner for the given unit id and loads it.
     */
    public void displayBanner(LinearLayout container, String unitId) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(unitId);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
