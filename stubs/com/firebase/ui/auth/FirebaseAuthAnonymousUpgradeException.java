// Stand-in for FirebaseUI's FirebaseAuthAnonymousUpgradeException, with the response to hand back.
package com.firebase.ui.auth;

public class FirebaseAuthAnonymousUpgradeException extends Exception {
    private final IdpResponse response;

    public FirebaseAuthAnonymousUpgradeException(IdpResponse response) {
        super("Anonymous upgrade merge conflict.");
        this.response = response;
    }

    public IdpResponse getResponse() {
        return response;
    }
}
