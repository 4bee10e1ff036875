/*
 * Runs the record DAO against an in-memory Room database of AppDb. Every architecture-components
 * task runs inline on the calling thread, which lets the LiveData from `loadRecentRecords` be read
 * synchronously. `records()` briefly observes the live query to make it compute, then returns its
 * current value. The tests check replace-on-same-id inserts, newest-first order, deletion by id,
 * and the 50-row limit.
 */
package com.tools.network.master.db;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.persistence.room.Room;

import com.tools.network.master.model.TestRecordModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TestRecordDaoTest {
    private AppDb db;
    private TestRecordDao dao;

    @Before
    public void open() {
        // Inline executors that claim to be the main thread make Room's LiveData compute its value
        // during `observeForever` instead of on a background thread.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        // `allowMainThreadQueries` is needed because the delegate above reports every thread as
        // the main thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDb.class).allowMainThreadQueries().build();
        dao = db.testRecordDao();
    }

    @After
    public void close() {
        db.close();
        // Passing null hands ArchTaskExecutor back to its default executor, so the inline delegate
        // does not leak into other tests.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    private List<TestRecordModel> records() {
        LiveData<List<TestRecordModel>> live = dao.loadRecentRecords();
        Observer<List<TestRecordModel>> none = list -> { };
        // Adding an observer activates the live query, which with the inline executor fills the
        // value immediately; it is removed right away because only that value is read.
        live.observeForever(none);
        live.removeObserver(none);
        return live.getValue();
    }

    private static TestRecordModel record(long id, long date, long download) {
        return TestRecordModel.newBuilder().id(id).type(TestRecordModel.TestType.TYPE_MOBILE).date(date)
                .downloadSpeed(download).uploadSpeed(2).pingValue(3.5f).pingJitter(4.5f).pingLoss(0.25f)
                .testPointIsp("tpIsp").testPointCity("city").userIsp("isp").wifiName(null)
                .userLocation("loc").internalIp("10.0.0.2").externalIp("1.2.3.4").build();
    }

    @Test
    public void insertReplacesOnSameIdListsNewestFirstAndDeletes() throws Exception {
        dao.insert(record(0, 1000, 5));
        TestRecordModel first = records().get(0);
        // Inserting with id 0 lets the database assign the key, which the test requires to be
        // positive.
        assertTrue(first.id > 0);
        for (Field f : TestRecordModel.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.getName().equals("id")) {
                // Compares every instance field except the generated id by reflection, so a column
                // that is dropped or mixed up on the way in or out fails by its field name.
                assertEquals(f.getName(), f.get(record(0, 1000, 5)), f.get(first));
            }
        }
        // Same id with download 9 instead of 5: the row is replaced rather than added.
        dao.insert(record(first.id, 1000, 9));
        assertEquals(1, records().size());
        assertEquals(9, records().get(0).downloadSpeed);

        dao.insert(record(0, 3000, 7), record(0, 2000, 6));
        List<TestRecordModel> all = records();
        assertEquals(3000, all.get(0).date);
        assertEquals(2000, all.get(1).date);
        // Rows come back by date descending: 3000, 2000, then the first row at 1000.
        assertEquals(first.id, all.get(2).id);

        // Only the id of the passed record matches the stored row; date and speed are 0 here, so
        // deletion goes by primary key.
        dao.delete(record(first.id, 0, 0));
        assertEquals(2, records().size());
        assertTrue(records().stream().noneMatch(r -> r.id == first.id));
        dao.deleteAll();
        assertTrue(records().isEmpty());
    }

    @Test
    public void listsAtMostTheNewest50() {
        List<TestRecordModel> many = new ArrayList<>();
        for (int date = 1; date <= 60; date++) many.add(record(0, date, 1));
        // Shuffling makes the order come from the query, not from insertion order.
        Collections.shuffle(many);
        dao.insert(many);
        List<TestRecordModel> recent = records();
        assertEquals(50, recent.size());
        // Dates 1..60 give the newest 50 in order: 60, 59, ... down to 11.
        for (int i = 0; i < 50; i++) assertEquals(60 - i, recent.get(i).date);
    }
}
