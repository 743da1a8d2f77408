/*
 * Second step of the image upload chain. When a file's upload succeeds, this listener asks the
 * same storage reference for its download URL. It hands the result, on the main thread, to a
 * UriResultListener with the same index. That index ties each upload to its slot in the activity's
 * imageLinks.
 */
package app.sharing;


import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.StorageReference;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;

import java.util.Objects;

/**
 * After an upload succeeds, requests the download URL of the uploaded file.
 */
public final class StorageUrlListener implements OnSuccessListener {
    public final WeddingSharingActivity activity;
    public final StorageReference reference;
    public final int index;

    @Override
    public final void onSuccess(Object obj) {
        Objects.requireNonNull(activity);
        Objects.requireNonNull(reference);
        Task urlTask = reference.getDownloadUrl();
        urlTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UriResultListener(activity, index));
    }

    public StorageUrlListener(WeddingSharingActivity activity, StorageReference reference, int index) {
        this.activity = activity;
        this.reference = reference;
        this.index = index;
    }
}
