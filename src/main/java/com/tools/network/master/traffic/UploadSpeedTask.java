/*
 * Measures upload throughput: the repository produces a test file, the uploader sends it to
 * Firebase storage, and while it runs a 50 ms interval emits bits-per-second figures from the
 * device's transmit counter. The upload listeners and the tick stream share state: onProgress sets
 * the baseline and fires startSignal, while onComplete and onFailure set finished to end the
 * ticks. After release no further callbacks are delivered, because callback and handler are
 * cleared.
 */
package com.tools.network.master.traffic;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;
import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.SchedulerProvider;
import com.tools.network.master.prefs.SpeedTestConfig;
import com.tools.network.master.prefs.SpeedTestRepository;
import com.tools.network.master.rx.fallback.ErrorFallbackTransformer;

import io.reactivex.Observable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Uploads a file to the Firebase storage and samples the upload speed.
 */
public class UploadSpeedTask extends BaseTask<Long, String> {

    /**
     * onStarted is posted to the main looper; onCompleted and onFailed are called directly from
     * the upload listeners.
     */
    public interface Callback {
        void onStarted();
        void onFailed();
        void onCompleted();
    }

    private Callback callback;

    private final SpeedTestRepository fileSource;
    private final SpeedTestConfig uploader;

    private UploadTask uploadTask;
    private io.reactivex.disposables.Disposable subscription;

    private long startBytes;
    private long startTime = 0;
    private Handler handler = new Handler(Looper.getMainLooper());
    private io.reactivex.subjects.Subject<Long> startSignal;
    private boolean finished = false;

    @Inject
    UploadSpeedTask(AppExecutor appExecutor,
                    SchedulerProvider schedulerProvider,
                    SpeedTestRepository fileSource,
                    SpeedTestConfig uploader) {
        super(appExecutor, schedulerProvider);
        this.fileSource = fileSource;
        this.uploader = uploader;
    }

    /**
     * Clears the previous run's state first; startBytes == 0 is what onProgress reads as
     * "measurement not started". The 50 ms ticks stay skipped until startSignal emits on the
     * first progress event, and stop once finished is set.
     */
    @Override
    Observable<Long> buildObservable(String params) {

        startBytes = 0;
        startTime = 0;
        finished = false;
        startSignal = io.reactivex.subjects.PublishSubject.create();

        // Cancelling the previous file subscription and upload stops an older upload from feeding
        // progress events into the new baseline.
        cancelUpload();

        // A file that does not exist is dropped by the filter, so no upload starts, startSignal
        // never emits and the tick stream stays silent until disposed.
        subscription = fileSource.createTestFile()
                .filter(File::exists)
                .compose(ErrorFallbackTransformer.getInstance())
                .subscribe(this::startUpload);

        return Observable.interval(50L, TimeUnit.MILLISECONDS)
                .skipUntil(startSignal)
                .takeUntil(this::isFinished)
                .map(this::computeSpeed)
                .distinctUntilChanged();
    }

    private boolean isFinished(Long t) throws Exception {
        return finished;
    }

    /**
     * elapsedMillis holds milliseconds, so bits per millisecond times 1000 gives bits per second,
     * rounded before the multiply: 1,250,000 bytes in 2000 ms is 10,000,000 bits / 2000 = 5000,
     * then 5,000,000. TrafficStats counts every byte the device sends, not only this upload.
     */
    private Long computeSpeed(Long t) throws Exception {
        final long bytesNow = TrafficStats.getTotalTxBytes();
        final long timeNow = System.currentTimeMillis();
        final double elapsedBits = (bytesNow - startBytes) * 8.0;
        final double elapsedMillis = timeNow - startTime;
        return Math.round(elapsedBits / elapsedMillis) * 1000;
    }

    private void startUpload(File file) {
        // The upload handle is kept so that cancelUpload and onFailure can reach it later.
        uploadTask = uploader.uploadFile(file);
        uploadTask.addOnProgressListener(this::onProgress);
        uploadTask.addOnCompleteListener(this::onComplete);
        uploadTask.addOnFailureListener(this::onFailure);
    }

    private void onProgress(UploadTask.TaskSnapshot taskSnapshot) {

        if (startBytes == 0) { // Start measuring when first chunk received
            startBytes = TrafficStats.getTotalTxBytes();
            startTime = System.currentTimeMillis();
            // startSignal fires only after the baseline is stored, so the first tick that gets
            // through already sees valid startBytes and startTime.
            startSignal.onNext(0L);

            // handler is null after release, so nothing is posted then; notifyStarted checks
            // callback again because it may be cleared before the post runs.
            if(callback != null && handler != null){
                handler.post(this::notifyStarted);
            }
        }

    }

    private void notifyStarted(){
        if (callback != null) callback.onStarted();
    }

    private void onComplete(Task<UploadTask.TaskSnapshot> task) {
        finished = true;

        // onCompleted fires only for a successful task; failures are reported through onFailure
        // instead.
        if(callback != null && task.isSuccessful()){
            callback.onCompleted();
        }
    }

    private void onFailure(Exception e) {
        finished = true;
        // A cancelled upload ends the ticks like a failure but is not reported to the callback.
        if (!uploadTask.isCanceled() && callback != null) {
            callback.onFailed();
        }
    }

    public void cancelUpload() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }

        if (uploadTask != null) {
            uploadTask.cancel();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /**
     * The upload is stopped first, then the streams are disposed, then references are dropped;
     * listeners that still fire afterwards find a null callback and handler and skip notification.
     */
    public void release(){
        cancelUpload();
        dispose();
        callback = null;
        handler = null;
    }

    public void setCallback(Callback callback){
        this.callback = callback;
    }
}
