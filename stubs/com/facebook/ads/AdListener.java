/*
 * Stand-in for Facebook Audience Network, an ad service that is not rebuilt here: a plain
 * replacement with only the members this app calls, so that its ad code runs.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
