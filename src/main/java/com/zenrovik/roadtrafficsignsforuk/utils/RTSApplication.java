/*
 * Keeps one application instance reachable from static methods, and builds the Room question
 * database and the analytics tracker lazily on first use. onCreate stores the instance, so
 * getInstance and get return null until Android has created the application. getDB and
 * getDefaultTracker are synchronized, so concurrent first calls share one database or tracker.
 * When Room creates the database file, its callback reads questions.txt and inserts each line into
 * the table named by its first field. A file upgraded from version 4 runs MIGRATION_4_5 instead
 * and is not seeded.
 */
package com.zenrovik.roadtrafficsignsforuk.utils;

import android.app.Application;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenrovik.roadtrafficsignsforuk.R;
import com.zenrovik.roadtrafficsignsforuk.room.DatabaseMiegration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Holds the running application, its one question database and its analytics tracker.
 */
public class RTSApplication extends Application {

    /**
     * Every level's questions, one row a line: table|question|option1|option2|option3|option4|trueans.
     */
    private static final String QUESTIONS = "questions.txt";

    private static RTSApplication mInstance;

    private DatabaseMiegration db;
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized RTSApplication getInstance() {
        return mInstance;
    }

    public static RTSApplication get() {
        return mInstance;
    }

    /**
     * Main-thread queries are allowed because the quiz reads its level on the UI thread.
     */
    public synchronized DatabaseMiegration getDB() {
        // Lazy creation under the method's lock: the builder and its callback are set up once, and
        // every later call returns the same object.
        if (db == null) {
            db = Room.databaseBuilder(this, DatabaseMiegration.class, "road_traffic_signs.db")
                    .addMigrations(DatabaseMiegration.MIGRATION_4_5)
                    .allowMainThreadQueries()
                    .addCallback(new RoomDatabase.Callback() {
                        @Override
                        public void onCreate(SupportSQLiteDatabase database) {
                            // The callback receives the raw SupportSQLiteDatabase, so rows go in
                            // by plain table and column names rather than through the DAOs.
                            loadQuestions(database);
                        }
                    })
                    .build();
        }
        return db;
    }

    /**
     * Runs once, when the database file is created; the ids count up from 1 in each table.
     */
    private void loadQuestions(SupportSQLiteDatabase database) {
        // Try-with-resources closes the asset reader even when an insert throws, and the asset is
        // decoded as UTF-8.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(QUESTIONS), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // String.split drops trailing empty strings, so a line whose last fields are empty
                // gives fewer than seven parts and is skipped, and parts past the seventh are
                // ignored. For example, "OrdersSigns|Q|a|b|c|d|2" gives seven parts and goes into
                // the OrdersSigns table.
                String[] field = line.split("\\|");
                if (field.length < 7)
                    continue;
                ContentValues values = new ContentValues();
                values.put("question", field[1]);
                values.put("option1", field[2]);
                values.put("option2", field[3]);
                values.put("option3", field[4]);
                values.put("option4", field[5]);
                values.put("trueans", field[6]);
                // No id is put, so each row's id comes from the table's own counter.
                database.insert(field[0], SQLiteDatabase.CONFLICT_ABORT, values);
            }
        } catch (IOException e) {
            // An unreadable asset becomes an unchecked exception, so the database open that ran
            // the callback fails instead of leaving empty tables.
            throw new IllegalStateException("Cannot read " + QUESTIONS, e);
        }
    }

    private synchronized Tracker getDefaultTracker() {
        // The tracking id comes from a string resource, and the tracker is made on the first
        // event.
        if (tracker == null)
            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        return tracker;
    }

    public void trackEvent(String category, String action, String label) {
        // Each call sends one event hit, and the tests read it back from the "Analytics" log tag
        // as "category=…, action=…, label=…".
        getDefaultTracker().send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }
}
