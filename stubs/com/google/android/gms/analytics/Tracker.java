/*
 * Stand-in for the Google Analytics client, a service that is not rebuilt here: a plain
 * replacement with only the members this app calls; it logs each event it is sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Log.i("Analytics", trackingId + " " + hit);
    }
}
