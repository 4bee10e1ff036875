/*
 * Implements TestRecordDao on the RoomDatabase passed in. The constructor prepares an insert
 * adapter, a delete-by-id adapter and a shared delete-all statement, and each write method runs
 * its adapter or statement in a transaction. loadRecentRecords returns LiveData whose value comes
 * from running the 50-row query, with each cursor row mapped into a TestRecordModel. Changes to
 * TRTable reported by the database's invalidation tracker reach the observer registered on the
 * first compute, which makes the list recompute.
 */
package com.tools.network.master.db;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.tools.network.master.model.TestRecordModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Every write method runs between database.beginTransaction() and database.endTransaction().
 * setTransactionSuccessful() is reached only when the work inside did not throw.
 */
public class TestRecordDao_Impl extends TestRecordDao {
    private final RoomDatabase database;
    /**
     * Built once in the constructor and shared by both insert overloads for the life of this DAO.
     */
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Statements come out through acquire() and must go back through release(), as deleteAll does.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public TestRecordDao_Impl(RoomDatabase __db) {
        this.database = __db;
        // Binding positions 1..15 follow the column list in the INSERT text of createQuery().
        // Reordering either one without the other puts values in the wrong columns.
        this.insertAdapter = new EntityInsertionAdapter<TestRecordModel>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, TestRecordModel trModel) {
                // id is bound as a plain long, and nullif(?, 0) in the INSERT turns 0 into NULL.
                // Example: a model with id 0 binds NULL and gets the next AUTOINCREMENT key, while
                // a model with id 7 replaces row 7.
                statement.bindLong(1, trModel.id);
                statement.bindLong(2, trModel.type);
                statement.bindLong(3, trModel.date);
                statement.bindLong(4, trModel.downloadSpeed);
                statement.bindLong(5, trModel.uploadSpeed);
                // The three ping values go into REAL columns through bindDouble. computeRecords
                // reads them back with getFloat.
                statement.bindDouble(6, trModel.pingValue);
                statement.bindDouble(7, trModel.pingJitter);
                statement.bindDouble(8, trModel.pingLoss);
                // Each nullable TEXT field is sent with bindNull when it is null, so the column
                // stores SQL NULL, and with bindString otherwise. Positions 10 to 15 repeat the
                // same pattern.
                if (trModel.testPointIsp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, trModel.testPointIsp);
                }

                if (trModel.testPointCity == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, trModel.testPointCity);
                }

                if (trModel.userIsp == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, trModel.userIsp);
                }

                if (trModel.wifiName == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, trModel.wifiName);
                }

                if (trModel.userLocation == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, trModel.userLocation);
                }

                if (trModel.internalIp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, trModel.internalIp);
                }

                if (trModel.externalIp == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, trModel.externalIp);
                }

            }

            @Override
            public String createQuery() {
                // OR REPLACE carries out the REPLACE strategy declared on the DAO: an existing row
                // with the same id is removed and the new values written, rather than the insert
                // failing.
                return "INSERT OR REPLACE INTO `TRTable`(`id`,`type`,`date`,`downloadSpeed`,`uploadSpeed`,`pingValue`,`pingJitter`," +
                        "`pingLoss`,`testPointIsp`,`testPointCity`,`userIsp`,`wifiName`,`userLocation`,`internalIp`,`externalIp`) " +
                        "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TestRecordModel>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, TestRecordModel trModel) {
                // Only the primary key is bound, so the row deleted is the one whose id equals the
                // model's id. The other fields are ignored, and a model with no matching row
                // deletes nothing.
                statement.bindLong(1, trModel.id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `TRTable` WHERE `id` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The statement has no parameters, so an acquired instance runs as is without
                // binding.
                return "DELETE FROM TRTable";
            }
        };
    }

    @Override
    public void insert(TestRecordModel... trModels) {
        // All models share one beginTransaction()…endTransaction() bracket, with
        // setTransactionSuccessful() reached only after every model was passed to the adapter
        // without an exception. The same holds for the List overload.
        this.database.beginTransaction();

        try {
            this.insertAdapter.insert(trModels);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void insert(List<TestRecordModel> trModels) {
        this.database.beginTransaction();

        try {
            this.insertAdapter.insert(trModels);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void delete(TestRecordModel trModel) {
        this.database.beginTransaction();

        try {
            // handle calls bind above to put trModel's id into the DELETE, then executes it.
            this.deleteAdapter.handle(trModel);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteAll() {
        // The statement is acquired before beginTransaction() and handed back through
        // deleteAllStatement.release in the finally block, even when executeUpdateDelete() throws.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();

        try {
            // The affected-row count is not used, so deleting from an empty table simply changes
            // nothing.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }

    }

    @Override
    public LiveData<List<TestRecordModel>> loadRecentRecords() {
        // 0 is the number of bind arguments, since the query has none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TRTable ORDER BY date DESC LIMIT 50", 0);
        // compute() produces each value that the LiveData from getLiveData() delivers, and
        // invalidate() from the observer asks for a fresh one.
        return (new ComputableLiveData() {
            // The tracker holds this observer only weakly, so this field is the strong reference
            // that keeps it alive as long as this object lives.
            private InvalidationTracker.Observer observer;

            @Override
            protected Object compute() {
                return computeRecords();
            }

            protected List<TestRecordModel> computeRecords() {
                // The observer is registered on TRTable only on the first compute. Any later
                // change reported for TRTable calls invalidate().
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer("TRTable") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // The set of changed table names is not examined, because TRTable is
                            // the only table this observer watches.
                            invalidate();
                        }
                    };
                    TestRecordDao_Impl.this.database.getInvalidationTracker().addWeakObserver(this.observer);
                }

                // The cursor is closed in the finally block even if a column lookup or a read
                // throws.
                Cursor _cursor = TestRecordDao_Impl.this.database.query(_statement);

                ArrayList<TestRecordModel> _result;
                try {
                    // Column positions are looked up by name once, before the loop, so each row is
                    // read by index. getColumnIndexOrThrow fails immediately if the result lacks a
                    // column.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    int _cursorIndexOfDownloadSpeed = _cursor.getColumnIndexOrThrow("downloadSpeed");
                    int _cursorIndexOfUploadSpeed = _cursor.getColumnIndexOrThrow("uploadSpeed");
                    int _cursorIndexOfPingValue = _cursor.getColumnIndexOrThrow("pingValue");
                    int _cursorIndexOfPingJitter = _cursor.getColumnIndexOrThrow("pingJitter");
                    int _cursorIndexOfPingLoss = _cursor.getColumnIndexOrThrow("pingLoss");
                    int _cursorIndexOfTestPointIsp = _cursor.getColumnIndexOrThrow("testPointIsp");
                    int _cursorIndexOfTestPointCity = _cursor.getColumnIndexOrThrow("testPointCity");
                    int _cursorIndexOfUserIsp = _cursor.getColumnIndexOrThrow("userIsp");
                    int _cursorIndexOfWifiName = _cursor.getColumnIndexOrThrow("wifiName");
                    int _cursorIndexOfUserLocation = _cursor.getColumnIndexOrThrow("userLocation");
                    int _cursorIndexOfInternalIp = _cursor.getColumnIndexOrThrow("internalIp");
                    int _cursorIndexOfExternalIp = _cursor.getColumnIndexOrThrow("externalIp");
                    // getCount() presizes the list. With no rows the loop never runs and an empty
                    // list, not null, is returned.
                    _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        // The constructor receives every column except id, in table order. A NULL
                        // TEXT column comes back as a null String from getString, and the REAL
                        // columns are narrowed to float.
                        TestRecordModel _item = new TestRecordModel(_cursor.getInt(_cursorIndexOfType), _cursor.getLong
                                (_cursorIndexOfDate), _cursor.getLong(_cursorIndexOfDownloadSpeed), _cursor.getLong
                                (_cursorIndexOfUploadSpeed), _cursor.getFloat(_cursorIndexOfPingValue), _cursor.getFloat
                                (_cursorIndexOfPingJitter), _cursor.getFloat(_cursorIndexOfPingLoss), _cursor.getString
                                (_cursorIndexOfTestPointIsp), _cursor.getString(_cursorIndexOfTestPointCity), _cursor
                                .getString(_cursorIndexOfUserIsp), _cursor.getString(_cursorIndexOfWifiName), _cursor.getString(_cursorIndexOfUserLocation), _cursor.getString(_cursorIndexOfInternalIp), _cursor.getString(_cursorIndexOfExternalIp));
                        // id is not a constructor argument, so it is set on the field afterwards.
                        // This keeps the stored key on the model so that delete() can find its
                        // row.
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            // _statement is kept for the whole life of this object, across every computeRecords() call, and
            // handled only in finalize.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }).getLiveData();
    }
}
