package com.tools.network.master.db;

import android.arch.b.b.e;
import android.arch.b.b.m;
import android.arch.b.b.q;
import android.arch.lifecycle.LiveData;

import com.tools.network.master.model.TestRecordModel;

import java.util.List;

@android.arch.b.b.b_2
public abstract class TestRecordDao {
    /**
     * Yields at most 50 rows, newest date first.
     */
    @q(a = "SELECT * FROM TRTable ORDER BY date DESC LIMIT 50")
    public abstract LiveData<List<TestRecordModel>> loadRecentRecords();

    /**
     * The implementation uses INSERT OR REPLACE, so a model whose id already exists replaces that
     * row.
     */
    @m(a = 1)
    public abstract void insert(TestRecordModel... trModels);

    @m(a = 1)
    public abstract void insert(List<TestRecordModel> trModels);

    @e
    public abstract void insert(TestRecordModel trModel);

    /**
     * Clears every row. The table itself stays.
     */
    @q(a = "DELETE FROM TRTable")
    public abstract void deleteAll();
}
