package com.zenrovik.roadtrafficsignsforuk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host side, shared by the tests and the start command (HomeScreenLauncher).
 */
final class AppHost {

    /**
     * Robolectric's MediaPlayer.create returns null for a data source it has not been told of:
     * every sound of the app is given one second of media. Animation frames wait for the clock
     * instead of moving it on, so the app's own timers keep their times.
     */
    static void prepare() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Starts the manifest's launcher activity, as the home screen of a device does.
     */
    static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the UI thread's clock run on by the given time, in steps of 10 ms: one long idleFor
     * stops short of the app's timers while an animation is running.
     */
    static void idle(long millis) {
        for (long step = 0; step < millis; step += 10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /**
     * Waits up to five seconds for work off the UI thread (the token fetch), running the UI
     * thread's posts meanwhile.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(10);
        }
    }

    static int drawableId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.contains(text))
                return true;
        return false;
    }

    static boolean tracked(String event) {
        return logged("Analytics", "category=" + event + ",");
    }
}
