/*
 * Declares the Room database for the five sign-question tables at schema version 5 and exposes one
 * DAO accessor per table. Room supplies the DAO implementations. Because exportSchema is false, no
 * schema file is written at build time. MIGRATION_4_5 lets an existing version 4 database open at
 * version 5, but only if it is registered with the database builder.
 */
package com.zenrovik.roadtrafficsignsforuk.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;

import com.zenrovik.roadtrafficsignsforuk.model.DirectionSigns;
import com.zenrovik.roadtrafficsignsforuk.model.Informationsigns;
import com.zenrovik.roadtrafficsignsforuk.model.OrdersSigns;
import com.zenrovik.roadtrafficsignsforuk.model.RoadworksSigns;
import com.zenrovik.roadtrafficsignsforuk.model.WarningSigns;

@Database(entities = {OrdersSigns.class, DirectionSigns.class, Informationsigns.class, RoadworksSigns.class, WarningSigns.class}, version = 5, exportSchema = false)
public abstract class DatabaseMiegration extends RoomDatabase {
    public abstract OrdersSignsDao OrdersSignsDao();

    public abstract DirectionSignsDao DirectionSignsDao();

    public abstract InformationsignsDao InformationsignsDao();

    public abstract RoadworksSignsDao RoadworksSignsDao();

    public abstract WarningSignsDao WarningSignsDao();

    // Upgrades version 4 to 5 without changing the schema
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        // The empty body leaves the tables untouched, so version 4 tables must already match these
        // entities, or Room's schema check fails when the database opens.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };
}
