/*
 * Runs a network speed test and exposes its progress as LiveData. startTest captures network
 * details into a TestRecordModel builder and starts the ping, and the ping's completion starts the
 * download; the upload runs only when a caller invokes startUpload. Speeds and ping results are
 * published to LiveData as they arrive, while two listeners raise the testing flags after a
 * minimum delay from each start. saveRecord merges the current ISP point and the latest speeds
 * into the builder and inserts the record, and onCleared releases the testers.
 */
package com.tools.network.master.ui.testspeed;

import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.MutableLiveData;
import android.net.ConnectivityManager;

import com.tools.network.master.App;
import com.tools.network.master.isp.IspPointStore;
import com.tools.network.master.model.IspPointWrap;
import com.tools.network.master.model.PingsResult;
import com.tools.network.master.model.TestRecordModel;
import com.tools.network.master.prefs.SpeedTestConfig;
import com.tools.network.master.prefs.TestRecordRepository;
import com.tools.network.master.rx.NoopObserver;
import com.tools.network.master.traffic.NetworkSpeedUseCase;
import com.tools.network.master.traffic.PingTask;
import com.tools.network.master.traffic.UploadSpeedTask;
import com.tools.network.master.util.DelayedExecutor;
import com.tools.network.master.util.NetworkUtils;

import javax.inject.Inject;

import io.reactivex.observers.DisposableObserver;

public class TestSpeedViewModel extends AndroidViewModel {
    /**
     * Replaced at construction and at each startTest; ping results write into it as they arrive,
     * and saveRecord adds the rest before building.
     */
    private TestRecordModel.Builder recordBuilder;
    private NetworkSpeedUseCase downloadTester;
    /**
     * Holds the latest value emitted by the download tester; it stays null until the first onNext,
     * which getDownloadSpeed reports as 0.
     */
    private MutableLiveData<Long> downloadSpeed = new MutableLiveData<>();
    private PingTask pingTester;
    private UploadSpeedTask uploadTester;
    private MutableLiveData<Long> uploadSpeed = new MutableLiveData<>();
    private MutableLiveData<PingsResult> pingResult = new MutableLiveData<>();
    /**
     * Both testing flags are null until a listener callback fires; they become true only through a
     * DelayedExecutor post and false only on a failure callback.
     */
    private MutableLiveData<Boolean> downloadTesting = new MutableLiveData<>();
    private MutableLiveData<Boolean> uploadTesting = new MutableLiveData<>();
    private IspPointStore ispSource;
    private TestRecordRepository recordRepository;
    private SpeedTestConfig speedTestConfig;
    /**
     * Taken by startTest and startUpload; the two listeners below measure their floors from them.
     */
    private long testStartTime;
    private long uploadStartTime;
    /**
     * Holds the "download testing" flag back so it turns on no sooner than 1100 ms after
     * testStartTime, the time startTest was called.
     */
    private final NetworkSpeedUseCase.Listener downloadCallback = new NetworkSpeedUseCase.Listener() {
        @Override
        public void onStarted() {
            // The testing state is shown no earlier than 1100 ms after testStartTime.
            long delta = System.currentTimeMillis() - testStartTime;
            // Example: onStarted 1300 ms after startTest gives delta 1300, so the flag is posted
            // 100 ms later, at 1400 ms; at delta 400 the post waits 700 ms and lands at exactly
            // 1100 ms.
            if (delta >= 1000L) {
                DelayedExecutor.postDelayed(this::showTestingDelayed, 100L);
            } else {
                DelayedExecutor.postDelayed(this::showTesting, 1100L - delta);
            }
        }

        // Both helpers make the same setValue(true) call; only the delay chosen in onStarted
        // differs.
        private void showTestingDelayed() {
            downloadTesting.setValue(true);
        }

        private void showTesting() {
            downloadTesting.setValue(true);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError() {
            // Clears the flag before or after onStarted, so a download that fails midway is
            // reported as a failure too.
            downloadTesting.setValue(false);
        }
    };
    /**
     * Same scheme for upload with a 600 ms floor from uploadStartTime. Here testingScheduled guards
     * onStarted, so repeated start calls schedule the flag only once.
     */
    private final UploadSpeedTask.Callback uploadCallback = new UploadSpeedTask.Callback() {
        // This flag lives in the one anonymous callback, so it is shared by every upload run of
        // this view model, and nothing shown sets it back to false.
        private boolean testingScheduled = false;

        @Override
        public void onStarted() {
            if (!testingScheduled) {
                // The testing state is shown no earlier than 600 ms after uploadStartTime.
                long delta = System.currentTimeMillis() - uploadStartTime;
                if (delta >= 500L) {
                    DelayedExecutor.postDelayed(this::showUploadTestingDelayed, 100L);
                } else {
                    // Example: delta 200 posts after 400 ms and lands at 600 ms; delta 550 takes
                    // the other branch and lands at 650 ms.
                    DelayedExecutor.postDelayed(this::showUploadTesting, 600L - delta);
                }
                testingScheduled = true;
            }
        }

        private void showUploadTestingDelayed() {
            uploadTesting.setValue(true);
        }

        private void showUploadTesting() {
            uploadTesting.setValue(true);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onFailed() {
            // Clears the flag before or after onStarted, so a failed upload is reported.
            uploadTesting.setValue(false);
        }
    };

    @Inject
    public TestSpeedViewModel(App app, IspPointStore ispSource, NetworkSpeedUseCase downloadTester,
                              PingTask pingTester, UploadSpeedTask uploadTester, TestRecordRepository recordRepository, SpeedTestConfig speedTestConfig) {
        super(app);
        this.ispSource = ispSource;
        this.downloadTester = downloadTester;
        this.pingTester = pingTester;
        this.uploadTester = uploadTester;
        this.recordRepository = recordRepository;
        this.speedTestConfig = speedTestConfig;
        // recordBuilder is therefore never null, even when saveRecord runs before any startTest.
        recordBuilder = TestRecordModel.newBuilder();
    }

    public void startTest() {
        int type = NetworkUtils.getNetworkType(getApplication());
        // A type of -1 returns here: nothing is recorded or started, no LiveData changes, and
        // testStartTime keeps its old value.
        if (type == -1) {
            return;
        }

        testStartTime = System.currentTimeMillis();
        // Each run starts a new record, so nothing of an earlier run is saved with it.
        recordBuilder = TestRecordModel.newBuilder();
        recordBuilder.date(System.currentTimeMillis());
        // The record stores 0 for Wi-Fi and 1 for any other network type; wifiName is filled only
        // for Wi-Fi.
        recordBuilder.type(type == ConnectivityManager.TYPE_WIFI ? 0 : 1);
        if (type == ConnectivityManager.TYPE_WIFI) {
            recordBuilder.wifiName(NetworkUtils.getWifiName(getApplication()));
        }
        recordBuilder.internalIp(NetworkUtils.getInternalIp(getApplication()));

        // Only the ping starts here. The download is started from the ping observer's onComplete,
        // so a ping that ends in onError never reaches the download.
        startPing();
    }

    private void startDownload() {
        // The listener is set before execute so that it is in place when this run begins.
        downloadTester.setListener(downloadCallback);
        downloadTester.execute(new NoopObserver<Long>() {
            @Override
            public void onNext(Long value) {
                publishDownloadSpeed(value);
            }

            void publishDownloadSpeed(Long value) {
                downloadSpeed.setValue(value);
            }

            @Override
            public void onComplete() {
            }

            // Errors are dropped here; downloadTesting is cleared only through the listener's
            // onError.
            @Override
            public void onError(Throwable throwable) {
            }
        }, speedTestConfig.getDownloadLink());
    }

    public void stopDownload() {
        downloadTester.release();
    }

    /**
     * *********************** ping test ************************
     */

    private void startPing() {
        pingTester.execute(new DisposableObserver<PingsResult>() {
            @Override
            public void onNext(PingsResult result) {
                publishPingResult(result);
            }

            void publishPingResult(PingsResult result) {
                pingResult.setValue(result);
                // Each emitted ping result overwrites all three ping fields, so the record keeps
                // the last result emitted.
                recordBuilder.pingValue(result.getTimeTaken());
                recordBuilder.pingJitter(result.getJitter());
                recordBuilder.pingLoss(result.getLossPackage());
            }

            @Override
            public void onComplete() {
                // start download
                startDownload();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }, speedTestConfig.getPingLink());
    }

    /**
     * *********************** upload test ************************
     */

    public void startUpload() {
        uploadStartTime = System.currentTimeMillis();
        uploadTester.setCallback(uploadCallback);
        // Passes null as the second argument, where the ping and download calls pass a link from
        // speedTestConfig.
        uploadTester.execute(new DisposableObserver<Long>() {
            @Override
            public void onNext(Long value) {
                publishUploadSpeed(value);
            }

            void publishUploadSpeed(Long value) {
                uploadSpeed.setValue(value);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }, null);
    }

    public void stopUpload() {
        uploadTester.release();
    }

    private void stopPing() {
        pingTester.dispose();
    }

    /**
     * Returns 0 before any download value has been published, so callers never unbox a null Long.
     */
    public long getDownloadSpeed() {
        Long answer = downloadSpeed.getValue();
        return answer == null ? 0 : answer;
    }

    public MutableLiveData<Long> getDownloadSpeedLiveData() {
        return downloadSpeed;
    }

    public MutableLiveData<PingsResult> getPingResultLiveData() {
        return pingResult;
    }

    /**
     * Each call builds a new mapped LiveData over ispSource.getIspPoint(); the mapping runs only
     * while the returned object is observed.
     */
    public LiveData<String> getTestPointCityLiveData() {
        return Transformations.map(ispSource.getIspPoint(), IspPointWrap::getTestPointCity);
    }

    public LiveData<String> getTestPointIspLiveData() {
        return Transformations.map(ispSource.getIspPoint(), IspPointWrap::getTestPointIsp);
    }

    public LiveData<String> getUserIspLiveData() {
        return Transformations.map(ispSource.getIspPoint(), IspPointWrap::getUserIsp);
    }

    public LiveData<Boolean> getUploadTestingLiveData() {
        return uploadTesting;
    }

    public LiveData<Long> getUploadSpeedLiveData() {
        return uploadSpeed;
    }

    public long getUploadSpeed() {
        Long answer = uploadSpeed.getValue();
        return answer == null ? 0 : answer;
    }

    /**
     * Reads the store's current value once, without observing; it is true as soon as a point has
     * been set.
     */
    public boolean hasIspInfo() {
        return ispSource.getIspPoint().getValue() != null;
    }

    public LiveData<Boolean> getDownloadTestingLiveData() {
        return downloadTesting;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        stopDownload();
        downloadTester.release();
        stopPing();
        uploadTester.release();
    }

    public void saveRecord() {

        // ISP fields are copied only if the store holds a point at save time; otherwise the
        // builder keeps what it already has.
        IspPointWrap ispPoint = ispSource.getIspPoint().getValue();
        if (ispPoint != null) {
            recordBuilder.testPointIsp(ispPoint.getTestPointIsp());
            recordBuilder.testPointCity(ispPoint.getTestPointCity());
            recordBuilder.externalIp(ispPoint.getExternalIp());
            recordBuilder.userLocation(ispPoint.getUserLocation());
            recordBuilder.userIsp(ispPoint.getUserIsp());
        }
        // startTest does not reset the speed LiveData, so a value left from an earlier run is
        // saved if the current run emitted none; a null value leaves the builder field unset.
        Long downValue = downloadSpeed.getValue();
        if (downValue != null) {
            recordBuilder.downloadSpeed(downValue);
        }
        Long upValue = uploadSpeed.getValue();
        if (upValue != null) {
            recordBuilder.uploadSpeed(upValue);
        }

        // The builder is not replaced after insert, so calling saveRecord twice inserts the same
        // data again.
        recordRepository.insert(recordBuilder.build());
    }
}
