/*
 * Stand-in for Facebook Audience Network, an ad service that is not rebuilt here: a plain
 * replacement with only the members this app calls, so that its ad code runs.
 */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
