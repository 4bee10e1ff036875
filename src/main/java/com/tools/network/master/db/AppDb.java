/*
 * Declares a Room database at schema version 2 with one entity table, and exposes testRecordDao()
 * to reach its records.
 */
package com.tools.network.master.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.tools.network.master.model.TestRecordModel;

@Database(entities = TestRecordModel.class, version = 2, exportSchema = false)
public abstract class AppDb extends RoomDatabase {
    public abstract TestRecordDao testRecordDao();
}
