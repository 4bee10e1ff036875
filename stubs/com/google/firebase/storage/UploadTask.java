// Replacement for the Firebase storage upload: streams the file by HTTP POST to the storage host off the main thread, reporting progress on the main thread.
// cancel() stops sending at the next chunk; the task then fails with isCanceled() true.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private static final int CHUNK = 32 * 1024;
    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    private final Task<TaskSnapshot> task = source.getTask();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean canceled;

    UploadTask(String bucket, String path, File file) {
        Thread thread = new Thread(() -> upload(bucket, path, file), "UploadTask");
        thread.setDaemon(true);
        thread.start();
    }

    private void upload(String bucket, String path, File file) {
        HttpURLConnection c = null;
        try (InputStream in = new FileInputStream(file)) {
            // Plain HTTP without an auth token; the real client sends authorized HTTPS requests.
            URL url = new URL("http://firebasestorage.googleapis.com/v0/b/" + bucket + "/o?name=" + URLEncoder.encode(path, "UTF-8"));
            c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setChunkedStreamingMode(CHUNK);
            c.setRequestProperty("Content-Type", "application/octet-stream");
            byte[] buf = new byte[CHUNK];
            try (OutputStream out = c.getOutputStream()) {
                for (int n; !canceled && (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    out.flush();
                    // The snapshot counts no bytes, unlike the real one, which gives bytes
                    // transferred and the total.
                    TaskSnapshot snapshot = new TaskSnapshot();
                    main.post(() -> {
                        for (OnProgressListener<? super TaskSnapshot> l : progressListeners) l.onProgress(snapshot);
                    });
                }
            }
            // A cancel ends in a plain IOException, where the real task fails with a
            // StorageException for cancellation.
            if (canceled) throw new IOException("Upload canceled");
            int code = c.getResponseCode();
            if (code / 100 != 2) throw new IOException("Upload failed: HTTP " + code);
            try (InputStream answer = c.getInputStream()) {
                while (answer.read(buf) != -1) ;
            }
            source.setResult(new TaskSnapshot());
        } catch (Exception e) {
            source.setException(e);
        } finally {
            if (c != null) c.disconnect();
        }
    }

    public boolean cancel() {
        if (task.isComplete()) return false;
        canceled = true;
        return true;
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        task.addOnCompleteListener(t -> listener.onComplete(this));
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public TaskSnapshot getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X {
        return task.getResult(type);
    }

    @Override
    public boolean isCanceled() {
        // True from the moment cancel() is called, while the upload may still run; the real task
        // reports canceled only once it has stopped.
        return canceled;
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    public class TaskSnapshot {
    }
}
