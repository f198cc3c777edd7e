package com.zenrovik.roadtrafficsignsforuk;

import android.os.Looper;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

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
     * Lets the UI thread's clock run on by the given time, in steps of 10 ms: one long idleFor
     * stops short of the app's timers while an animation is running.
     */
    static void idle(long millis) {
        for (long step = 0; step < millis; step += 10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
}
