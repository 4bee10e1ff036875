/*
 * Declares the record operations Room implements for TRTable: a live query of the newest 50
 * records by date, two insert forms, deletion of one record by its key, and deletion of every row.
 */
package com.tools.network.master.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.lifecycle.LiveData;

import com.tools.network.master.model.TestRecordModel;

import java.util.List;

@Dao
public abstract class TestRecordDao {
    @Query("SELECT * FROM TRTable ORDER BY date DESC LIMIT 50")
    public abstract LiveData<List<TestRecordModel>> loadRecentRecords();

    /**
     * With REPLACE, inserting a model whose id already exists overwrites that row instead of
     * failing. The List overload below behaves the same way.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(TestRecordModel... trModels);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<TestRecordModel> trModels);

    @Delete
    public abstract void delete(TestRecordModel trModel);

    @Query("DELETE FROM TRTable")
    public abstract void deleteAll();
}
