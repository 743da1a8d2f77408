// Stand-in for FirebaseUI's EmailLinkFragment: mProgressBar is the progress bar it shows.
package com.firebase.ui.auth.ui.email;

import android.view.View;

import androidx.fragment.app.Fragment;

public class EmailLinkFragment extends Fragment {
    public View mProgressBar;
}
