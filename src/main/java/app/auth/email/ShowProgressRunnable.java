/*
 * Holds a fragment and, each time run is called, sets that fragment's mProgressBar to VISIBLE;
 * nothing here ever hides it again.
 */
package app.auth.email;

import android.view.View;

import com.firebase.ui.auth.ui.email.EmailLinkFragment;

/** Makes a view of the given fragment visible. */
public class ShowProgressRunnable implements Runnable {
    public final EmailLinkFragment fragment;

    public ShowProgressRunnable(EmailLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mProgressBar.setVisibility(View.VISIBLE);
    }
}
