// Stand-in for FirebaseUI's IdpResponse: the outcome of a sign-in, handed back as an intent extra
// (getErrorIntent, toIntent).
package com.firebase.ui.auth;

import android.content.Intent;

import java.io.Serializable;

/**
 * Serializable here, whereas FirebaseUI's IdpResponse is Parcelable.
 */
public class IdpResponse implements Serializable {
    public final Exception error;

    public IdpResponse(Exception error) {
        this.error = error;
    }

    public static Intent getErrorIntent(Exception e) {
        return new IdpResponse(e).toIntent();
    }

    public Intent toIntent() {
        return new Intent().putExtra("extra_idp_response", this);
    }
}
