/*
 * Stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt here: a plain
 * replacement with only the members this app calls, so that its ad code runs.
 */
package com.google.android.gms.ads;

/**
 * A banner's size in dp.
 */
public enum AdSize {
    BANNER(320, 50);

    private final int width;
    private final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
