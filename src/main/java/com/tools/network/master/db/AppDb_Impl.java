/*
 * Builds the concrete open helper for AppDb. A RoomOpenHelper delegate creates, drops and
 * validates the single TRTable, and reports create and open events to any registered callbacks.
 * The configured factory then wraps that delegate in a SupportSQLiteOpenHelper. The invalidation
 * tracker watches TRTable so that live queries such as loadRecentRecords can react to writes.
 * clearAllTables empties the table and compacts the file, and testRecordDao lazily creates one
 * shared TestRecordDao_Impl bound to this database.
 */
package com.tools.network.master.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates TRTable and keeps three things in step: the CREATE TABLE text, the expected-column map
 * in validateMigration(), and the hash literal. That literal is written into room_master_table and
 * also passed to RoomOpenHelper below.
 */
public class AppDb_Impl extends AppDb {
    /**
     * Written only under the lock in testRecordDao(). It is volatile so that a thread reading it
     * outside the lock sees either null or the fully built instance.
     */
    private volatile TestRecordDao testRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 passed to the delegate is the schema version, the same number given to @Database
        // on AppDb.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The column order here matches the binding positions 1..15 used by the insert
                // adapter in TestRecordDao_Impl. The TEXT columns have no NOT NULL, which the
                // nullable flags in validateMigration() must mirror.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TRTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, " +
                        "`date` INTEGER NOT NULL, `downloadSpeed` INTEGER NOT NULL, `uploadSpeed` INTEGER NOT NULL, `pingValue` REAL NOT " +
                        "NULL, `pingJitter` REAL NOT NULL, `pingLoss` REAL NOT NULL, `testPointIsp` TEXT, `testPointCity` TEXT, `userIsp` " +
                        "TEXT, `wifiName` TEXT, `userLocation` TEXT, `internalIp` TEXT, `externalIp` TEXT)");
                // Backs the ORDER BY date DESC in loadRecentRecords. Its name and column must
                // match the index expected in validateMigration().
                db.execSQL("CREATE  INDEX `index_TRTable_date` ON `TRTable` (`date`)");
                // room_master_table is created alongside TRTable so the identity hash can be
                // stored in the same database file.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // id 42 is the primary key of the single row, so INSERT OR REPLACE overwrites that
                // row rather than adding a second one if this runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, " +
                        "\"625be6491a6ae40fb1629975bbea34fd\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only TRTable is dropped, and SQLite removes its date index along with it.
                // room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `TRTable`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks may be null, in which case no callbacks run.
                if (AppDb_Impl.this.mCallbacks != null) {
                    // The size is read once before the loop, and callbacks run in list order.
                    int size = AppDb_Impl.this.mCallbacks.size();

                    for(int i = 0; i < size; ++i) {
                        AppDb_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned before internalInitInvalidationTracker(db) and the callbacks, so
                // they all see the opened db.
                AppDb_Impl.this.mDatabase = db;
                AppDb_Impl.this.internalInitInvalidationTracker(db);
                if (AppDb_Impl.this.mCallbacks != null) {
                    // As in onCreate, onOpen is called on each callback in list order after the
                    // tracker is set up.
                    int size = AppDb_Impl.this.mCallbacks.size();

                    for(int i = 0; i < size; ++i) {
                        AppDb_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }

            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Each Column takes the name, declared type, NOT NULL flag and primary key
                // position. id is 1 as the sole key column, and every other column is 0.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(15);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                columns.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
                columns.put("downloadSpeed", new TableInfo.Column("downloadSpeed", "INTEGER", true, 0));
                columns.put("uploadSpeed", new TableInfo.Column("uploadSpeed", "INTEGER", true, 0));
                columns.put("pingValue", new TableInfo.Column("pingValue", "REAL", true, 0));
                columns.put("pingJitter", new TableInfo.Column("pingJitter", "REAL", true, 0));
                columns.put("pingLoss", new TableInfo.Column("pingLoss", "REAL", true, 0));
                columns.put("testPointIsp", new TableInfo.Column("testPointIsp", "TEXT", false, 0));
                columns.put("testPointCity", new TableInfo.Column("testPointCity", "TEXT", false, 0));
                columns.put("userIsp", new TableInfo.Column("userIsp", "TEXT", false, 0));
                columns.put("wifiName", new TableInfo.Column("wifiName", "TEXT", false, 0));
                columns.put("userLocation", new TableInfo.Column("userLocation", "TEXT", false, 0));
                columns.put("internalIp", new TableInfo.Column("internalIp", "TEXT", false, 0));
                columns.put("externalIp", new TableInfo.Column("externalIp", "TEXT", false, 0));
                // No foreign keys are expected, so a foreign key on the stored table would make
                // the comparison below fail.
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(1);
                // false marks the date index as non-unique, so a unique index with the same name
                // and column would not match.
                indices.add(new TableInfo.Index("index_TRTable_date", false, Arrays.asList("date")));
                TableInfo expected = new TableInfo("TRTable", columns, foreignKeys, indices);
                // TableInfo.read collects the table's actual columns, foreign keys and indexes
                // from the open database.
                TableInfo existing = TableInfo.read(db, "TRTable");
                // Any difference from the expected schema stops the open with both descriptions in
                // the message, instead of letting queries run against a mismatched table.
                if (!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle TRTable(com.tools.network.master.model" +
                            ".TestRecordModel).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }

            }
        }, "625be6491a6ae40fb1629975bbea34fd", "19903031f628890c78fd74227c27a36a");
        // The file name comes from the Room configuration, and the RoomOpenHelper is installed as
        // the callback, so creation, opening and version handling all pass through the delegate
        // above.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only TRTable is tracked, which is the same table the observer in loadRecentRecords
        // registers for.
        return new InvalidationTracker(this, "TRTable");
    }

    @Override
    public void clearAllTables() {
        // The DELETE sits between beginTransaction() and endTransaction(); setTransactionSuccessful()
        // is reached only if the DELETE did not throw.
        super.assertNotMainThread();
        // The writable database is fetched before the transaction so that the checkpoint and
        // VACUUM in the finally block run on the same handle.
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `TRTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves logged changes into the main
            // file. Only its side effect is wanted, so the returned cursor is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an enclosing
            // transaction is still open. When it does run, it shrinks the file after the delete.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }

        }

    }

    @Override
    public TestRecordDao testRecordDao() {
        // The first check skips the lock once the DAO exists. The second check inside the lock
        // stops two threads that both saw null from building two instances.
        if (this.testRecordDao != null) {
            return this.testRecordDao;
        } else {
            synchronized(this) {
                if (this.testRecordDao == null) {
                    this.testRecordDao = new TestRecordDao_Impl(this);
                }

                return this.testRecordDao;
            }
        }
    }
}
