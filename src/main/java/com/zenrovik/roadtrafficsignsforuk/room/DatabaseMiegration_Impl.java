/*
 * Room database implementation for five question tables that share one column layout: id,
 * question, option1 to option4, trueans and image. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops and checks those tables and records the schema identity hash. The
 * base class opens the database through the helper it returns. Each DAO accessor lazily builds one
 * DAO bound to this database, so all DAOs share its connection and transactions. clearAllTables
 * empties all five tables in one transaction and then compacts the file.
 */
package com.zenrovik.roadtrafficsignsforuk.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class DatabaseMiegration_Impl extends DatabaseMiegration {
  // Each DAO field starts null and is set once by its accessor; volatile lets the unsynchronized
  // first read in the accessor see an instance that another thread has fully built.
  private volatile OrdersSignsDao _ordersSignsDao;

  private volatile WarningSignsDao _warningSignsDao;

  private volatile DirectionSignsDao _directionSignsDao;

  private volatile InformationsignsDao _informationsignsDao;

  private volatile RoadworksSignsDao _roadworksSignsDao;

  // Builds the open helper the base class uses for all database access. RoomOpenHelper receives
  // the delegate below, schema version 5, the expected identity hash and a legacy hash. On open it
  // compares the hash stored in room_master_table with these to decide whether the file's schema
  // matches.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs when the database file is first created and when the schema is rebuilt after
      // dropAllTables. IF NOT EXISTS makes each statement harmless if the table is already there.
      // AUTOINCREMENT on id keeps SQLite from reusing ids of deleted rows.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrdersSigns` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question` TEXT, `option1` TEXT, `option2` TEXT, `option3` TEXT, `option4` TEXT, `trueans` TEXT, `image` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DirectionSigns` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question` TEXT, `option1` TEXT, `option2` TEXT, `option3` TEXT, `option4` TEXT, `trueans` TEXT, `image` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Informationsigns` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question` TEXT, `option1` TEXT, `option2` TEXT, `option3` TEXT, `option4` TEXT, `trueans` TEXT, `image` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoadworksSigns` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question` TEXT, `option1` TEXT, `option2` TEXT, `option3` TEXT, `option4` TEXT, `trueans` TEXT, `image` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WarningSigns` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question` TEXT, `option1` TEXT, `option2` TEXT, `option3` TEXT, `option4` TEXT, `trueans` TEXT, `image` TEXT)");
        // room_master_table keeps one row recording which schema built this file; INSERT OR
        // REPLACE on the fixed primary key keeps it a single row if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"678e0c4b08159a9cfbdbac2aa65352b0\")");
      }

      // Drops only the five data tables; room_master_table stays, and its row is overwritten the
      // next time createAllTables runs.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `OrdersSigns`");
        _db.execSQL("DROP TABLE IF EXISTS `DirectionSigns`");
        _db.execSQL("DROP TABLE IF EXISTS `Informationsigns`");
        _db.execSQL("DROP TABLE IF EXISTS `RoadworksSigns`");
        _db.execSQL("DROP TABLE IF EXISTS `WarningSigns`");
      }

      // Forwards creation to each registered callback in list order; the null guard skips the loop
      // when there is no callback list.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The database is stored and the invalidation tracker is initialised before user callbacks
      // run, so a callback that touches the database finds the tracker already set up.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table it builds the expected TableInfo, reads the actual
      // one with TableInfo.read and throws IllegalStateException with both descriptions if they
      // differ. This stops the open instead of continuing with a mismatched schema.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsOrdersSigns = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, declared type, not-null flag and primary-key position. id is
        // the only NOT NULL column and is key position 1; every other column is nullable with
        // position 0, meaning not part of the key.
        _columnsOrdersSigns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsOrdersSigns.put("question", new TableInfo.Column("question", "TEXT", false, 0));
        _columnsOrdersSigns.put("option1", new TableInfo.Column("option1", "TEXT", false, 0));
        _columnsOrdersSigns.put("option2", new TableInfo.Column("option2", "TEXT", false, 0));
        _columnsOrdersSigns.put("option3", new TableInfo.Column("option3", "TEXT", false, 0));
        _columnsOrdersSigns.put("option4", new TableInfo.Column("option4", "TEXT", false, 0));
        _columnsOrdersSigns.put("trueans", new TableInfo.Column("trueans", "TEXT", false, 0));
        _columnsOrdersSigns.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        // The empty sets mean the table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrdersSigns = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrdersSigns = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrdersSigns = new TableInfo("OrdersSigns", _columnsOrdersSigns, _foreignKeysOrdersSigns, _indicesOrdersSigns);
        final TableInfo _existingOrdersSigns = TableInfo.read(_db, "OrdersSigns");
        // Example: a migration that left OrdersSigns without its image column yields a column map
        // of 7 instead of 8 entries, so equals fails and this throws, listing both layouts.
        if (! _infoOrdersSigns.equals(_existingOrdersSigns)) {
          throw new IllegalStateException("Migration didn't properly handle OrdersSigns(com.zenrovik.roadtrafficsignsforuk.model.OrdersSigns).\n"
                  + " Expected:\n" + _infoOrdersSigns + "\n"
                  + " Found:\n" + _existingOrdersSigns);
        }
        // The same check repeats for each remaining table, and the first mismatch ends validation.
        final HashMap<String, TableInfo.Column> _columnsDirectionSigns = new HashMap<String, TableInfo.Column>(8);
        _columnsDirectionSigns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDirectionSigns.put("question", new TableInfo.Column("question", "TEXT", false, 0));
        _columnsDirectionSigns.put("option1", new TableInfo.Column("option1", "TEXT", false, 0));
        _columnsDirectionSigns.put("option2", new TableInfo.Column("option2", "TEXT", false, 0));
        _columnsDirectionSigns.put("option3", new TableInfo.Column("option3", "TEXT", false, 0));
        _columnsDirectionSigns.put("option4", new TableInfo.Column("option4", "TEXT", false, 0));
        _columnsDirectionSigns.put("trueans", new TableInfo.Column("trueans", "TEXT", false, 0));
        _columnsDirectionSigns.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDirectionSigns = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDirectionSigns = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDirectionSigns = new TableInfo("DirectionSigns", _columnsDirectionSigns, _foreignKeysDirectionSigns, _indicesDirectionSigns);
        final TableInfo _existingDirectionSigns = TableInfo.read(_db, "DirectionSigns");
        if (! _infoDirectionSigns.equals(_existingDirectionSigns)) {
          throw new IllegalStateException("Migration didn't properly handle DirectionSigns(com.zenrovik.roadtrafficsignsforuk.model.DirectionSigns).\n"
                  + " Expected:\n" + _infoDirectionSigns + "\n"
                  + " Found:\n" + _existingDirectionSigns);
        }
        final HashMap<String, TableInfo.Column> _columnsInformationsigns = new HashMap<String, TableInfo.Column>(8);
        _columnsInformationsigns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInformationsigns.put("question", new TableInfo.Column("question", "TEXT", false, 0));
        _columnsInformationsigns.put("option1", new TableInfo.Column("option1", "TEXT", false, 0));
        _columnsInformationsigns.put("option2", new TableInfo.Column("option2", "TEXT", false, 0));
        _columnsInformationsigns.put("option3", new TableInfo.Column("option3", "TEXT", false, 0));
        _columnsInformationsigns.put("option4", new TableInfo.Column("option4", "TEXT", false, 0));
        _columnsInformationsigns.put("trueans", new TableInfo.Column("trueans", "TEXT", false, 0));
        _columnsInformationsigns.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInformationsigns = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInformationsigns = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInformationsigns = new TableInfo("Informationsigns", _columnsInformationsigns, _foreignKeysInformationsigns, _indicesInformationsigns);
        final TableInfo _existingInformationsigns = TableInfo.read(_db, "Informationsigns");
        if (! _infoInformationsigns.equals(_existingInformationsigns)) {
          throw new IllegalStateException("Migration didn't properly handle Informationsigns(com.zenrovik.roadtrafficsignsforuk.model.Informationsigns).\n"
                  + " Expected:\n" + _infoInformationsigns + "\n"
                  + " Found:\n" + _existingInformationsigns);
        }
        final HashMap<String, TableInfo.Column> _columnsRoadworksSigns = new HashMap<String, TableInfo.Column>(8);
        _columnsRoadworksSigns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRoadworksSigns.put("question", new TableInfo.Column("question", "TEXT", false, 0));
        _columnsRoadworksSigns.put("option1", new TableInfo.Column("option1", "TEXT", false, 0));
        _columnsRoadworksSigns.put("option2", new TableInfo.Column("option2", "TEXT", false, 0));
        _columnsRoadworksSigns.put("option3", new TableInfo.Column("option3", "TEXT", false, 0));
        _columnsRoadworksSigns.put("option4", new TableInfo.Column("option4", "TEXT", false, 0));
        _columnsRoadworksSigns.put("trueans", new TableInfo.Column("trueans", "TEXT", false, 0));
        _columnsRoadworksSigns.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoadworksSigns = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoadworksSigns = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoadworksSigns = new TableInfo("RoadworksSigns", _columnsRoadworksSigns, _foreignKeysRoadworksSigns, _indicesRoadworksSigns);
        final TableInfo _existingRoadworksSigns = TableInfo.read(_db, "RoadworksSigns");
        if (! _infoRoadworksSigns.equals(_existingRoadworksSigns)) {
          throw new IllegalStateException("Migration didn't properly handle RoadworksSigns(com.zenrovik.roadtrafficsignsforuk.model.RoadworksSigns).\n"
                  + " Expected:\n" + _infoRoadworksSigns + "\n"
                  + " Found:\n" + _existingRoadworksSigns);
        }
        final HashMap<String, TableInfo.Column> _columnsWarningSigns = new HashMap<String, TableInfo.Column>(8);
        _columnsWarningSigns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWarningSigns.put("question", new TableInfo.Column("question", "TEXT", false, 0));
        _columnsWarningSigns.put("option1", new TableInfo.Column("option1", "TEXT", false, 0));
        _columnsWarningSigns.put("option2", new TableInfo.Column("option2", "TEXT", false, 0));
        _columnsWarningSigns.put("option3", new TableInfo.Column("option3", "TEXT", false, 0));
        _columnsWarningSigns.put("option4", new TableInfo.Column("option4", "TEXT", false, 0));
        _columnsWarningSigns.put("trueans", new TableInfo.Column("trueans", "TEXT", false, 0));
        _columnsWarningSigns.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWarningSigns = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWarningSigns = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWarningSigns = new TableInfo("WarningSigns", _columnsWarningSigns, _foreignKeysWarningSigns, _indicesWarningSigns);
        final TableInfo _existingWarningSigns = TableInfo.read(_db, "WarningSigns");
        if (! _infoWarningSigns.equals(_existingWarningSigns)) {
          throw new IllegalStateException("Migration didn't properly handle WarningSigns(com.zenrovik.roadtrafficsignsforuk.model.WarningSigns).\n"
                  + " Expected:\n" + _infoWarningSigns + "\n"
                  + " Found:\n" + _existingWarningSigns);
        }
      }
    }, "678e0c4b08159a9cfbdbac2aa65352b0", "0f9e0405d49719171ee5b238964760ec");
    // The helper configuration takes the context and file name from the Room configuration plus
    // the callback above, so create, upgrade and open events all reach the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration chooses the concrete SQLite helper, and this method
    // returns that helper unchanged.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches only the tables named here, so writes to any of these five can notify
    // observers.
    return new InvalidationTracker(this, "OrdersSigns","DirectionSigns","Informationsigns","RoadworksSigns","WarningSigns");
  }

  // Deletes every row from the five tables in one transaction, so either all are emptied or none
  // are. assertNotMainThread rejects calls from the main thread because this blocks on disk I/O.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `OrdersSigns`");
      _db.execSQL("DELETE FROM `DirectionSigns`");
      _db.execSQL("DELETE FROM `Informationsigns`");
      _db.execSQL("DELETE FROM `RoadworksSigns`");
      _db.execSQL("DELETE FROM `WarningSigns`");
      // Success is marked only after the last DELETE, so an exception in any statement rolls back
      // all five.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so this is skipped while an outer transaction
      // is still open. Otherwise VACUUM rebuilds the file to reclaim the space the deletes freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the first check avoids locking once the DAO exists. The re-check
  // inside synchronized(this) makes concurrent first callers share one instance. The four
  // accessors below repeat this pattern.
  @Override
  public OrdersSignsDao OrdersSignsDao() {
    if (_ordersSignsDao != null) {
      return _ordersSignsDao;
    } else {
      synchronized(this) {
        if(_ordersSignsDao == null) {
          _ordersSignsDao = new OrdersSignsDao_Impl(this);
        }
        return _ordersSignsDao;
      }
    }
  }

  @Override
  public WarningSignsDao WarningSignsDao() {
    if (_warningSignsDao != null) {
      return _warningSignsDao;
    } else {
      synchronized(this) {
        if(_warningSignsDao == null) {
          _warningSignsDao = new WarningSignsDao_Impl(this);
        }
        return _warningSignsDao;
      }
    }
  }

  @Override
  public DirectionSignsDao DirectionSignsDao() {
    if (_directionSignsDao != null) {
      return _directionSignsDao;
    } else {
      synchronized(this) {
        if(_directionSignsDao == null) {
          _directionSignsDao = new DirectionSignsDao_Impl(this);
        }
        return _directionSignsDao;
      }
    }
  }

  @Override
  public InformationsignsDao InformationsignsDao() {
    if (_informationsignsDao != null) {
      return _informationsignsDao;
    } else {
      synchronized(this) {
        if(_informationsignsDao == null) {
          _informationsignsDao = new InformationsignsDao_Impl(this);
        }
        return _informationsignsDao;
      }
    }
  }

  @Override
  public RoadworksSignsDao RoadworksSignsDao() {
    if (_roadworksSignsDao != null) {
      return _roadworksSignsDao;
    } else {
      synchronized(this) {
        if(_roadworksSignsDao == null) {
          _roadworksSignsDao = new RoadworksSignsDao_Impl(this);
        }
        return _roadworksSignsDao;
      }
    }
  }
}
