package app.auth.email;

import android.view.View;

/** Makes a view of the given fragment visible. */
public class ShowProgressRunnable implements Runnable {
    public final com.firebase.ui.auth.ui.email.c_2 fragment;

    public ShowProgressRunnable(com.firebase.ui.auth.ui.email.c_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Changes a view, so this must run on the main thread.
        fragment.e.n0.setVisibility(View.VISIBLE);
    }
}
