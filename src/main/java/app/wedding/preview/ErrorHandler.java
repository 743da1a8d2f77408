package app.wedding.preview;

import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingSectionListView;
import com.google.firebase.perf.config.RemoteConfigManager;

import qa.k_2;

import vd.c1_2;
import vd.o0_2;

/**
 * A single failure listener for four unrelated targets. The constructor sets type, and type picks
 * both the cast and the branch.
 */
public final class ErrorHandler implements c7.e_2 {

    public final int type;
    public final Object target;
    @Override
    public final void c(Exception exc) {
        // The type tells which constructor supplied the target.
        switch (type) {
            // After a failed load, further paging stays off until something sets canLoadMore
            // again.
            case 0:
                ((WeddingSectionListView) this.target).canLoadMore = Boolean.FALSE;
                return;
            case 1:
                {
                    vd.b_2.a_2 applier = (vd.b_2.a_2) this.target;
                    o0_2.f_2<String> headerKey = pa.h_2.b;
                    // A missing auth API or no signed-in user still continues, with an empty o0_2.
                    // Only other errors fail, with a status built from the exception.
                    if (exc instanceof z8.b_2) {
                        k_2.a(1, "FirestoreCallCredentials", "Firebase Auth API not available, not using authentication.");
                        applier.a(new o0_2());
                    } else if (exc instanceof pb.a_2) {
                        k_2.a(1, "FirestoreCallCredentials", "No user signed in, not using authentication.");
                        applier.a(new o0_2());
                    } else {
                        k_2.a(2, "FirestoreCallCredentials", "Failed to get token: %s.", exc);
                        applier.b(c1_2.j.g(exc));
                    }
                    return;
                }
            case 2:
                {
                    te.c_2.a_2 observer = (te.c_2.a_2) this.target;
                    // The error is passed on first, and only then is a() called.
                    observer.b(exc);
                    observer.a();
                    return;
                }
            // The RemoteConfigManager constructor sets type 3, which lands here, as would any
            // unmatched value.
            default:
                RemoteConfigManager.b((RemoteConfigManager) this.target, exc);
                return;
        }
    }

    public ErrorHandler(WeddingSectionListView weddingSectionListView) {
        this.type = 0;
        this.target = weddingSectionListView;
}

    public ErrorHandler(RemoteConfigManager remoteConfigManager) {
        this.type = 3;
        this.target = remoteConfigManager;
}

    public ErrorHandler(final he.i_2 observer) {
        this.type = 2;
        this.target = observer;
}

    public ErrorHandler(final vd.b_2.a_2 applier) {
        this.type = 1;
        this.target = applier;
}
}
