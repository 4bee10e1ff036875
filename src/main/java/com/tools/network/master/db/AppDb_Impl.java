package com.tools.network.master.db;

import android.arch.b.b.n;
import android.arch.b.b.v;
import android.arch.b.b.x;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates TRTable and keeps three things in step: the CREATE TABLE text, the expected-column map
 * in e(), and the hash literal. That literal is written into room_master_table and also passed to
 * x below.
 */
public class AppDb_Impl extends AppDb {
    private volatile TestRecordDao testRecordDao;

    @Override
    protected android.arch.b.a.d b(android.arch.b.b.d configuration) {
        x openHelper = new x(configuration, new x.a_2(2) {
            @Override
            public void b(android.arch.b.a.c db) {
                // The column order here matches the binding positions 1..15 used by the insert
                // adapter in TestRecordDao_Impl. The TEXT columns have no NOT NULL, which the
                // nullable flags in e() must mirror.
                db.c("CREATE TABLE IF NOT EXISTS `TRTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, " +
                        "`date` INTEGER NOT NULL, `downloadSpeed` INTEGER NOT NULL, `uploadSpeed` INTEGER NOT NULL, `pingValue` REAL NOT " +
                        "NULL, `pingJitter` REAL NOT NULL, `pingLoss` REAL NOT NULL, `testPointIsp` TEXT, `testPointCity` TEXT, `userIsp` " +
                        "TEXT, `wifiName` TEXT, `userLocation` TEXT, `internalIp` TEXT, `externalIp` TEXT)");
                // Backs the ORDER BY date DESC in loadRecentRecords. Its name and column must
                // match the index expected in e().
                db.c("CREATE  INDEX `index_TRTable_date` ON `TRTable` (`date`)");
                db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at a single row.
                // Each call overwrites the stored hash rather than adding one.
                db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, " +
                        "\"625be6491a6ae40fb1629975bbea34fd\")");
            }

            @Override
            public void a(android.arch.b.a.c db) {
                // Only TRTable is dropped. room_master_table is left in place.
                db.c("DROP TABLE IF EXISTS `TRTable`");
            }

            @Override
            protected void d(android.arch.b.a.c db) {
                // d_3 may be null, in which case no callbacks run.
                if (AppDb_Impl.this.d_3 != null) {
                    int size = AppDb_Impl.this.d_3.size();

                    for(int i = 0; i < size; ++i) {
                        ((v.b_2)AppDb_Impl.this.d_3.get(i)).a(db);
                    }
                }

            }

            @Override
            public void c(android.arch.b.a.c db) {
                // b is assigned before a(db) and the callbacks, so they all see the opened db.
                AppDb_Impl.this.b = db;
                AppDb_Impl.this.a(db);
                if (AppDb_Impl.this.d_3 != null) {
                    int size = AppDb_Impl.this.d_3.size();

                    for(int i = 0; i < size; ++i) {
                        ((v.b_2)AppDb_Impl.this.d_3.get(i)).b(db);
                    }
                }

            }

            @Override
            protected void e(android.arch.b.a.c db) {
                // Rebuilds the schema that the code expects and compares it with what is on disk.
                // Any difference in a column name, type, not-null flag, the 1 passed only for id,
                // or the index throws IllegalStateException. The map capacity of 15 equals the
                // column count.
                HashMap<String, android.arch.b.b.c.b_2.a_2> columns = new HashMap<>(15);
                columns.put("id", new android.arch.b.b.c.b_2.a_2("id", "INTEGER", true, 1));
                columns.put("type", new android.arch.b.b.c.b_2.a_2("type", "INTEGER", true, 0));
                columns.put("date", new android.arch.b.b.c.b_2.a_2("date", "INTEGER", true, 0));
                columns.put("downloadSpeed", new android.arch.b.b.c.b_2.a_2("downloadSpeed", "INTEGER", true, 0));
                columns.put("uploadSpeed", new android.arch.b.b.c.b_2.a_2("uploadSpeed", "INTEGER", true, 0));
                columns.put("pingValue", new android.arch.b.b.c.b_2.a_2("pingValue", "REAL", true, 0));
                columns.put("pingJitter", new android.arch.b.b.c.b_2.a_2("pingJitter", "REAL", true, 0));
                columns.put("pingLoss", new android.arch.b.b.c.b_2.a_2("pingLoss", "REAL", true, 0));
                columns.put("testPointIsp", new android.arch.b.b.c.b_2.a_2("testPointIsp", "TEXT", false, 0));
                columns.put("testPointCity", new android.arch.b.b.c.b_2.a_2("testPointCity", "TEXT", false, 0));
                columns.put("userIsp", new android.arch.b.b.c.b_2.a_2("userIsp", "TEXT", false, 0));
                columns.put("wifiName", new android.arch.b.b.c.b_2.a_2("wifiName", "TEXT", false, 0));
                columns.put("userLocation", new android.arch.b.b.c.b_2.a_2("userLocation", "TEXT", false, 0));
                columns.put("internalIp", new android.arch.b.b.c.b_2.a_2("internalIp", "TEXT", false, 0));
                columns.put("externalIp", new android.arch.b.b.c.b_2.a_2("externalIp", "TEXT", false, 0));
                HashSet<android.arch.b.b.c.b_2.b_3> foreignKeys = new HashSet<>(0);
                HashSet<android.arch.b.b.c.b_2.d> indices = new HashSet<>(1);
                indices.add(new android.arch.b.b.c.b_2.d("index_TRTable_date", false, Arrays.asList("date")));
                android.arch.b.b.c.b_2 expected = new android.arch.b.b.c.b_2("TRTable", columns, foreignKeys, indices);
                android.arch.b.b.c.b_2 existing = android.arch.b.b.c.b_2.a(db, "TRTable");
                // Both the expected and the found descriptions go into the message, so a mismatch
                // can be diagnosed from the exception alone.
                if (!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle TRTable(com.tools.network.master.model" +
                            ".TestRecordModel).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }

            }
        }, "625be6491a6ae40fb1629975bbea34fd", "19903031f628890c78fd74227c27a36a");
        android.arch.b.a.d.b_2 config = android.arch.b.a.d.b_2.a(configuration.b).a(configuration.c).a(openHelper).a();
        return configuration.a.a(config);
    }

    @Override
    protected n c() {
        return new n(this, "TRTable");
    }

    @Override
    public void d() {
        // The DELETE sits between h() and i(); j() is reached only if the DELETE did not throw.
        super.g();
        android.arch.b.a.c db = super.b().b();

        try {
            super.h();
            db.c("DELETE FROM `TRTable`");
            super.j();
        } finally {
            super.i();
            db.b("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.e()) {
                db.c("VACUUM");
            }

        }

    }

    /**
     * Double-checked lazy creation. The field is volatile so another thread never sees a partly
     * built TestRecordDao_Impl, and at most one instance is created per AppDb_Impl.
     */
    @Override
    public TestRecordDao testRecordDao() {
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
