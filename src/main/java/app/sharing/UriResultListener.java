/*
 * Last step of each image upload: puts the download URL into imageLinks at this index and
 * increments the activity's shared pendingUploads.
 */
package app.sharing;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;

/**
 * Stores an uploaded image's URL and continues once all four are in.
 */
public final class UriResultListener implements OnSuccessListener {
    public final WeddingSharingActivity activity;
    public final int index;

    @Override
    public final void onSuccess(Object obj) {
        Uri uri = (Uri) obj;
        // set replaces an existing element, so imageLinks must already have a slot at index.
        activity.imageLinks.set(index, uri.toString());
        activity.pendingUploads++;
        // Only the call that makes the count exactly 4 continues, in whatever order the URLs
        // arrive; a count beyond 4 never triggers uploadMockupMap again.
        if (activity.pendingUploads == 4) {
            activity.uploadMockupMap();
        }
    }

    public UriResultListener(WeddingSharingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
