/*
 * Builds the two inputs of a speed test. getIspPointWrap pairs the IP lookup with the API's test
 * point. createTestFile provides a fixed-size file of random bytes, kept in the app cache and
 * reused across calls.
 */
package com.tools.network.master.prefs;

import com.tools.network.master.App;
import com.tools.network.master.api.SpeedTestApi;
import com.tools.network.master.model.IspPointWrap;
import com.tools.network.master.rx.SchedulerTransformers;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's IP info and test point from SpeedTestApi, and the file the upload test sends.
 */
@Singleton
public class SpeedTestRepository {
    private static final String TEST_FILE_NAME = "upload_test.bin";
    private static final int TEST_FILE_SIZE = 4 * 1024 * 1024;

    private final App app;
    private final SpeedTestApi api;

    @Inject
    SpeedTestRepository(App app, SpeedTestApi api) {
        this.app = app;
        this.api = api;
    }

    /**
     * Emits once when both lookups have answered; fails if either fails.
     */
    public Observable<IspPointWrap> getIspPointWrap() {
        // zip pairs the first item of each source; if one source ends first, the result ends with
        // nothing emitted.
        return Observable.zip(api.getIpInfo(), api.getTestPoint(), IspPointWrap::new);
    }

    /**
     * Emits, on the main thread, the upload file in the cache folder, written on an io thread
     * unless already there.
     */
    public Observable<File> createTestFile() {
        return Observable.fromCallable(this::writeTestFile).compose(SchedulerTransformers.ioTransformer());
    }

    private File writeTestFile() throws IOException {
        File file = new File(app.getCacheDir(), TEST_FILE_NAME);
        // length() is 0 for a missing file, so a first run always writes it; a short or long
        // leftover is rewritten.
        if (file.length() == TEST_FILE_SIZE) {
            return file;
        }
        byte[] buffer = new byte[64 * 1024];
        Random random = new Random();
        // A failed write still closes the stream, and the IOException reaches subscribers as
        // onError through fromCallable.
        try (OutputStream out = new FileOutputStream(file)) {
            // 4,194,304 / 65,536 = 64 full writes, ending exactly at TEST_FILE_SIZE. The size must
            // stay a multiple of the buffer length, or the last write overshoots and the length
            // check never matches.
            for (int written = 0; written < TEST_FILE_SIZE; written += buffer.length) {
                random.nextBytes(buffer);
                out.write(buffer);
            }
        }
        return file;
    }
}
