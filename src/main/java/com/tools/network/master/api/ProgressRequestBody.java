/*
 * Wraps a RequestBody to count uploaded bytes and report progress through a ProgressListener.
 * writeTo writes nothing unless setCall has given it a live, uncancelled call. Otherwise it wraps
 * the sink in a CountingSink, writes the wrapped body and flushes. The listener fires once, on the
 * first written chunk, and is then cleared. Once the full length has been counted, the call is
 * dropped, so a later writeTo writes nothing until setCall is called again.
 */
package com.tools.network.master.api;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

import retrofit2.Call;

public class ProgressRequestBody extends RequestBody {

    @NonNull
    private final RequestBody body;
    protected CountingSink sink;
    private Call<ResponseBody> call;
    private ProgressListener listener;

    public ProgressRequestBody(@NonNull final RequestBody body, final ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    @Nullable
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        try {
            return body.contentLength();
        } catch (final IOException e) {
            // -1 means unknown length, so the done flag passed to the listener is then never true.
            return -1;
        }
    }

    @Override
    public void writeTo(final BufferedSink sink) throws IOException {
        // A missing or cancelled call produces an empty write; the call is also nulled on a full
        // write, so a repeated writeTo needs another setCall.
        if (call == null || call.isCanceled()) {
            call = null;
            return;
        }
        try {
            this.sink = new CountingSink(sink);
            final BufferedSink bufferedSink = Okio.buffer(this.sink);

            body.writeTo(bufferedSink);

            // flush so that all buffered data is transmitted
            bufferedSink.flush();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void setCall(Call<ResponseBody> call) {
        this.call = call;
    }

    public interface ProgressListener {
        void update(long uploadedBytes, long totalBytes, boolean done);
    }

    private final class CountingSink extends ForwardingSink {

        long bytesWritten = 0;

        public CountingSink(final Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(final Buffer source, final long byteCount) throws IOException {
            try {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                final long totalBytes = contentLength();
                // the listener is notified only once
                if (listener != null) {
                    // Example: a 10000-byte body whose first chunk is 8192 bytes reports
                    // update(8192, 10000, false), and no later chunk reports anything.
                    listener.update(bytesWritten, totalBytes, bytesWritten == totalBytes);
                    listener = null;
                }
                // Dropping the call here makes any later writeTo return without writing.
                if (totalBytes == bytesWritten)
                    call = null;
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            } catch (OutOfMemoryError e) {
            }
        }
    }
}
