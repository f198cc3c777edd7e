package com.zenrovik.roadtrafficsignsforuk.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenrovik.roadtrafficsignsforuk.R;

/**
 * The five level keys (the quiz's intent extra and the preference key of each level's best score)
 * and the links the app opens.
 */
public class RTSConstant {

    public static final String ORDER_SIGN = "order_sign";
    public static final String WARNING_SIGN = "warning_sign";
    public static final String DIRECTION_SIGN = "direction_sign";
    public static final String INFORMATION_SIGN = "information_sign";
    public static final String ROADWORK_SIGN = "roadwork_sign";

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static void openPrivacyPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url))));
    }

    public static void shareapp(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, STORE_PAGE + context.getPackageName());
        context.startActivity(Intent.createChooser(share, "Share via"));
    }

    /**
     * The market: link needs a store app; without one, the store's web page opens instead.
     */
    public static void rateOurApp(Context context) {
        String appPackageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + appPackageName)));
        }
    }
}
