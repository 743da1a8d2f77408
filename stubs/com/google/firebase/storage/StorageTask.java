// Stand-in for Firebase Storage's StorageTask: getStorage() is its StorageReference,
// addOnSuccessListener runs the listener on the main looper, and SnapshotBase is its snapshot base.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

public abstract class StorageTask<ResultT extends StorageTask.SnapshotBase> {
    private final StorageReference reference;
    private final Exception error;

    StorageTask(StorageReference reference, Exception error) {
        this.reference = reference;
        this.error = error;
    }

    public StorageReference getStorage() {
        return reference;
    }

    abstract ResultT snapshot();

    /**
     * A failed task drops the listener silently and offers no failure listener, unlike the real
     * StorageTask.
     */
    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        if (error == null) new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(snapshot()));
        return this;
    }

    public static class SnapshotBase {
        private final StorageTask<?> task;

        SnapshotBase(StorageTask<?> task) {
            this.task = task;
        }

        public StorageTask<?> getTask() {
            return task;
        }

        public StorageReference getStorage() {
            return task.getStorage();
        }
    }
}
