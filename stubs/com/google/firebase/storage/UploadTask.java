// Stand-in for Firebase Storage's UploadTask; the bytes are already stored when it is made.
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    UploadTask(StorageReference reference, Exception error) {
        super(reference, error);
    }

    @Override
    TaskSnapshot snapshot() {
        return new TaskSnapshot(this);
    }

    /**
     * Lacks the real snapshot's byte counts and metadata.
     */
    public static class TaskSnapshot extends StorageTask.SnapshotBase {
        TaskSnapshot(UploadTask task) {
            super(task);
        }
    }
}
