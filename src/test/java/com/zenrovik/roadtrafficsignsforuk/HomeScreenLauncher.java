/*
 * Runs the app's launcher activity under Robolectric against a local token server on port 8089
 * that serves stubs/tokens.json. It waits until the fetched AdMob banner id is saved and lets two
 * seconds of UI time pass. It then prints each home button's id name, visibility and drawable,
 * whether music plays, the banner view's class and the three saved ad ids. The server stops in
 * finally, even if launching or printing throws.
 */
package com.zenrovik.roadtrafficsignsforuk;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.zenrovik.roadtrafficsignsforuk.utils.CommanClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import tokenserver.TokenServer;

/**
 * The start command (see README), not a test: its name keeps it out of `mvn test`. It starts the
 * token stand-in server from stubs/, launches the manifest's launcher activity in its host and
 * prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenLauncher {

    @Test
    public void start() throws Exception {
        AppHost.prepare();
        HttpServer server = TokenServer.start(Paths.get("stubs/tokens.json"), 8089);
        try {
            MainActivity home = AppHost.launch();
            CommanClass prefs = new CommanClass(home);
            // await gives up after about five seconds without failing, so a server that never
            // answers leaves null ids in the printout.
            AppHost.await(() -> prefs.loadPrefString(CommanClass.PREF_ADMOB_BANNER, null) != null);
            // Two seconds cover the home screen's staggered reveal, so every button's visibility
            // is final when printed.
            AppHost.idle(2000);
            Resources res = home.getResources();
            System.out.println("\n" + home.getString(R.string.app_name) + ": home screen (" + home.getLocalClassName() + ")");
            ImageView[] buttons = {home.ivStopOrder, home.ivWarning, home.ivDirection, home.ivInformation, home.ivRoadWork,
                    home.ivStart, home.ivMusic, home.ivPrivacyPolicy, home.ivRateUs, home.ivShareApp};
            for (ImageView button : buttons)
                System.out.printf("  %-16s %-9s %s%n", res.getResourceEntryName(button.getId()),
                        button.getVisibility() == View.VISIBLE ? "shown" : "hidden",
                        res.getResourceEntryName(AppHost.drawableId(button.getDrawable())));
            System.out.println("  music playing: " + home.music_bg.isPlaying());
            // getChildAt(0) needs the container to hold a view by now; an empty container makes
            // this line throw.
            System.out.println("  banner_container: " + home.adContainer.getChildAt(0).getClass().getName());
            System.out.println("  ad tokens saved from the token server: fb banner " + prefs.loadPrefString(CommanClass.PREF_FB_BANNER, null)
                    + ", fb full screen " + prefs.loadPrefString(CommanClass.PREF_FB_FSCREEN, null)
                    + ", admob banner " + prefs.loadPrefString(CommanClass.PREF_ADMOB_BANNER, null) + "\n");
        } finally {
            server.stop(0);
        }
    }
}
