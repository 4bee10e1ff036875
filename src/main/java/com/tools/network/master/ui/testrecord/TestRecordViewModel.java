/*
 * Serves both record fragments by passing reads, single deletes and clear-all straight to the
 * injected TestRecordRepository, and it keeps no state of its own. getRecords returns the
 * repository's LiveData unchanged, so observers see whatever the repository publishes.
 */
package com.tools.network.master.ui.testrecord;

import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.tools.network.master.App;
import com.tools.network.master.model.TestRecordModel;
import com.tools.network.master.prefs.TestRecordRepository;

import java.util.List;

import javax.inject.Inject;

public class TestRecordViewModel extends AndroidViewModel {

    private TestRecordRepository repository;

    /**
     * Dagger constructs this with the application and the repository through
     * TestRecordViewModel_Factory.
     */
    @Inject
    public TestRecordViewModel(@NonNull App application, TestRecordRepository repository) {
        super(application);
        this.repository = repository;
    }

    public LiveData<List<TestRecordModel>> getRecords() {
        return repository.getRecords();
    }

    public void clearRecords() {
        repository.clearAll();
    }

    public void deleteRecord(TestRecordModel record) {
        repository.delete(record);
    }
}
