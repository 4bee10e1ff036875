package com.tools.network.master.db;

import android.arch.b.b.aa;
import android.arch.b.b.h;
import android.arch.b.b.i;
import android.arch.b.b.n;
import android.arch.b.b.v;
import android.arch.b.b.y;
import android.arch.lifecycle.LiveData;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.tools.network.master.model.TestRecordModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Every write method runs between database.h() and database.i(). j() is reached only when the work
 * inside did not throw.
 */
public class TestRecordDao_Impl extends TestRecordDao {
    private final v database;
    private final i insertAdapter;
    private final h deleteAdapter;
    private final aa deleteAllAdapter;

    public TestRecordDao_Impl(v __db) {
        this.database = __db;
        // Binding positions 1..15 follow the column list in the INSERT text of a(). Reordering
        // either one without the other puts values in the wrong columns.
        this.insertAdapter = new i<TestRecordModel>(__db) {
            @Override
            public void a(android.arch.b.a.h statement, TestRecordModel trModel) {
                // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns a fresh id.
                // For example, id 0 gives a new row, while id 7 replaces row 7.
                statement.a(1, trModel.id);
                statement.a(2, trModel.type);
                statement.a(3, trModel.date);
                statement.a(4, trModel.downloadSpeed);
                statement.a(5, trModel.uploadSpeed);
                statement.a(6, trModel.pingValue);
                statement.a(7, trModel.pingJitter);
                statement.a(8, trModel.pingLoss);
                // The TEXT columns are nullable. A null field takes the one-argument form instead
                // of passing a null string.
                if (trModel.testPointIsp == null) {
                    statement.a(9);
                } else {
                    statement.a(9, trModel.testPointIsp);
                }

                if (trModel.testPointCity == null) {
                    statement.a(10);
                } else {
                    statement.a(10, trModel.testPointCity);
                }

                if (trModel.userIsp == null) {
                    statement.a(11);
                } else {
                    statement.a(11, trModel.userIsp);
                }

                if (trModel.wifiName == null) {
                    statement.a(12);
                } else {
                    statement.a(12, trModel.wifiName);
                }

                if (trModel.userLocation == null) {
                    statement.a(13);
                } else {
                    statement.a(13, trModel.userLocation);
                }

                if (trModel.internalIp == null) {
                    statement.a(14);
                } else {
                    statement.a(14, trModel.internalIp);
                }

                if (trModel.externalIp == null) {
                    statement.a(15);
                } else {
                    statement.a(15, trModel.externalIp);
                }

            }

            @Override
            public String a() {
                return "INSERT OR REPLACE INTO `TRTable`(`id`,`type`,`date`,`downloadSpeed`,`uploadSpeed`,`pingValue`,`pingJitter`," +
                        "`pingLoss`,`testPointIsp`,`testPointCity`,`userIsp`,`wifiName`,`userLocation`,`internalIp`,`externalIp`) " +
                        "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Only id is bound. The other fields of the model play no part in which row is deleted.
        this.deleteAdapter = new h<TestRecordModel>(__db) {
            @Override
            public void a(android.arch.b.a.h statement, TestRecordModel trModel) {
                statement.a(1, trModel.id);
            }

            @Override
            public String a() {
                return "DELETE FROM `TRTable` WHERE `id` = ?";
            }
        };
        this.deleteAllAdapter = new aa(__db) {
            @Override
            public String a() {
                return "DELETE FROM TRTable";
            }
        };
    }

    @Override
    public void insert(TestRecordModel... trModels) {
        // All models share one h()…i() bracket, with j() reached only after every model was passed
        // to the adapter without an exception. The same holds for the List overload.
        this.database.h();

        try {
            this.insertAdapter.a(trModels);
            this.database.j();
        } finally {
            this.database.i();
        }

    }

    @Override
    public void insert(List<TestRecordModel> trModels) {
        this.database.h();

        try {
            this.insertAdapter.a((Iterable) trModels);
            this.database.j();
        } finally {
            this.database.i();
        }

    }

    @Override
    public void insert(TestRecordModel trModel) {
        this.database.h();

        try {
            this.deleteAdapter.a(trModel);
            this.database.j();
        } finally {
            this.database.i();
        }

    }

    @Override
    public void deleteAll() {
        // The statement is acquired before h() and handed back through deleteAllAdapter.a in the
        // finally block, even when b() throws.
        android.arch.b.a.h statement = this.deleteAllAdapter.c();
        this.database.h();

        try {
            statement.b();
            this.database.j();
        } finally {
            this.database.i();
            this.deleteAllAdapter.a(statement);
        }

    }

    @Override
    public LiveData<List<TestRecordModel>> loadRecentRecords() {
        final y _statement = y.a("SELECT * FROM TRTable ORDER BY date DESC LIMIT 50", 0);
        return (new android.arch.lifecycle.b_2() {
            private n.b_2 observer;

            @Override
            protected Object c() {
                return d();
            }

            protected List<TestRecordModel> d() {
                // The observer is registered on TRTable only on the first compute. Any later
                // change reported for TRTable calls b().
                if (this.observer == null) {
                    this.observer = new n.b_2("TRTable") {
                        @Override
                        public void a(@NonNull Set<String> tables) {
                            b();
                        }
                    };
                    TestRecordDao_Impl.this.database.k().b(this.observer);
                }

                // The finally block closes the cursor even if a column lookup or a row read
                // throws.
                Cursor _cursor = TestRecordDao_Impl.this.database.a(_statement);

                ArrayList<TestRecordModel> _result;
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the SELECT * result
                    // lacks a column the model needs.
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
                    // getCount() sizes the list exactly, and it never exceeds 50 because of the
                    // LIMIT.
                    _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        // The constructor takes every column except id, so id is set separately
                        // afterwards.
                        TestRecordModel _item = new TestRecordModel(_cursor.getInt(_cursorIndexOfType), _cursor.getLong
                                (_cursorIndexOfDate), _cursor.getLong(_cursorIndexOfDownloadSpeed), _cursor.getLong
                                (_cursorIndexOfUploadSpeed), _cursor.getFloat(_cursorIndexOfPingValue), _cursor.getFloat
                                (_cursorIndexOfPingJitter), _cursor.getFloat(_cursorIndexOfPingLoss), _cursor.getString
                                (_cursorIndexOfTestPointIsp), _cursor.getString(_cursorIndexOfTestPointCity), _cursor
                                .getString(_cursorIndexOfUserIsp), _cursor.getString(_cursorIndexOfWifiName), _cursor.getString(_cursorIndexOfUserLocation), _cursor.getString(_cursorIndexOfInternalIp), _cursor.getString(_cursorIndexOfExternalIp));
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            // _statement is kept for the whole life of this object, across every d() call, and
            // handled only in finalize.
            @Override
            protected void finalize() {
                _statement.d();
            }
        }).a();
    }
}
