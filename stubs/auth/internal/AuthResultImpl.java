// Stand-in for Firebase Auth's internal AuthResult implementation: the result holding the signed-in user.
package auth.internal;

import com.google.firebase.auth.AuthResult;

public final class AuthResultImpl implements AuthResult {
    public final UserImpl user;

    public AuthResultImpl(UserImpl user) {
        this.user = user;
    }
}
