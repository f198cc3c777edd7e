/*
 * Stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt here: a plain
 * replacement with only the members this app calls, so that its ad code runs.
 */
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
