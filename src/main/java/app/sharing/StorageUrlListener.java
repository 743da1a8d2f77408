package app.sharing;


import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;

import ic.o_2;

import java.util.Objects;

/**
 * After an upload succeeds, requests the download URL of the uploaded file.
 */
public final class StorageUrlListener implements OnSuccessListener {
    public final WeddingSharingActivity activity;
    public final ic.h_2 reference;
    public final int index;

    @Override
    public final void onSuccess(Object obj) {
        WeddingSharingActivity weddingSharingActivity = this.activity;
        ic.h_2 storageReference = this.reference;
        int i = this.index;
        com.google.firebase.storage.d_2.b_2 snapshot = (com.google.firebase.storage.d_2.b_2) obj;
        Objects.requireNonNull(weddingSharingActivity);
        Objects.requireNonNull(storageReference);
        TaskCompletionSource completionSource = new TaskCompletionSource<>();
        o_2 scheduler = o_2.a;
        o_2.c.execute(new ic.d_2(storageReference, completionSource));
        Task urlTask = completionSource.getTask();
        urlTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UriResultListener(weddingSharingActivity, i));
    }

    public StorageUrlListener(WeddingSharingActivity activity, ic.h_2 reference, int index) {
        this.activity = activity;
        this.reference = reference;
        this.index = index;
    }
}
