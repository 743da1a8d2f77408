// Stand-in for FirebaseUI's UserCancellationException.
package com.firebase.ui.auth.data.model;

import com.firebase.ui.auth.FirebaseUiException;

public class UserCancellationException extends FirebaseUiException {
    public UserCancellationException() {
        super(0, "User cancelled the sign-in flow.");
    }
}
