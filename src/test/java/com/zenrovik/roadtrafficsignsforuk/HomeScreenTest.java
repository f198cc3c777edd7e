/*
 * Robolectric tests of the home screen. Each launches MainActivity from the manifest's launcher
 * intent and taps its views. prefs writes the same preferences file the activity reads, so a best
 * score saved before a launch decides which categories open. Started activities are read from the
 * shadow's queue of started intents, and dialogs through ShadowDialog.getLatestDialog. Analytics
 * and Facebook ad calls are checked through log lines. The token server runs only in the fetch
 * test and is stopped in tearDown.
 */
package com.zenrovik.roadtrafficsignsforuk;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.AdView;
import com.zenrovik.roadtrafficsignsforuk.utils.CommanClass;
import com.zenrovik.roadtrafficsignsforuk.utils.RTSApplication;
import com.zenrovik.roadtrafficsignsforuk.utils.RTSPresenter;
import com.zenrovik.roadtrafficsignsforuk.model.User;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Paths;
import java.util.ArrayList;

import tokenserver.TokenServer;

import static com.zenrovik.roadtrafficsignsforuk.utils.RTSConstant.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CommanClass prefs = new CommanClass(app);
    /**
     * Set only by the token test and otherwise null, hence the check in tearDown.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        AppHost.prepare();
        // music_on is static, so the toggle test's value would otherwise reach the tests that
        // follow.
        MainActivity.music_on = true;
    }

    @After
    public void tearDown() {
        if (server != null)
            server.stop(0);
    }

    @Test
    public void opensFromTheLauncherWithCategoriesStartBannerAndMusic() {
        assertTrue(app instanceof RTSApplication);
        MainActivity a = AppHost.launch();
        // Right after launch the first category is hidden. At 500 ms it shows and the second does
        // not yet, and by 2000 ms all five categories and Start are visible.
        assertEquals(View.INVISIBLE, a.ivStopOrder.getVisibility());
        AppHost.idle(500);
        assertEquals(View.VISIBLE, a.ivStopOrder.getVisibility());
        assertEquals(View.INVISIBLE, a.ivWarning.getVisibility());
        AppHost.idle(1500);
        for (View button : new View[]{a.ivWarning, a.ivDirection, a.ivInformation, a.ivRoadWork, a.ivStart})
            assertEquals(View.VISIBLE, button.getVisibility());
        // The home banner is a Facebook AdView, while the quiz screen's banner is an AdMob one.
        assertTrue(a.adContainer.getChildAt(0) instanceof AdView);
        assertTrue(a.music_bg.isPlaying());

        // MainActivity.start must start MainActivity itself.
        MainActivity.start(a);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Leaving and coming back frees the stopped player; closing ends the reveal's ticking.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The player is held from before the pause so its state can be checked after resume.
        MediaPlayer left = screen.get().music_bg;
        screen.pause().resume();
        // The old player must have reached END, that is, been released, while resume has made a
        // new player that plays.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(left).getState());
        assertTrue(screen.get().music_bg.isPlaying());
        screen.pause().stop().destroy();
        // After destroy, no message with what 0 is left queued on the activity's handler.
        assertFalse(screen.get().handler.hasMessages(0));
    }

    @Test
    public void eachCategoryOpensOnlyOnceTheLevelBeforeHasABestScore() {
        // before[i] is the level whose best score unlocks level[i], and unlocked[i] is the
        // drawable the button shows once open.
        String[] before = {ORDER_SIGN, WARNING_SIGN, DIRECTION_SIGN, INFORMATION_SIGN};
        String[] level = {WARNING_SIGN, DIRECTION_SIGN, INFORMATION_SIGN, ROADWORK_SIGN};
        int[] unlocked = {R.drawable.sign_warining, R.drawable.sign_direction, R.drawable.signs_information, R.drawable.signs_road_work};
        for (int i = 0; i < 4; i++) {
            MainActivity a = AppHost.launch();
            ImageView[] gated = {a.ivWarning, a.ivDirection, a.ivInformation, a.ivRoadWork};
            // The order signs button is never gated: it starts the quiz with ORDER_SIGN on any
            // launch.
            a.ivStopOrder.performClick();
            assertEquals(ORDER_SIGN, quizLevel(a));
            // With no score stored for the level before, the tap starts nothing, plays menu_b and
            // leaves the button's locked drawable.
            gated[i].performClick();
            assertNull(quizLevel(a));
            assertTrue(a.menu_b.isPlaying());
            assertNotEquals(unlocked[i], AppHost.drawableId(gated[i].getDrawable()));

            // A stored best score of 1 opens the next category, and the fresh launch below reads
            // it. Scores saved in earlier rounds stay set.
            prefs.savePrefInt(before[i], 1);
            a = AppHost.launch();
            gated = new ImageView[]{a.ivWarning, a.ivDirection, a.ivInformation, a.ivRoadWork};
            gated[i].performClick();
            assertEquals(level[i], quizLevel(a));
            assertEquals(unlocked[i], AppHost.drawableId(gated[i].getDrawable()));
        }
    }

    @Test
    public void startOpensTheFurthestUnlockedLevel() {
        MainActivity a = AppHost.launch();
        a.ivStart.performClick();
        // With nothing stored, Start goes to the first level.
        assertEquals(ORDER_SIGN, quizLevel(a));

        // Order and Warning have scores, so Start goes past both to Direction, the level after the
        // furthest one passed.
        prefs.savePrefInt(ORDER_SIGN, 2);
        prefs.savePrefInt(WARNING_SIGN, 1);
        a = AppHost.launch();
        a.ivStart.performClick();
        assertEquals(DIRECTION_SIGN, quizLevel(a));
    }

    @Test
    public void musicTogglePausesResumesAndSwapsTheIcon() {
        MainActivity a = AppHost.launch();
        a.ivMusic.performClick();
        assertFalse(MainActivity.music_on);
        assertFalse(a.music_bg.isPlaying());
        assertEquals(R.drawable.ic_music_off, AppHost.drawableId(a.ivMusic.getDrawable()));
        a.ivMusic.performClick();
        assertTrue(a.music_bg.isPlaying());
        assertEquals(R.drawable.ic_music, AppHost.drawableId(a.ivMusic.getDrawable()));
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() {
        MainActivity a = AppHost.launch();
        a.ivPrivacyPolicy.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(a.getString(R.string.privacy_policy_url), intent.getDataString());
    }

    @Test
    public void shareOpensAChooserWithTheStoreLinkAndTracksIt() {
        MainActivity a = AppHost.launch();
        a.ivShareApp.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + a.getPackageName()));
        assertTrue(AppHost.tracked("Share"));
    }

    @Test
    public void rateNowRemembersTracksAndOpensTheStoreAndLaterOnlyCloses() {
        MainActivity a = AppHost.launch();
        a.ivRateUs.performClick();
        // Later closes the dialog without starting an activity or storing anything under
        // "ratenow".
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivLater).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", prefs.loadPrefString("ratenow", ""));

        a.ivRateUs.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivRateNow).performClick();
        assertFalse(dialog.isShowing());
        // Rate Now stores the string "ratenow" under the key "ratenow", starts the market: link
        // and sends a "Rate Now" event.
        assertEquals("ratenow", prefs.loadPrefString("ratenow", ""));
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(AppHost.tracked("Rate Now"));
    }

    @Test
    public void rateNowFallsBackToTheWebPageWithoutAStoreApp() {
        // Must equal RTSConstant's store page URL plus the package name.
        String page = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only a browser is registered, for the https page, and checkActivities(true) is on. So
        // starting the market: link throws ActivityNotFoundException, and rateOurApp falls back to
        // this page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(app).checkActivities(true);
        MainActivity a = AppHost.launch();
        a.ivRateUs.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivRateNow).performClick();
        assertEquals(page, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void backKeyExitDialogNoStaysYesClosesAndShowsTheInterstitial() {
        // With Rate Now already stored, the back key gives the exit dialog and never the rate
        // dialog, as the next test checks.
        prefs.savePrefString("ratenow", "ratenow");
        MainActivity a = AppHost.launch();
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btNO).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btYes).performClick();
        assertTrue(a.isFinishing());
        // The interstitial has no view to check, so it is seen through the FacebookAds log line.
        assertTrue(AppHost.logged("FacebookAds", "interstitial shown"));
    }

    @Test
    public void backKeyOffersTheRateDialogOnlyUntilRateNow() {
        MainActivity a = AppHost.launch();
        boolean offered = false;
        // The rate dialog need not appear on the first press, so up to 100 presses are tried until
        // one dialog holds ivRateNow. Each dialog is dismissed before the next press.
        for (int i = 0; i < 100 && !offered; i++) {
            a.onBackPressed();
            offered = ShadowDialog.getLatestDialog().findViewById(R.id.ivRateNow) != null;
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertTrue(offered);
        ShadowDialog.getLatestDialog().dismiss();

        // Once Rate Now is stored, each of 100 presses in a row must give the exit dialog with
        // btYes.
        prefs.savePrefString("ratenow", "ratenow");
        for (int i = 0; i < 100; i++) {
            a.onBackPressed();
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btYes));
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void fetchedTokensFiveSixSevenAreSavedForTheNextStart() throws Exception {
        // The app's token_server_url must point at this port for the fetch started at launch to
        // reach the server.
        server = TokenServer.start(Paths.get("stubs/tokens.json"), 8089);
        AppHost.launch();
        AppHost.await(() -> prefs.loadPrefString(CommanClass.PREF_ADMOB_BANNER, null) != null);
        // Each of the three preference keys holds the value the server sent for it.
        assertEquals("FB_BANNER_FROM_SERVER", prefs.loadPrefString(CommanClass.PREF_FB_BANNER, null));
        assertEquals("FB_FULL_SCREEN_FROM_SERVER", prefs.loadPrefString(CommanClass.PREF_FB_FSCREEN, null));
        assertEquals("ADMOB_BANNER_FROM_SERVER", prefs.loadPrefString(CommanClass.PREF_ADMOB_BANNER, null));

        // A new launch's quiz builds its AdMob banner with the saved unit id instead of the
        // default resource.
        MainActivity next = AppHost.launch();
        next.ivStart.performClick();
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, shadowOf(next).getNextStartedActivity()).setup().get();
        assertEquals("ADMOB_BANNER_FROM_SERVER", ((com.google.android.gms.ads.AdView) quiz.adsContainer.getChildAt(0)).getAdUnitId());
    }

    @Test
    public void aFailedFetchReachesErrorOccureAndSavesNothing() throws Exception {
        MainActivity a = AppHost.launch();
        final String[] error = new String[1];
        // The listener is replaced so this one call's outcome reaches the test. No server runs
        // here, so the request fails and errorOccure gets the exception text.
        a.presenter.setCmPresenteraddToken(new RTSPresenter.CPPresenterAddToken() {
            @Override
            public void getResponseaddToken(ArrayList<User> jsonArray) {
            }

            @Override
            public void errorOccure(String errormessage) {
                error[0] = errormessage;
            }
        });
        a.presenter.getaddTokeneResponse();
        AppHost.await(() -> error[0] != null);
        assertNotNull(error[0]);
        // After the failure, both ad ids are still absent from preferences.
        assertNull(prefs.loadPrefString(CommanClass.PREF_FB_BANNER, null));
        assertNull(prefs.loadPrefString(CommanClass.PREF_ADMOB_BANNER, null));
    }

    /**
     * Returns the level extra of the next queued started activity, or null when nothing was
     * started. Each call takes the intent it reads off the queue.
     */
    private static String quizLevel(MainActivity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getStringExtra("startQuizSign");
    }
}
