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
        WeddingSharingActivity weddingSharingActivity = this.activity;
        int i = this.index;
        Uri uri = (Uri) obj;
        weddingSharingActivity.imageLinks.set(i, uri.toString());
        weddingSharingActivity.pendingUploads++;
        if (weddingSharingActivity.pendingUploads == 4) {
            weddingSharingActivity.uploadMockupMap();
        }
    }

    public UriResultListener(WeddingSharingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
