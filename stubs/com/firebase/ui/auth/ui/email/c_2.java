// Stand-in for FirebaseUI's email-link fragment (obfuscated com.firebase.ui.auth.ui.email.c_2):
// e is the fragment whose progress bar n0 is shown, here the fragment itself.
package com.firebase.ui.auth.ui.email;

import android.view.View;

import androidx.fragment.app.Fragment;

public class c_2 extends Fragment {
    public final c_2 e = this;
    public View n0;
}
