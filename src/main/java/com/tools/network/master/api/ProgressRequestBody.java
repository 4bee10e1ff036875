package com.tools.network.master.api;

import a.ad;
import a.af;
import a.x;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import b.h;
import b.p;

import java.io.IOException;

import retrofit2.Call;

/**
 * Reports upload progress to a ProgressListener. setCall must be called before writing, or writeTo
 * writes nothing.
 */
public class ProgressRequestBody extends ad {

    @NonNull
    private final ad body;
    protected CountingSink sink;
    private Call<af> call;
    private ProgressListener listener;

    public ProgressRequestBody(@NonNull final ad body, final ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    @Nullable
    public x contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        try {
            return body.contentLength();
        } catch (final IOException e) {
            // -1 marks an unknown length, so CountingSink never sees bytesWritten equal the total
            // and done stays false.
            return -1;
        }
    }

    @Override
    public void writeTo(final b.d sink) {
        // A missing or canceled call skips the write entirely. The field is cleared, so a later
        // write needs setCall again.
        if (call == null || call.isCanceled()) {
            call = null;
            return;
        }
        try {
            this.sink = new CountingSink(sink);
            final b.d bufferedSink = p.a(this.sink);

            body.writeTo(bufferedSink);

            // flush so that all buffered data is transmitted
            bufferedSink.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCall(Call<af> call) {
        this.call = call;
    }

    public interface ProgressListener {
        void update(long uploadedBytes, long totalBytes, boolean done);
    }

    private final class CountingSink extends h {

        long bytesWritten = 0;

        public CountingSink(final b.x delegate) {
            super(delegate);
        }

        @Override
        public void a(final b.c source, final long byteCount) {
            try {
                final long l = byteCount;
                super.a(source, l);
                // Counted only after the delegate returned, so a chunk whose write threw is not
                // counted.
                bytesWritten += l;
                final long totalBytes = contentLength();
                // the listener is notified only once
                if (listener != null) {
                    // Only the first chunk is reported. done is true there only when that chunk
                    // already held the whole body, e.g. 2048 of 2048 bytes.
                    listener.update(bytesWritten, totalBytes, bytesWritten == totalBytes);
                    listener = null;
                }
                if (totalBytes == bytesWritten)
                    call = null;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
        }
    }
}
