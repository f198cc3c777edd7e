/*
 * Stand-in for Facebook Audience Network, an ad service that is not rebuilt here: a plain
 * replacement with only the members this app calls, so that its ad code runs.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

import java.util.EnumSet;

/**
 * loadAd loads it at once (an empty placement id reports an error); show() logs it, reports it
 * displayed and then dismissed, and it stays unloaded until the next loadAd.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private AbstractAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(EnumSet<CacheFlag> cacheFlags) {
        if (placementId == null || placementId.isEmpty()) {
            if (listener != null)
                listener.onError(this, new AdError("No placement id"));
            return;
        }
        loaded = true;
        if (listener != null)
            listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded)
            return false;
        loaded = false;
        Log.i("FacebookAds", "interstitial shown: " + placementId);
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
