/*
 * Stand-in for Facebook Audience Network, an ad service that is not rebuilt here: a plain
 * replacement with only the members this app calls, so that its ad code runs.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain view: loadAd reports it loaded, or an error for an empty placement id.
 */
public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener == null)
            return;
        if (placementId == null || placementId.isEmpty())
            listener.onError(this, new AdError("No placement id"));
        else
            listener.onAdLoaded(this);
    }

    public void destroy() {
        listener = null;
    }
}
