// Stand-in for firebase-storage (not served): an upload to the stub backend with progress snapshots; a Task of its final snapshot.
package com.google.firebase.storage;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import stub.firebase.Backend;

/**
 * Extends Task directly rather than StorageTask, so it cannot be paused, resumed or cancelled.
 * isCanceled stays false, because the source only ever gets a result or an exception.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    private final Task<TaskSnapshot> task = source.getTask();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new CopyOnWriteArrayList<>();
    private volatile long bytesTransferred;
    private volatile long totalByteCount = -1;

    private UploadTask() {
    }

    static UploadTask start(FirebaseApp app, String path, StorageMetadata metadata, byte[] bytes, Uri uri) {
        UploadTask upload = new UploadTask();
        Backend.io().execute(() -> upload.run(app, path, metadata, bytes, uri));
        return upload;
    }

    private void run(FirebaseApp app, String path, StorageMetadata metadata, byte[] bytes, Uri uri) {
        try {
            // The whole content is read into memory and sent in one request, whereas the real task
            // uploads through a resumable session in chunks.
            byte[] content = bytes != null ? bytes : read(app.getApplicationContext(), uri);
            totalByteCount = content.length;
            String contentType = metadata != null && metadata.contentType != null
                    ? metadata.contentType : "application/octet-stream";
            String url = Backend.endpoint("/_stub/storage/upload?name=" + Backend.encode(path));
            Backend.Reply reply = Backend.send("POST", url, content, contentType, Backend.idToken(app), 120_000,
                    written -> {
                        bytesTransferred = written;
                        TaskSnapshot snapshot = new TaskSnapshot(written, totalByteCount);
                        for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) {
                            Backend.onMain(() -> listener.onProgress(snapshot));
                        }
                    }, null);
            if (!reply.ok()) {
                String[] error = reply.error();
                // Failures come as a plain FirebaseException with no error code, where the real
                // task fails with a StorageException.
                source.setException(new FirebaseException("upload of " + path + " failed: " + error[0] + " " + error[1]));
                return;
            }
            bytesTransferred = content.length;
            source.setResult(new TaskSnapshot(bytesTransferred, totalByteCount));
        } catch (IOException | RuntimeException e) {
            source.setException(new FirebaseException("upload of " + path + " failed: " + e.getMessage(), e));
        }
    }

    private static byte[] read(Context context, Uri uri) throws IOException {
        InputStream in;
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            in = new FileInputStream(new File(uri.getPath()));
        } else {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
        }
        return Backend.readAll(in);
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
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
    public Task<TaskSnapshot> addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        task.addOnCompleteListener(listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnCompleteListener(Activity activity, OnCompleteListener<TaskSnapshot> listener) {
        task.addOnCompleteListener(activity, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnCompleteListener(Executor executor, OnCompleteListener<TaskSnapshot> listener) {
        task.addOnCompleteListener(executor, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnCanceledListener(OnCanceledListener listener) {
        task.addOnCanceledListener(listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnCanceledListener(Activity activity, OnCanceledListener listener) {
        task.addOnCanceledListener(activity, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        task.addOnCanceledListener(executor, listener);
        return this;
    }

    @Override
    public <R> Task<R> continueWith(Continuation<TaskSnapshot, R> continuation) {
        return task.continueWith(continuation);
    }

    @Override
    public <R> Task<R> continueWith(Executor executor, Continuation<TaskSnapshot, R> continuation) {
        return task.continueWith(executor, continuation);
    }

    @Override
    public <R> Task<R> continueWithTask(Continuation<TaskSnapshot, Task<R>> continuation) {
        return task.continueWithTask(continuation);
    }

    @Override
    public <R> Task<R> continueWithTask(Executor executor, Continuation<TaskSnapshot, Task<R>> continuation) {
        return task.continueWithTask(executor, continuation);
    }

    @Override
    public <R> Task<R> onSuccessTask(SuccessContinuation<TaskSnapshot, R> continuation) {
        return task.onSuccessTask(continuation);
    }

    @Override
    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TaskSnapshot, R> continuation) {
        return task.onSuccessTask(executor, continuation);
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
    public <X extends Throwable> TaskSnapshot getResult(Class<X> exceptionType) throws X {
        return task.getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    /** How much of the upload has been sent. */
    public class TaskSnapshot {
        /**
         * Holds only the two byte counts; the real snapshot also gives the metadata, the storage
         * reference and the upload session address.
         */
        private final long transferred;
        private final long total;

        TaskSnapshot(long transferred, long total) {
            this.transferred = transferred;
            this.total = total;
        }

        public long getBytesTransferred() {
            return transferred;
        }

        public long getTotalByteCount() {
            return total;
        }

        @Override
        public String toString() {
            return "TaskSnapshot{" + transferred + "/" + total + "}";
        }
    }
}
