/*
 * Single repository over the test-record table. Reads come back as LiveData straight from the DAO.
 * Inserts, deletes and clearing go through runInBackground, so callers return at once and
 * observers of getRecords see a change only after the write has finished.
 */
package com.tools.network.master.prefs;

import android.arch.lifecycle.LiveData;

import com.tools.network.master.concurrent.SchedulerProvider;
import com.tools.network.master.db.AppDb;
import com.tools.network.master.db.TestRecordDao;
import com.tools.network.master.model.TestRecordModel;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Saved test records. Writes run on an io thread; failures are printed where results are observed.
 */
@Singleton
public class TestRecordRepository {
    private final TestRecordDao dao;
    private final SchedulerProvider schedulerProvider;

    @Inject
    TestRecordRepository(AppDb db, SchedulerProvider schedulerProvider) {
        // The DAO is fetched once, when the repository is built, and is reused for every call.
        this.dao = db.testRecordDao();
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * The newest records first, at most 50, updated as the table changes.
     */
    public LiveData<List<TestRecordModel>> getRecords() {
        return dao.loadRecentRecords();
    }

    public void insert(TestRecordModel record) {
        runInBackground(() -> dao.insert(record));
    }

    public void delete(TestRecordModel record) {
        runInBackground(() -> dao.delete(record));
    }

    public void clearAll() {
        runInBackground(dao::deleteAll);
    }

    /**
     * Each write is its own Completable with an empty completion handler. Two writes may run on
     * different io workers, so their order relative to each other is not fixed. The scheduler from
     * schedulerProvider decides the thread on which an error's stack trace is printed.
     */
    private void runInBackground(Action action) {
        Completable.fromAction(action)
                .subscribeOn(Schedulers.io())
                .observeOn(schedulerProvider.getScheduler())
                .subscribe(() -> {
                }, Throwable::printStackTrace);
    }
}
