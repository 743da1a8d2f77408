package app.wedding.preview;

import com.google.android.gms.tasks.OnFailureListener;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingSectionListView;

/**
 * A single failure listener. The constructor sets type, and type picks both the cast and the
 * branch.
 */
public final class ErrorHandler implements OnFailureListener {

    public final int type;
    public final Object target;
    @Override
    public final void onFailure(Exception exc) {
        // The type tells which constructor supplied the target.
        switch (type) {
            // After a failed load, further paging stays off until something sets canLoadMore
            // again.
            case 0:
                ((WeddingSectionListView) this.target).canLoadMore = Boolean.FALSE;
                return;
        }
    }

    public ErrorHandler(WeddingSectionListView weddingSectionListView) {
        this.type = 0;
        this.target = weddingSectionListView;
}
}
