/*
 * Measures download speed by reading a link on the task's thread and emitting speeds in bits per
 * second. The listener hears started, completed or error on the main looper through post. release
 * stops the download and detaches the listener, after which no event is delivered.
 */
package com.tools.network.master.traffic;

import android.os.Handler;
import android.os.Looper;

import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Downloads a link and samples the download speed, in bits per second as UploadSpeedTask gives the
 * upload's, from the bytes read.
 */
public class NetworkSpeedUseCase extends BaseTask<Long, String> {

    public interface Listener {
        void onStarted();
        void onCompleted();
        void onError();
    }

    /**
     * Used for both the connect timeout and the read timeout, in milliseconds, so a stalled server
     * ends in an IOException after 10 s.
     */
    private static final int TIMEOUT_MILLIS = 10000;
    private static final long SAMPLE_NANOS = TimeUnit.MILLISECONDS.toNanos(50);

    private Listener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    @Inject
    NetworkSpeedUseCase(AppExecutor appExecutor, SchedulerProvider schedulerProvider) {
        super(appExecutor, schedulerProvider);
    }

    @Override
    Observable<Long> buildObservable(String link) {
        return Observable.create(emitter -> download(link, emitter));
    }

    /**
     * Timing starts at the first bytes, which are not counted, so the connection setup does not
     * lower the speed. A speed goes out every 50 ms and once more when the whole file is read.
     * Disposing disconnects, which ends a blocked read.
     */
    private void download(String link, ObservableEmitter<Long> emitter) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(link).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // Registered before the blocking getInputStream, so disposing while connecting or
            // reading also disconnects.
            emitter.setCancellable(connection::disconnect);
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            long startTime = 0;
            long lastSample = 0;
            long bytes = 0;
            int read;
            // Disposal is checked before each read, so a disposed download stops after at most one
            // more buffer.
            while (!emitter.isDisposed() && (read = in.read(buffer)) != -1) {
                final long now = System.nanoTime();
                // A startTime of 0 marks that no bytes have arrived yet. The first chunk only
                // starts the clock and fires onStarted.
                if (startTime == 0) {
                    startTime = now;
                    lastSample = now;
                    post(this::notifyStarted);
                    continue;
                }
                bytes += read;
                if (now - lastSample >= SAMPLE_NANOS) {
                    lastSample = now;
                    emitter.onNext(speed(bytes, now - startTime));
                }
            }
            in.close();
            // A disposed download neither completes nor notifies. The finally block still
            // disconnects.
            if (emitter.isDisposed()) return;
            final long elapsed = System.nanoTime() - startTime;
            // When only one chunk arrived, bytes stays 0, so no final speed is emitted, but the
            // download still completes.
            if (startTime != 0 && bytes > 0) {
                emitter.onNext(speed(bytes, elapsed));
            }
            post(this::notifyCompleted);
            emitter.onComplete();
        } catch (IOException e) {
            // An IOException caused by disposal, such as the disconnect in the cancellable, is
            // dropped. tryOnError keeps an error that races with disposal from being delivered
            // elsewhere.
            if (!emitter.isDisposed()) {
                post(this::notifyError);
                emitter.tryOnError(e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static long speed(long bytes, long elapsedNanos) {
        // The math is done in double because bytes × 8 × 10^9 overflows a long once bytes passes
        // about 1.15 GB. For example, 1,250,000 bytes in 10^9 ns gives 10,000,000. A zero elapsed
        // time returns 0 instead of dividing.
        return elapsedNanos <= 0 ? 0 : (long) (bytes * 8.0 * TimeUnit.SECONDS.toNanos(1) / elapsedNanos);
    }

    /**
     * Posted to the main looper, where release runs too. Nothing is posted after release.
     */
    private void post(Runnable event) {
        // The handler is read once into a local, so a release on the main thread between the check
        // and the post cannot cause a null dereference.
        final Handler h = handler;
        if (h != null) h.post(event);
    }

    private void notifyStarted() {
        if (listener != null) listener.onStarted();
    }

    private void notifyCompleted() {
        if (listener != null) listener.onCompleted();
    }

    private void notifyError() {
        if (listener != null) listener.onError();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Stops the download and clears listener and handler.
     */
    public void release() {
        dispose();
        listener = null;
        handler = null;
    }
}
